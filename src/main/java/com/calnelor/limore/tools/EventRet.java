/*
 * JNA structure for a native reply that holds an event string and an error string, with a toString
 * that prints both fields.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class EventRet extends Structure{
    public String event;
    public String err;
    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                        "err",
                        "event",
                }
        );
    }

    @Override
    public String toString() {
        return "EventRet{" +
                "event='" + event + '\'' +
                ", err='" + err + '\'' +
                '}';
    }

    public static class ByValue extends EventRet implements Structure.ByValue {
    }

    public static class ByReference extends EventRet implements Structure.ByReference {
    }
}
