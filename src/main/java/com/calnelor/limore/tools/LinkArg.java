/*
 * JNA structure that passes a device_id and a password to native code; the members are laid out
 * with device_id first, then password, as getFieldOrder lists them.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class LinkArg extends Structure {

    public String device_id;

    public String password;

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "device_id",
                        "password"
                }
        );
    }


    public static class ByValue extends LinkArg implements Structure.ByValue {
    }

    public static class ByReference extends LinkArg implements Structure.ByReference {
    }
}
