/*
 * JNA structure that wraps one url string for a native call; the nested ByValue and ByReference
 * classes let it cross as a struct value or as a pointer.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class EventArg extends Structure{

    public String url;
    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "url"
                }
        );
    }

    public static class ByValue extends EventArg implements Structure.ByValue {
    }

    public static class ByReference extends EventArg implements Structure.ByReference {
    }
}
