package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import r7.c_2;

/**
 * Upload result; data.url is the address of the stored image.
 */
public class ImageUploadModel extends BaseModel {

    @c_2("data")
    public ImageUploadBean data;

    public static class ImageUploadBean extends BaseBean {
        @c_2("url")
        public String url;
    }
}
