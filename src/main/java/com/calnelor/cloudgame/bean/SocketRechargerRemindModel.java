package com.calnelor.cloudgame.bean;

import json.JsonName;

/**
 * Envelope for the remaining-time reminder.
 */
public class SocketRechargerRemindModel extends BaseModel {

    @JsonName("data")
    public SocketRechargerRemindBean mData;

    public SocketRechargerRemindBean getmData() {
        return mData;
    }

    public void setmData(SocketRechargerRemindBean mData) {
        this.mData = mData;
    }

    public static class SocketRechargerRemindBean extends BaseBean {

        /**
         * Only this field carries an explicit key, "TimeLeft"; the other fields have no
         * annotation.
         */
        @JsonName("TimeLeft")
        public long remainTime;
        public String tid;
        public int configId;
        public boolean canSwitch;
        public int payType;

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }
}
