package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

/**
 * Response item describing one experience period.
 */
public class ExperienceTimeBean extends BaseBean {
    @c_2("title")
    public String experienceText;

    @c_2("stime")
    public String startTime;

    @c_2("etime")
    public String endTime;

    /**
     * Duration sent by the server, held as an int.
     */
    @c_2("duration")
    public int useTime;
}
