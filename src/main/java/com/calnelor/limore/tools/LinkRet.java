/*
 * JNA structure for a native link reply: an err string followed by seventeen more session fields.
 * Every member is a String, mapped to a native char pointer, so any numeric use of a value needs
 * parsing by the caller.
 */
package com.calnelor.limore.tools;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class LinkRet extends Structure{
    public String err;
    public String net_type;
    public String net_mode;
    public String act_sube;
    public String uid;
    public String token;
    public String tcpport;
    public String startport;
    public String ipaddress;
    public String fullscreen;
    public String bitrates;
    public String width;
    public String height;
    public String fps;
    public String sensity;
    public String mode;
    public String cursorscale;
    public String transmitMode;
    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                new String[]{
                "err",
                "net_type",
                "net_mode",
                "act_sube",
                "uid",
                "token",
                "tcpport",
                "startport",
                "ipaddress",
                "fullscreen",
                "bitrates",
                "width",
                "height",
                        "fps",
                        "sensity",
                        "mode",
                        "cursorscale",
                        "transmitMode"
                }
        );
    }


    @Override
    public String toString() {
        return "LinkRet{" +
                "err='" + err + '\'' +
                ", net_type='" + net_type + '\'' +
                ", net_mode='" + net_mode + '\'' +
                ", act_sube='" + act_sube + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", tcpport='" + tcpport + '\'' +
                ", startport='" + startport + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", fullscreen='" + fullscreen + '\'' +
                ", bitrates='" + bitrates + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", fps='" + fps + '\'' +
                ", sensity='" + sensity + '\'' +
                ", mode='" + mode + '\'' +
                ", cursorscale='" + cursorscale + '\'' +
                ", transmitMode='" + transmitMode + '\'' +
                '}';
    }

    /**
     * ByValue copies the whole eighteen-pointer struct into a call, while ByReference passes its
     * address instead.
     */
    public static class ByValue extends LinkRet implements Structure.ByValue {
    }

    public static class ByReference extends LinkRet implements Structure.ByReference {
    }
}
