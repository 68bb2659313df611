package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.http.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

import r7.c_2;

/**
 * Paged info feed; count is the total, which can be greater than the items on this page.
 */
public class InfoListModel extends BaseListModel<InfoBean> {

    @c_2("data")
    public InfoBeans mData;


    /**
     * Throws a NullPointerException when "data" is absent; the list itself defaults to empty.
     */
    @Override
    public List<InfoBean> getListData(boolean init) {
        return mData.infoBeanList;
    }


    public static class InfoBeans extends BaseBean {

        @c_2("count")
        public int infoCount;
        @c_2("items")
        public List<InfoBean> infoBeanList = new ArrayList<>();
    }

}
