/*
 * List response whose data object gives a count and a list of MyControllerBean items, which
 * getListData returns.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MyControllerListModel extends BaseListModel<MyControllerBean> {


    @SerializedName("data")
    public MyControllerListBean mData;

    @Override
    public List<MyControllerBean> getListData(boolean init) {
        // Returns null when the response had no data object. Callers still have to handle a null
        // or empty items list.
        if (mData == null) {
            return null;
        }
        return mData.items;
    }

    public static class MyControllerListBean extends BaseBean {
        @SerializedName("count")
        public int count;
        @SerializedName("items")
        public List<MyControllerBean> items;
    }

}
