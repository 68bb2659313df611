/*
 * Gson model for one experience-time entry, mapping the JSON keys title, stime, etime and duration
 * to fields, with duration read as an int.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ExperienceTimeBean extends BaseBean {
    @SerializedName("title")
    public String experienceText;

    @SerializedName("stime")
    public String startTime;

    @SerializedName("etime")
    public String endTime;

    @SerializedName("duration")
    public int useTime;
}
