package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import r7.c_2;

public class PCBeans extends BaseBean {
    /**
     * Starts empty, so iterating it is safe when the key is missing.
     */
    @c_2("items")
    public List<PCBean> obnoDexBeanList = new ArrayList<>();
}
