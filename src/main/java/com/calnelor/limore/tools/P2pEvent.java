/*
 * Models an event from the P2P layer as a kind string plus a detail body, and classifies it.
 * getToastContent turns a kind into localised text, and each of the three is-needed checks tests
 * kind against a fixed subset of the constants. getInterfacesAsString separately lists the local
 * interface addresses with their prefix lengths, one per line.
 */
package com.calnelor.limore.tools;

import android.text.TextUtils;

import com.raldavik.limore.R;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import viewmodel.ResourceHelper;

/**
 * <p>p2p 事件</p>
 *
 */
public class P2pEvent {
    /**
     * These are the values compared against kind; every check below matches them by exact string
     * equality.
     */
    public static final String EVT_ACT_SUBE = "EVT_ACT_SUBE";
    public static final String EVT_L2R_DONE = "EVT_L2R_DONE";
    public static final String EVT_L2R_ERR = "EVT_L2R_ERR";
    public static final String EVT_L2R_KICK = "EVT_L2R_KICK";
    public static final String EVT_L2R_PIPE = "EVT_L2R_PIPE";
    public static final String EVT_LOG_NTF = "EVT_LOG_NTF";
    public static final String EVT_OIO_MLT = "EVT_OIO_MLT";
    public static final String EVT_OIO_RLT = "EVT_OIO_RLT";
    public static final String EVT_RIO_MLT = "EVT_RIO_MLT";
    public static final String EVT_RIO_RLT = "EVT_RIO_RLT";
    public static final String EVT_HPC_AT = "EVT_HPC_AT";
    public static final String EVT_HPC_OK = "EVT_HPC_OK";
    public String kind;
    public P2pEventDetailInfo body;

    /**
     * 获取当前网络信息
     *
     * @return 网络信息 ip/网络标识
     */
    public String getInterfacesAsString() {
        List<NetworkInterface> interfaces;
        // If enumerating the interfaces fails, the whole result is an empty string.
        try {
            interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (Exception e) {
            return "";
        }
        StringBuilder buf = new StringBuilder("");
        // An error inside one interface is swallowed, which drops that interface's remaining
        // addresses but still lets later interfaces be listed.
        for (NetworkInterface intf : interfaces) {
            try {
                List<InterfaceAddress> iAddrs = intf.getInterfaceAddresses();
                for (InterfaceAddress iaddr : iAddrs) {
                    String[] address = iaddr.toString().split("/", 0);
                    buf.append(address[1]);
                    if (address.length > 1) {
                        buf.append("/");
                        buf.append(iaddr.getNetworkPrefixLength());
                    }
                    buf.append("\n");
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return buf.toString();
    }

    public String getToastContent() {
        // A null kind makes this switch throw. The RLT and ERR cases also read body, so body must
        // be set for those kinds. Unknown kinds return an empty string.
        switch (kind) {
            case EVT_HPC_AT:
                return ResourceHelper.getString(R.string.toast_event_hpc_at);
            case EVT_HPC_OK:
                return ResourceHelper.getString(R.string.toast_event_hpc_ok);
            case EVT_OIO_RLT:
            case EVT_RIO_RLT:
                return String.format(ResourceHelper.getString(R.string.connect_limit_prefix), body.rule);
            case EVT_L2R_KICK:
                return ResourceHelper.getString(R.string.close_connect_by_other);
            case EVT_L2R_ERR:
                return String.format(ResourceHelper.getString(R.string.error_toast_prefix), body.error);
            case EVT_ACT_SUBE:
                return ResourceHelper.getString(R.string.toast_event_act_sube);
            case EVT_OIO_MLT:
            case EVT_RIO_MLT:
                return ResourceHelper.getString(R.string.toast_event_oio_mlt);
            default:
                return "";
        }
    }

    /**
     * Leaves out the HPC kinds even though getToastContent has text for them; isNeedShowAcTop
     * matches those instead. TextUtils.equals accepts a null kind and returns false.
     */
    public boolean isNeedShowToast() {
        return TextUtils.equals(kind, EVT_OIO_MLT) ||
                TextUtils.equals(kind, EVT_OIO_RLT) ||
                TextUtils.equals(kind, EVT_RIO_RLT) ||
                TextUtils.equals(kind, EVT_RIO_MLT) ||
                TextUtils.equals(kind, EVT_L2R_KICK) ||
                TextUtils.equals(kind, EVT_ACT_SUBE) ||
                TextUtils.equals(kind, EVT_L2R_ERR);
    }

    public boolean isNeedRepActive() {
        return TextUtils.equals(kind, EVT_L2R_PIPE);
    }

    public boolean isNeedShowAcTop() {
        return TextUtils.equals(kind, EVT_HPC_AT) ||
                TextUtils.equals(kind, EVT_HPC_OK);
    }

    @Override
    public String toString() {
        return "P2pEvent{" +
                "kind='" + kind + '\'' +
                ", body=" + body +
                '}';
    }

}
