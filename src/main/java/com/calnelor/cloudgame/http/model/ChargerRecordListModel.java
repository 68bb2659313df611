/*
 * Gson-mapped response for charge records. Gson parses data.items into ChargerRecordBean entries,
 * and getListData returns that list under the BaseListModel contract. Each record carries an order
 * id, time stamp, durations, status and amount.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChargerRecordListModel extends BaseListModel<ChargerRecordListModel.ChargerRecordBean> {

    @SerializedName("data")
    public ChargerRecordBeans mData;


    @Override
    public List<ChargerRecordBean> getListData(boolean init) {
        return mData.mRecordList;
    }


    public static class ChargerRecordBeans extends BaseBean {
        @SerializedName("items")
        public List<ChargerRecordBean> mRecordList;
    }


    public static class ChargerRecordBean extends BaseBean {

        @SerializedName("bill_id")
        public String chargerOrder;

        @SerializedName("mtime")
        public int chargerTimeStamp;

        @SerializedName("duration")
        public int chargerTime;

        @SerializedName("extra_duration")
        public int chargerGive;

        @SerializedName("status")
        public int orderStatus;

        @SerializedName("charge_money")
        public int chargerMoney;

        /**
         * Status codes 0 through 4, declared beside orderStatus, whose JSON key is status.
         */
        public static final int CHARGER_CREATED = 0;
        public static final int CHARGER_PROCESSING = 1;
        public static final int CHARGER_SUCCESS = 2;
        public static final int CHARGER_FAIL = 3;
        public static final int CHARGER_CLOSED = 4;
    }

}
