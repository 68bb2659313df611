/*
 * Response to an image upload; Gson parses its data object into a bean holding a single url
 * string.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ImageUploadModel extends BaseModel {

    @SerializedName("data")
    public ImageUploadBean data;

    public static class ImageUploadBean extends BaseBean {
        @SerializedName("url")
        public String url;
    }
}
