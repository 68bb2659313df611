/*
 * JNA structure that holds one cidr string for native calls; the ByValue and ByReference
 * subclasses choose whether it travels as a struct copy or as a pointer.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class IpAdrr extends Structure {
    public String cidr;


    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(new String[]{
                "cidr"
        });
    }


    public static class ByValue extends IpAdrr implements Structure.ByValue {
    }

    public static class ByReference extends IpAdrr implements Structure.ByReference {
    }
}
