package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import java.util.List;

import r7.c_2;

public class MyControllerListModel extends BaseListModel<MyControllerBean> {


    @c_2("data")
    public MyControllerListBean mData;

    /**
     * Returns null, rather than throwing, when "data" is missing, so callers must handle null.
     */
    @Override
    public List<MyControllerBean> getListData(boolean init) {
        if (mData == null) {
            return null;
        }
        return mData.items;
    }

    public static class MyControllerListBean extends BaseBean {
        @c_2("count")
        public int count;
        @c_2("items")
        public List<MyControllerBean> items;
    }

}
