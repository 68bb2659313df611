package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.PCBeans;

import r7.c_2;

/**
 * Response that wraps PCBeans under "data".
 */
public class PCModel extends BaseModel {

    @c_2("data")
    public PCBeans data;

}
