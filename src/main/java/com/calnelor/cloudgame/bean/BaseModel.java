package com.calnelor.cloudgame.bean;

import java.io.Serializable;

import json.JsonName;

/**
 * Common response envelope; subclasses add their own data field beside code and msg.
 */
public class BaseModel implements Serializable {

    /**
     * Mapped from the JSON key "code"; stays 0 when the key is absent.
     */
    @JsonName("code")
    public int mCode;

    @JsonName("msg")
    public String mErrorMsg;

}
