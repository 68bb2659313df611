/*
 * Gson model for one saved controller layout: name, file id and type, like and pick counts, flags,
 * author and upload status.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MyControllerBean extends BaseBean {

    @SerializedName("name")
    public String controllerName;

    @SerializedName("file_id")
    public int controllerID;

    @SerializedName("file_type")
    public int controllerType;

    @SerializedName("type_string")
    public String typeString;

    @SerializedName("likes")
    public int thumbUpNum;

    @SerializedName("picks")
    public int usedNum;

    @SerializedName("is_coll")
    public boolean isCollection;

    @SerializedName("is_like")
    public boolean isLike;

    @SerializedName("author")
    public String author;

    @SerializedName("op_type")
    public int type;

    @SerializedName("upload")
    public int verifyStatus;

    /**
     * Has no SerializedName, so Gson maps it from a key named isSelected; it is false when that
     * key is missing.
     */
    public boolean isSelected;

    /**
     * Kind codes: 0 for a keyboard and 1 for a handle. Nothing in this class compares a field with
     * them.
     */
    public static final int CONTROLLER_KEYBOARD = 0; //键盘
    public static final int CONTROLLER_HANDLE = 1; //手柄

    /**
     * Four status codes from -1 to 2; this class only declares them.
     */
    public static final int VERIFY_ING = 0;
    public static final int VERIFY_SUCCESS = 1;
    public static final int VERIFY_FAILED = 2;
    public static final int VERIFY_NO_UPLOAD = -1;

}
