/*
 * JNA structure for a native result that holds only an error string; ByValue and ByReference
 * choose whether it is passed as a struct or as a pointer.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BaseRet extends Structure{
    public String err;
    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "err"
                }
        );
    }

    public static class ByValue extends BaseRet implements Structure.ByValue {
    }

    public static class ByReference extends BaseRet implements Structure.ByReference {
    }
}
