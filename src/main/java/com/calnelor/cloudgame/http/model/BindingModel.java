/*
 * Gson-mapped response that carries account bindings under data.items. Each binding has an avatar
 * path, bind name, bind time and numeric bind type. BindingBeans wraps the list, and BindingBean
 * exposes its private fields through getters and setters.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BindingModel extends BaseModel {

    /**
     * Plain int fields, WECHAT 1 and QQ 2, readable without an instance of the model.
     */
    public static int WECHAT = 1;
    public static int QQ = 2;

    @SerializedName("data")
    public BindingBeans mData;

    public static class BindingBeans extends BaseBean {
        /**
         * The list starts empty, so if the JSON has no items key it stays an empty list rather
         * than null when Gson builds the bean through its no-arg constructor.
         */
        @SerializedName("items")
        public List<BindingBean> bindingBeanList = new ArrayList<>();
    }

    public static class BindingBean extends BaseBean {
        @SerializedName("avatar_path")
        private String avatarPath;

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getBindName() {
            return bindName;
        }

        public void setBindName(String bindName) {
            this.bindName = bindName;
        }

        public long getBindTime() {
            return bindTime;
        }

        public void setBindTime(long bindTime) {
            this.bindTime = bindTime;
        }

        public int getBindType() {
            return bindType;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }

        /**
         * These annotated fields sit after the accessors; Gson maps bind_name, bind_time and
         * bind_type onto them whatever their position in the class.
         */
        @SerializedName("bind_name")
        private String bindName;
        @SerializedName("bind_time")
        private long bindTime;
        @SerializedName("bind_type")
        private int bindType;


    }
}
