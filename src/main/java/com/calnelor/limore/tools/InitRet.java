/*
 * JNA structure for the native initialisation reply: an error string plus device_id, d_token,
 * password and private_key, laid out in the order that getFieldOrder lists.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class InitRet extends Structure {
    public String err;
    public String device_id;
    public String d_token;
    public String password;
    public String private_key;

    @Override
    public List<String> getFieldOrder() {
        // This sequence, not the declaration order, sets the native layout, so it must match the
        // native struct member by member.
        return Arrays.asList(
          new String[]{
                "err",
                "device_id",
                "d_token",
                "password",
                  "private_key"
          }
        );
    }

    @Override
    public String toString() {
        return "InitRet{" +
                "err='" + err + '\'' +
                ", device_id='" + device_id + '\'' +
                ", d_token='" + d_token + '\'' +
                ", password='" + password + '\'' +
                ", private_key='" + private_key + '\'' +
                '}';
    }

    public static class ByValue extends InitRet implements Structure.ByValue {
    }

    public static class ByReference extends InitRet implements Structure.ByReference {
    }
}
