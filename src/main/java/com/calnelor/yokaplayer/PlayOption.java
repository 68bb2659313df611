/*
 * A single key/value play option; the constants give the key strings, the two codec values used
 * with KEY_CODEC and a separate REFRESH_MODULE string.
 */
package com.calnelor.yokaplayer;

public class PlayOption {
    public static final String KEY_RESOLUTION = "s";
    public static final String KEY_FRAME_RATE = "r";
    public static final String KEY_CODEC = "c";
    public static final String VALUE_CODEC_H264 = "h264";
    public static final String VALUE_CODEC_H265 = "hevc";
    public static final String KEY_VIDEO_BITRATE = "vb";
    public static final String KEY_FEC = "fec";
    public static final String KEY_MIC = "mic";
    public static final String KEY_MOUSE_CURSOR = "cursor";
    public static final String KEY_TOKEN = "token";

    public static final String REFRESH_MODULE = "refresh_module";

    /**
     * Expected to hold one of the KEY_ constants, with value holding its setting, such as
     * VALUE_CODEC_H265 for KEY_CODEC.
     */
    public String key;
    public String value;

}
