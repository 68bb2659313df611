/*
 * Response whose data object carries only a file id, mapped to controllerID in the same way as in
 * ControllerSettingBean.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class PostPCControllerResponse extends BaseModel {


    @SerializedName("data")
    public PostKeyboard data;


    public static class PostKeyboard extends BaseBean {

        @SerializedName("file_id")
        public int controllerID;
    }
}
