/*
 * JNA structure that carries seven strings into a native initialisation call; the order in
 * getFieldOrder fixes the native member layout.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * <p>初始化参数</p>
 */
public class InitArg extends Structure {
    public String x_token;

    public String cloud_idc;

    public String device_kind;

    public String rendezvous;

    public String bootstraps;

    public String protocol_id;

    public String private_key;

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "x_token",
                        "cloud_idc",
                        "device_kind",
                        "rendezvous",
                        "bootstraps",
                        "protocol_id",
                        "private_key"
                }
        );
    }

    public void toSave(){
    }

    public static class ByValue extends InitArg implements Structure.ByValue {
    }

    public static class ByReference extends InitArg implements Structure.ByReference {
    }
}
