/*
 * JNA structure with a single string member x for a native call; ByValue and ByReference choose
 * whether it is passed as a struct copy or as a pointer.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class StopArg extends Structure{
    public String x;
    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "x"
                }
        );
    }

    public static class ByValue extends StopArg implements Structure.ByValue {
    }

    public static class ByReference extends StopArg implements Structure.ByReference {
    }
}
