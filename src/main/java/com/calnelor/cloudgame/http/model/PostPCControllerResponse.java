package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import r7.c_2;

/**
 * Response to saving a controller layout; it returns the server file_id.
 */
public class PostPCControllerResponse extends BaseModel {


    @c_2("data")
    public PostKeyboard data;


    public static class PostKeyboard extends BaseBean {

        /**
         * Same "file_id" key as ControllerSettingBean and KeyBoardSettingBean.
         */
        @c_2("file_id")
        public int controllerID;
    }
}
