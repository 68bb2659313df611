package com.calnelor.cloudgame.http.model;

import java.io.Serializable;

import r7.c_2;

/**
 * Saved gamepad layout; Serializable so it can be passed between Android components, which means
 * every nested bean must be serializable too.
 */
public class ControllerSettingBean implements Serializable {

    @c_2("file_id")
    public int controllerID;
    @c_2("name")
    public String name;

    @c_2("app_handpad_setting_info")
    public HandleModel.HandleListBean handleList;
}
