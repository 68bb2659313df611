/*
 * Serializable holder for one saved controller layout: its file id, its name and the HandleModel
 * lists of directions, keys and sticks.
 */
package com.calnelor.cloudgame.http.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ControllerSettingBean implements Serializable {

    @SerializedName("file_id")
    public int controllerID;
    @SerializedName("name")
    public String name;

    @SerializedName("app_handpad_setting_info")
    public HandleModel.HandleListBean handleList;
}
