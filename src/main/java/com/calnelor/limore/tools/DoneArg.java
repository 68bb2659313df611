/*
 * JNA structure that holds a single device_id string for native calls; JNA lays out the fields in
 * getFieldOrder order, and ByValue and ByReference choose copy or pointer passing.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * <p>连接完成后回调的参数</p>
 *
 */
public class DoneArg extends Structure{
    public String device_id;

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "device_id"
                }
        );
    }

    public static class ByValue extends DoneArg implements Structure.ByValue {
    }

    public static class ByReference extends DoneArg implements Structure.ByReference {
    }

}
