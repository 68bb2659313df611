/*
 * Gson model for a pool-list response. The inherited code and msg sit beside a data object that
 * holds a list of pools. Each pool carries counts, descriptive strings and a list of IP entries.
 * Every key is mapped with @SerializedName, so the JSON names, not the Java names, must match the
 * response.
 */
package com.calnelor.cloudgame.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SocketPoolListModel extends BaseModel {

    /**
     * Gson leaves this null when the response has no data key.
     */
    @SerializedName("data")
    public SocketPoolListBean mData;

    static public class SocketPoolListBean extends BaseBean {

        @SerializedName("poollist")
        public List<SocketPoolBean> mPoolList;
    }

    /**
     * The int counts num, type, live and inuse default to 0 when their keys are absent.
     */
    static public class SocketPoolBean extends BaseBean {

        @SerializedName("poolid")
        public String poolId;

        @SerializedName("num")
        public int num;

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public int type;

        @SerializedName("live")
        public int live;

        @SerializedName("inuse")
        public int inuse;

        @SerializedName("location")
        public String location;

        @SerializedName("config")
        public String config;

        @SerializedName("state")
        public String state;

        @SerializedName("iplist")
        public List<SocketPoolIpBean> ipList;
    }

    static public class SocketPoolIpBean extends BaseBean {
        /**
         * A boxed Long, so an entry without ip stays null and unboxing it to long would throw.
         */
        @SerializedName("ip")
        public Long ip;
    }
}
