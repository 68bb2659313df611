package com.calnelor.cloudgame.http.model;

import java.io.Serializable;

import r7.c_2;

/**
 * Saved keyboard layout; Serializable, with the same requirement for nested beans.
 */
public class KeyBoardSettingBean implements Serializable {

    @c_2("file_id")
    public int keyBoardID;
    @c_2("name")
    public String name;

    @c_2("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;
}
