package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.GameBean;

import r7.c_2;

/**
 * Response that wraps a single GameBean under the "data" key.
 */
public class GameBeanModel extends BaseModel {
    @c_2("data")
    public GameBean data;

}
