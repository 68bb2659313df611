/*
 * Holds the settings for one stream session: app name, stream key, URL and session id, query
 * fragments for size, bitrate and frame rate, quality and bitrate levels, aspect ratio, custom
 * size, scale mode, pointer mode and two render data slots. The constructor either copies current
 * values from the StreamParams singleton or applies fixed defaults and resets that singleton.
 * After construction, values change only through plain setters. The static transportNames table
 * maps integer keys to name strings.
 */
package controller;

import com.calnelor.yokaplayer.RenderData;

import java.util.HashMap;
import java.util.Map;

import input.MouseMode;

public class StreamConfig {
    /**
     * Filled by the initializer block of an anonymous HashMap subclass; key 1 maps to an empty
     * string. The map is static and mutable, so all instances share it.
     */
    public static final Map<Integer, String> transportNames = new HashMap<Integer, String>() {
        {
            put(1, "");
            put(2, "tcp");
            put(3, "webrtc");
            put(4, "bbra");
        }
    };
    public String streamUrl;
    public String streamKey;
    public String sessionId;
    public String extraParams;
    /**
     * Held as an ampersand-prefixed key=value fragment; resetDefaults sets "&s=1920x1080".
     */
    public String sizeParams;
    public int qualityLevel;
    public float aspectRatio;
    /**
     * Same fragment form as sizeParams; the default is "&vb=0".
     */
    public String bitrateParams;
    public int maxBitrate;
    /**
     * Same fragment form; the default is "&r=60".
     */
    public String frameRateParams;
    public boolean enabled;
    /**
     * -1, here and in customHeight, means no custom size; both the constructor and resetDefaults
     * set it.
     */
    public int customWidth;
    public int customHeight;
    public String appName;
    public MouseMode positionMode;
    public RenderData primaryRenderData;
    public RenderData secondaryRenderData;
    public int scaleMode;

    /**
     * positionMode, scaleMode 1, enabled true and the -1 custom sizes are set before the branch,
     * so both branches leave them initialized. streamUrl and extraParams stay null until their
     * setters run.
     */
    public StreamConfig(final String appName, final String streamKey, final String sessionId, final boolean copyAllFlag) {
        this.primaryRenderData = null;
        this.secondaryRenderData = null;
        this.enabled = true;
        this.scaleMode = 1;
        this.customWidth = -1;
        this.customHeight = -1;
        this.positionMode = MouseMode.ABSOLUTE;
        this.appName = appName;
        this.streamKey = streamKey;
        this.sessionId = sessionId;
        if (copyAllFlag) {
            this.sizeParams = StreamParams.getInstance().getResolution();
            this.bitrateParams = StreamParams.getInstance().getVideoBitrate();
            this.qualityLevel = StreamParams.getInstance().getMode();
            this.aspectRatio = StreamParams.getInstance().getScale();
            this.frameRateParams = StreamParams.getInstance().getFrameRate();
            // maxBitrate is copied from getLevel only on this branch. The default branch never
            // assigns it, so it stays 0.
            this.maxBitrate = StreamParams.getInstance().getLevel();
        } else {
            // Defaults are set on this object first, and then reset is called on the shared
            // StreamParams.
            this.resetDefaults();
            StreamParams.getInstance().reset();
        }
    }

    /**
     * Leaves positionMode, maxBitrate, extraParams and the identifiers untouched, so calling it on
     * a live config keeps those values. aspectRatio becomes 1.7 and scaleMode 1.
     */
    public void resetDefaults() {
        this.qualityLevel = 0;
        this.sizeParams = "&s=1920x1080";
        this.bitrateParams = "&vb=0";
        this.primaryRenderData = null;
        this.secondaryRenderData = null;
        this.enabled = true;
        this.scaleMode = 1;
        this.frameRateParams = "&r=60";
        this.aspectRatio = 1.7f;
        this.customWidth = -1;
        this.customHeight = -1;
    }

    /**
     * This and the other setters store the value as given, with no checks, so null and negative
     * values pass straight through.
     */
    public void setStreamUrl(final String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setStreamKey(final String streamKey) {
        this.streamKey = streamKey;
    }

    public void setPositionMode(final MouseMode positionMode) {
        this.positionMode = positionMode;
    }

    public void setAspectRatio(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setCustomWidth(final int customWidth) {
        this.customWidth = customWidth;
    }

    public void setCustomHeight(final int customHeight) {
        this.customHeight = customHeight;
    }

    public void setBitrateParams(final String bitrateParams) {
        this.bitrateParams = bitrateParams;
    }

    public void setQualityLevel(final int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public RenderData getSecondaryRenderData() {
        return this.secondaryRenderData;
    }

    public RenderData getPrimaryRenderData() {
        return this.primaryRenderData;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getExtraParams() {
        return this.extraParams;
    }

    public int getScaleMode() {
        return this.scaleMode;
    }

    public int getMaxBitrate() {
        return this.maxBitrate;
    }

    public String getFrameRateParams() {
        return this.frameRateParams;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getStreamUrl() {
        return this.streamUrl;
    }

    public String getStreamKey() {
        return this.streamKey;
    }

    public MouseMode getPositionMode() {
        return this.positionMode;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public int getCustomWidth() {
        return this.customWidth;
    }

    public int getCustomHeight() {
        return this.customHeight;
    }

    public String getBitrateParams() {
        return this.bitrateParams;
    }

    public int getQualityLevel() {
        return this.qualityLevel;
    }

    public String getSizeParams() {
        return this.sizeParams;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setSecondaryRenderData(final RenderData secondaryRenderData) {
        this.secondaryRenderData = secondaryRenderData;
    }

    public void setPrimaryRenderData(final RenderData primaryRenderData) {
        this.primaryRenderData = primaryRenderData;
    }

    public void setExtraParams(final String extraParams) {
        this.extraParams = extraParams;
    }

    public void setMaxBitrate(final int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public void setFrameRateParams(final String frameRateParams) {
        this.frameRateParams = frameRateParams;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }
}
