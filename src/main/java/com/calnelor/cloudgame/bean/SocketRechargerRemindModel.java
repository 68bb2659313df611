/*
 * Gson model for a remind response whose data carries a time-left value plus tid, configId,
 * canSwitch and payType.
 */
package com.calnelor.cloudgame.bean;

import com.google.gson.annotations.SerializedName;

public class SocketRechargerRemindModel extends BaseModel {

    @SerializedName("data")
    public SocketRechargerRemindBean mData;

    public SocketRechargerRemindBean getmData() {
        return mData;
    }

    public void setmData(SocketRechargerRemindBean mData) {
        this.mData = mData;
    }

    public static class SocketRechargerRemindBean extends BaseBean {

        /**
         * The capitalized JSON key TimeLeft fills remainTime.
         */
        @SerializedName("TimeLeft")
        public long remainTime;
        /**
         * With Gson's default naming, the next four fields are read under their Java names.
         */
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
