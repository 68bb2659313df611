package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.List;

import r7.c_2;

public class MainLoopImageBeans extends BaseBean {
    /**
     * Null when the arrays key is missing.
     */
    @c_2("arrays")
    public List<MainLoopImageBean> topLoopImage;
}
