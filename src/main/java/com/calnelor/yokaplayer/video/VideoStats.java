/*
 * A bare holder of four public ints with no logic; each starts at zero.
 */
package com.calnelor.yokaplayer.video;

/** Periodic stream statistics that the native player fills in (jitter in ms, bitrate in bit/s). */
public class VideoStats {
    public int avgJitter;
    public int maxJitter;
    public int minJitter;
    public int videoBitrate;
}
