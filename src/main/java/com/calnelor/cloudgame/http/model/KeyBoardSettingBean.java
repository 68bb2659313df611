/*
 * Serializable holder for one saved keyboard layout: its file id, its name and the KeyBoardModel
 * text, stick and mouse lists.
 */
package com.calnelor.cloudgame.http.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class KeyBoardSettingBean implements Serializable {

    @SerializedName("file_id")
    public int keyBoardID;
    @SerializedName("name")
    public String name;

    @SerializedName("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;
}
