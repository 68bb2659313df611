/*
 * Holds a result code (-1 until set), a timestamp, a duration and a description.
 */
package com.calnelor.yokaplayer;

public class PlayerUserInfo{
    public int code = -1;
    public long timestamp;
    public long duration;
    public String desc = "";
}
