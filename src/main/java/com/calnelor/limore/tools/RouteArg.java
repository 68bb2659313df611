/*
 * JNA structure that passes a device_id string and a dail_addr string to native code in that
 * member order; ByValue and ByReference choose struct-copy or pointer passing.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class RouteArg extends Structure{
    public String device_id;
    public String dail_addr;
    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(new String[]{
                "device_id",
                "dail_addr",
        });
    }


    public static class ByValue extends RouteArg implements Structure.ByValue {
    }

    public static class ByReference extends RouteArg implements Structure.ByReference {
    }
}
