package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import r7.c_2;

public class MainBoardBeans extends BaseBean {
    /**
     * Starts empty, so reading it never hits null unless the response sets it to null.
     */
    @c_2("arrays")
    public List<MainBoardBean> boardBeanList = new ArrayList<>();
}
