/*
 * JNA structure that holds one device_id string for a native call; the ByValue and ByReference
 * subclasses select pass-by-value or pointer passing.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class KickArg extends Structure{
    public String device_id;
    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "device_id"
                }
        );
    }

    public static class ByValue extends KickArg implements Structure.ByValue {
    }

    public static class ByReference extends KickArg implements Structure.ByReference {
    }

}
