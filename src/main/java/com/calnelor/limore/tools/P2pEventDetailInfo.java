/*
 * Holds an event's detail fields, all as strings. P2pEvent reads rule for the RLT toasts and error
 * for the L2R error toast, and toString prints every field.
 */
package com.calnelor.limore.tools;

/**
 * <p>事件数据</p>
 *
 */
public class P2pEventDetailInfo {
    public String text;
    public String device_id;
    public String net_type;
    public String net_mode;
    public String error;
    public String rule;
    public String i_max;
    public String o_max;

    @Override
    public String toString() {
        return "P2pEventDetailInfo{" +
                "text='" + text + '\'' +
                ", device_id='" + device_id + '\'' +
                ", net_type='" + net_type + '\'' +
                ", net_mode='" + net_mode + '\'' +
                ", error='" + error + '\'' +
                ", rule='" + rule + '\'' +
                ", i_max='" + i_max + '\'' +
                ", o_max='" + o_max + '\'' +
                '}';
    }
}
