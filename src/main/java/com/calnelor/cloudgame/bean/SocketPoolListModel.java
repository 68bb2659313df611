package com.calnelor.cloudgame.bean;

import java.util.List;

import json.JsonName;

/**
 * Envelope whose data holds the pool list.
 */
public class SocketPoolListModel extends BaseModel {

    @JsonName("data")
    public SocketPoolListBean mData;

    static public class SocketPoolListBean extends BaseBean {

        /**
         * Null when the response has no "poollist" key.
         */
        @JsonName("poollist")
        public List<SocketPoolBean> mPoolList;
    }

    /**
     * Fields keep the JSON key names, so renaming them here leaves the mapping unchanged.
     */
    static public class SocketPoolBean extends BaseBean {

        @JsonName("poolid")
        public String poolId;

        /**
         * Primitive ints read 0 when their key is missing.
         */
        @JsonName("num")
        public int num;

        @JsonName("name")
        public String name;

        @JsonName("type")
        public int type;

        @JsonName("live")
        public int live;

        @JsonName("inuse")
        public int inuse;

        @JsonName("location")
        public String location;

        @JsonName("config")
        public String config;

        @JsonName("state")
        public String state;

        @JsonName("iplist")
        public List<SocketPoolIpBean> ipList;
    }

    static public class SocketPoolIpBean extends BaseBean {
        /**
         * Boxed Long, so it is null rather than 0 when "ip" is absent.
         */
        @JsonName("ip")
        public Long ip;
    }
}
