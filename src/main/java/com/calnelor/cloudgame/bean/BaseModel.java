/*
 * Base for Gson response models: JSON keys code and msg fill mCode and mErrorMsg.
 */
package com.calnelor.cloudgame.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BaseModel implements Serializable {

    @SerializedName("code")
    public int mCode;

    @SerializedName("msg")
    public String mErrorMsg;

}
