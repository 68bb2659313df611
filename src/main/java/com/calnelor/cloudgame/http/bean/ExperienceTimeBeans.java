/*
 * Gson wrapper for the list in the JSON key items; it stays null when that key is missing.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExperienceTimeBeans extends BaseBean {
    @SerializedName("items")
    public List<ExperienceTimeBean> experienceTimeList;
}
