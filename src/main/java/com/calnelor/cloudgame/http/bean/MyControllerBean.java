package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

/**
 * A saved controller layout, either a keyboard or a handle.
 */
public class MyControllerBean extends BaseBean {

    @c_2("name")
    public String controllerName;

    @c_2("file_id")
    public int controllerID;

    /**
     * Compared with CONTROLLER_KEYBOARD (0) and CONTROLLER_HANDLE (1).
     */
    @c_2("file_type")
    public int controllerType;

    @c_2("type_string")
    public String typeString;

    @c_2("likes")
    public int thumbUpNum;

    @c_2("picks")
    public int usedNum;

    @c_2("is_coll")
    public boolean isCollection;

    @c_2("is_like")
    public boolean isLike;

    @c_2("author")
    public String author;

    @c_2("op_type")
    public int type;

    /**
     * Compared with the VERIFY_ constants; -1 means the layout was never uploaded.
     */
    @c_2("upload")
    public int verifyStatus;

    /**
     * Local state for the UI, not read from the response.
     */
    public boolean isSelected;

    public static final int CONTROLLER_KEYBOARD = 0; //键盘
    public static final int CONTROLLER_HANDLE = 1; //手柄

    public static final int VERIFY_ING = 0;
    public static final int VERIFY_SUCCESS = 1;
    public static final int VERIFY_FAILED = 2;
    public static final int VERIFY_NO_UPLOAD = -1;

}
