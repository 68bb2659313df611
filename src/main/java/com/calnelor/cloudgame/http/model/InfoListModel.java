/*
 * List response whose data object gives a count and a list of InfoBean items, which getListData
 * returns.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.http.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InfoListModel extends BaseListModel<InfoBean> {

    @SerializedName("data")
    public InfoBeans mData;


    @Override
    public List<InfoBean> getListData(boolean init) {
        // Ignores init and reads mData with no null check, so it relies on data being present. The
        // items list itself defaults to empty.
        return mData.infoBeanList;
    }


    public static class InfoBeans extends BaseBean {

        @SerializedName("count")
        public int infoCount;
        @SerializedName("items")
        public List<InfoBean> infoBeanList = new ArrayList<>();
    }

}
