/*
 * Wraps a native remote-desktop streaming player: the handle in mNativePtr backs each native call,
 * and Java passes surface lifecycle, rendering, clipboard and user input to the native side while
 * turning native events into listener callbacks and JSON reports. start() rewrites the URL for the
 * mouse mode, then either runs playback on the render thread once the surface exists or queues it
 * until onSurfaceChanged runs the newest queued request. Status changes, starts and stops feed
 * counters that notifySummaryEvent turns into per-period deltas before resetting them. The
 * instance is also a Runnable on a shared main-thread Handler, which checks at a fixed interval
 * whether any input was sent since the last check.
 */
package com.calnelor.yokaplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.calnelor.yokaplayer.video.VideoStats;

import geometry.CodecUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import api.ClipListener;
import api.ClipPasteState;
import api.KeyboardKeyType;
import api.PlayerListener;
import api.PlayerStatus;
import api.QuicConfig;
import api.RenderCropCallback;
import api.ReportType;
import api.UserOperationListener;

import input.ControllerButtonType;
import input.MouseMode;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ContextUtils;

import util.Logger;
import util.NetworkUtils2;
import util.TmpDirUtils;

import render.RenderHost;

public class YokaCapturePlayer implements Runnable {

    /**
     * Default idle-check interval: 5 * 60 * 1000 = 300000 ms, replaced by
     * setUserOperationListener.
     */
    private static final int DEFAULT_USER_OPERATION_TIMEOUT = 5 * 60 * 1000;
    private static final String TAG = YokaCapturePlayer.class.getSimpleName();

    /**
     * Static, so every player instance posts to the same main-looper Handler;
     * removeCallbacks(this) only drops this instance's pending check, and run() always executes on
     * the main thread.
     */
    private static final Handler mCheckHandler = new Handler(Looper.getMainLooper());

    /**
     * 操作指令计数，用来检测用户是否有操作
     */
    private long mOperationCnt = 0L;
    /**
     * Number of consecutive check periods with no input; run() passes it, incremented, to
     * onNoUserOperation, so it reads 1, 2, 3… while the user stays idle, and any input resets it
     * to 0.
     */
    private long mNoUserOperationCnt = 0L;

    /**
     * Boxed Boolean, passed to native through setEnabledStats where it is unboxed, so a null
     * argument there throws.
     */
    private Boolean mEnableStats;

    private int mUserOperationTimeOutInMills = DEFAULT_USER_OPERATION_TIMEOUT;

    /**
     * 鼠标操作模式
     */
    private MouseMode mMouseMode = MouseMode.RELATIVE;

    /**
     * 回调类包括: 播放器回调、用户操作信息监听回调、剪贴板回调、渲染回调
     */
    private ClipListener mClipListener;
    private PlayerListener mListener;
    private UserOperationListener mUserOperationListener;
    static {
        try {
            System.loadLibrary("ijkffmpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && QuicConfig.enabled) {
                System.loadLibrary("msquic");
            }
            System.loadLibrary("yoka_player");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary: " + e.getMessage());
        }
        Logger.enabled = true;
    }

    /**
     * Instance initialisers run before the constructor body, so mCacheRenderCropInfos and
     * mScaleTypeMap already exist when _init() runs.
     */
    public YokaCapturePlayer() {
        _init();
    }

    /**
     * Reads the numeric "uid" query parameter of the last URL given to startImpl; a missing, empty
     * or non-numeric value, or any parse failure, is caught and yields 0.
     */
    private long getPlayUid() {
        try {
            return Long.parseLong(Uri.parse(mLatestPlayUrl).getQueryParameter("uid"));
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Turns a cumulative native counter into the growth since the previous summary and stores the
     * new total for next time. Example: cached 5 and current 12 report 7 and cache 12; if the
     * native total drops to 3, the report is clamped to 0 and 3 is cached. If the key is absent or
     * not an int, 0 is reported and the cache is left unchanged.
     */
    private void limitCacheStateData(JSONObject sumState, String key, JSONObject jsonObject, String nativeKey) throws Exception {
        int preValue = 0;
        if (mCachePreStatMap.containsKey(nativeKey)) {
            preValue = mCachePreStatMap.get(nativeKey);
        }
        try {
            int curValue = jsonObject.getInt(nativeKey);
            sumState.put(key, Math.max(0, curValue - preValue));
            mCachePreStatMap.put(nativeKey, jsonObject.getInt(nativeKey));
        } catch (Exception ignore) {
            sumState.put(key, 0);
        }
    }


    /**
     * A keyCode of 0 maps to KeyboardKeyType.COMMON; every other value maps to NUMBER.
     */
    private void notifyCapturePlayerKeyboardEvent(int keyCode, boolean pressed) {
        if (mListener != null) {
            mListener.onKeyboardEvent(keyCode == 0 ? KeyboardKeyType.COMMON : KeyboardKeyType.NUMBER, pressed);
        }
    }


    private void notifyCapturePlayerNetworkDelay(int rtt) {
        if (mListener != null) {
            mListener.onNetworkDelay(rtt);
        }
    }

    /**
     * Forwards the stats object to the listener, then also sends it as a QUALITY report. The
     * bitrate is divided by 1024, so a videoBitrate of 2048000 is reported as 2000.0. Any JSON
     * error is only logged.
     */
    private void notifyCapturePlayerStats(VideoStats mVideoStats) {
        if (mListener != null) {
            mListener.onVideoStats(mVideoStats);
        }
        try {
            JSONObject jsonElement = new JSONObject();
            jsonElement.put("ReportType", "CliPeriodReport");

            JSONObject data = new JSONObject();
            data.put("JitterAvg", mVideoStats.avgJitter);
            data.put("JitterMax", mVideoStats.maxJitter);
            data.put("JitterMin", mVideoStats.minJitter);
            data.put("VideoRecvBitrate", (float) mVideoStats.videoBitrate / 1024.0f);
            jsonElement.put("ReportData", data);
            if (this.mListener != null) {
                this.mListener.onReport(ReportType.QUALITY, jsonElement);
            }
        } catch (Exception e) {
            Logger.debug("capture player notify quality event error:" + e.getMessage());
        }
    }

    /**
     * Tracks reconnect downtime: any of the five failure statuses stamps mLastDisconnectTsInMillis
     * (a later failure overwrites the stamp), and the next HANDSHAKE_SUCCESS adds the elapsed time
     * to the total and clears the stamp. Example: a failure at t=10000 and a handshake at t=13500
     * add 3500 ms, which notifySummaryEvent reports as 3 s.
     */
    private void notifyCapturePlayerStatusChanged(int status, PlayerUserInfo userInfo) {
        PlayerStatus playerStatus = PlayerStatus.getStatusByCode(status);
        final List<PlayerStatus> failedTypeList = new ArrayList<>();
        failedTypeList.add(PlayerStatus.UNKNOW_ERROR);
        failedTypeList.add(PlayerStatus.CONNECT_FAILED);
        failedTypeList.add(PlayerStatus.PARAM_ERROR);
        failedTypeList.add(PlayerStatus.NETWORK_ERROR);
        failedTypeList.add(PlayerStatus.DECODER_ERROR);

        if (failedTypeList.contains(playerStatus)) {
            mLastDisconnectTsInMillis = System.currentTimeMillis();
        }
        if (playerStatus == PlayerStatus.HANDSHAKE_SUCCESS && mLastDisconnectTsInMillis > 0) {
            mTotalDisconnectTsInMillis += Math.max(0, System.currentTimeMillis() - mLastDisconnectTsInMillis);
            mLastDisconnectTsInMillis = 0;
        }

        if (mListener != null) {
            mListener.onStatusChanged(playerStatus, userInfo);
        }
        // Runs after the listener callback, so the listener sees the status before the matching
        // STATE_REPORT is built.
        notifyStatusMsg(playerStatus);
    }

    /**
     * Builds the ClientStart report from the URL before native start. Any "c" value other than
     * h264 (case-insensitive) counts as HEVC and picks the HEVC decoder lookup. A missing "c"
     * throws on equalsIgnoreCase, and the exception is caught, so no report is sent.
     */
    private void notifyClientStartMsg(String url) {
        try {
            Uri startUrl = Uri.parse(url);
            String uid = startUrl.getQueryParameter("uid");
            String codec = startUrl.getQueryParameter("c");
            boolean isHevc = !codec.equalsIgnoreCase("h264");

            MediaCodecInfo mediaCodecInfo = CodecUtils.findDecoder(isHevc ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC);

            JSONObject jsonElement = new JSONObject();
            jsonElement.put("ReportType", "ClientStart");
            JSONObject data = new JSONObject();
            jsonElement.put("ReportData", data);
            if (uid != null && !uid.isEmpty()) {
                data.put("UserId", Long.parseLong(uid));
            }
            data.put("Platform", 1);
            // Kept equal to getSDKVersion(); both places hold the same literal.
            data.put("SdkVersion", "1.4.5");
            if (mediaCodecInfo != null) {
                // Keeps the first two dot-separated parts of the decoder name, so "a.b.c" becomes
                // "a.b"; a name with no dot gives an empty string.
                String[] s = mediaCodecInfo.getName().split("\\.");
                data.put("AdapterName", s.length >= 2 ? s[0] + "." + s[1] : "");
            } else {
                data.put("AdapterName", "unknown");
            }
            data.put("Decoder", 4);
            data.put("HEVC", isHevc);
            data.put("YUV444", false);
            data.put("Result", 0);
            data.put("Desc", "SUCCESS");
            // The report is fully built before the listener check, so without a listener the work
            // is simply discarded.
            if (mListener == null) return;
            mListener.onReport(ReportType.STATE_REPORT, jsonElement);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void notifyClipCopyFiles(long nativePtr, String[] fileNames) {
        if (mClipListener != null) {
            mClipListener.onClipCopyFiles(nativePtr, fileNames);
        }
    }

    private void notifyClipCopyText(String content) {
        if (mClipListener != null) {
            mClipListener.onClipCopyText(content);
        }
    }

    private void notifyClipPasteProgressChanged(long nativePtr, int totalCount, int currentIndex) {
        if (mClipListener != null) {
            mClipListener.onClipPasteProgressChanged(nativePtr, totalCount, currentIndex);
        }
    }

    private void notifyClipPasteStateChanged(long nativePtr, int pasteState) {
        if (mClipListener != null) {
            mClipListener.onClipPasteStateChanged(nativePtr, ClipPasteState.getState(pasteState));
        }
    }

    /**
     * The native side supplies the report as a JSON string; text that fails to parse is only
     * printed and produces no report, and reportType is mapped through ReportType.getStatusByCode.
     */
    private void notifyStatisticsMsg(int reportType, String data) {
        try {
            JSONObject statisticsMsg = new JSONObject(data);
            if (mListener == null) return;
            mListener.onReport(ReportType.getStatusByCode(reportType), statisticsMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a STATE_REPORT for a status change from the latest play URL and the current network.
     * START is skipped, and statuses without a branch below produce no report because ReportType
     * is never set.
     */
    private void notifyStatusMsg(PlayerStatus status) {
        try {
            if (status == PlayerStatus.START) return;
            Uri startUrl = Uri.parse(mLatestPlayUrl);
            JSONObject jsonElement = new JSONObject();
            JSONObject data = new JSONObject();
            String uid = startUrl.getQueryParameter("uid");
            if (uid != null && !uid.isEmpty()) {
                data.put("UserId", Long.parseLong(uid));
            }

            ConnectivityManager connManager = (ConnectivityManager) ContextUtils.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getActiveNetworkInfo();
            // 1 for Wi-Fi, 2 for mobile, 3 when there is no active network or it is of any other
            // type.
            int netType = 3;
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                } else {
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        netType = 2;
                    }
                }
            }
            data.put("NetType", netType);

            String protocol = startUrl.getScheme();
            Map<String, Integer> protocolMap = new HashMap<String, Integer>() {
                {
                    put("udp", 1);
                    put("tcp", 2);
                    put("webrtc", 3);
                }
            };
            // Unlisted schemes, quic included, are reported as 0.
            data.put("Protocol", protocolMap.containsKey(protocol) ? protocolMap.get(protocol) : 0);

            data.put("ServerIP", startUrl.getHost());
            // Uri.getPort returns -1 when the URL has no explicit port.
            data.put("ServerPort", startUrl.getPort());
            data.put("ClientIP", NetworkUtils2.getIpAddress(ContextUtils.getApplicationContext()));

            final Map<PlayerStatus, Integer> failResultMap = new HashMap<>();

            if (status == PlayerStatus.HANDSHAKE_SUCCESS) {
                jsonElement.put("ReportType", "ClientConnect");
                data.put("Result", 1);
                data.put("Desc", "handshake success");
            } else if (status == PlayerStatus.NETWORK_ERROR) {
                // mHaveReceivedIdr separates the two timeouts: a NETWORK_ERROR after
                // RECV_FIRST_IDR is reported as a disconnect (10007), one before it as a failed
                // connect (10005). The flag is cleared either way, so the next session starts in
                // the not-received state.
                if (mHaveReceivedIdr) {
                    jsonElement.put("ReportType", "ClientDisconnect");
                    data.put("Result", 10007);
                    data.put("Desc", "heart timeout");
                } else {
                    jsonElement.put("ReportType", "ClientConnect");
                    data.put("Result", 10005);
                    data.put("Desc", "handshake timeout");
                }
                mHaveReceivedIdr = false;
            } else if (status == PlayerStatus.CONNECT_FAILED) {
                jsonElement.put("ReportType", "ClientConnect");
                data.put("Result", 10006);
                data.put("Desc", "handshake reject");
            } else if (status == PlayerStatus.RECV_FIRST_IDR) {
                jsonElement.put("ReportType", "ClientConnect");
                data.put("Result", 0);
                data.put("Desc", "success");
                mHaveReceivedIdr = true;
            } else if (status == PlayerStatus.DECODER_ERROR) {
                jsonElement.put("ReportType", "ClientDisconnect");
                data.put("Result", 10009);
                data.put("Desc", "decoder failure");

            }

            if (!jsonElement.has("ReportType")) {
                return;
            }
            jsonElement.put("ReportData", data);
            if (mListener != null) {
                mListener.onReport(ReportType.STATE_REPORT, jsonElement);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(e.getMessage());
        }
    }

    /**
     * Emits a ClientSummary covering the time since the previous summary, then resets the
     * per-period counters. ReconnCount is starts minus one, clamped at 0, so three startImpl calls
     * report 2. TotalTime and DisconnDuration are whole seconds by integer division, e.g. 2999 ms
     * becomes 2.
     */
    private void notifySummaryEvent() {
        try {
            JSONObject sumState = new JSONObject();
            long uid = getPlayUid();
            sumState.put("UserId", uid);
            long to = System.currentTimeMillis();
            sumState.put("TotalTime", (to - mPreSummaryTsInMillis) / 1000L);
            mPreSummaryTsInMillis = to;
            sumState.put("ReconnCount", Math.max(0, mStartRequestCnt - 1));
            mStartRequestCnt = 0;
            sumState.put("DisconnDuration", mTotalDisconnectTsInMillis / 1000L);
            mTotalDisconnectTsInMillis = 0L;
            String stateCollectionAllByJson = _getVideoStatJson(mNativePtr);
            JSONObject data = new JSONObject(stateCollectionAllByJson);
            // Returns without a report when the native JSON has no "global" object; the counters
            // above are already reset by this point.
            if (!data.has("global")) return;
            JSONObject global = data.getJSONObject("global");
            limitCacheStateData(sumState, "RenderLossFrames", global, "pacerDroppedFrames");
            limitCacheStateData(sumState, "RebufCount", global, "totalReBufferCount");
            limitCacheStateData(sumState, "RebufTime", global, "totalReBufferDuration");
            JSONObject jsonElement = new JSONObject();
            jsonElement.put("ReportType", "ClientSummary");
            jsonElement.put("ReportData", sumState);
            if (this.mListener != null) {
                this.mListener.onReport(ReportType.STATE_REPORT, jsonElement);
            }
        } catch (Exception e) {
            Logger.debug("capture player notify summary event error:" + e.getMessage());
        }
    }

    /**
     * 启动远程桌面播放器的实现
     */
    private void startImpl(String url, PlayOption[] options) {
        Logger.info("capture player start impl enter");
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Rejects quic below API 23 with PARAM_ERROR, since msquic is only loaded on API 23+; the
        // native player is not started in that case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && scheme.equalsIgnoreCase("quic")) {
            if (mListener != null) {
                PlayerUserInfo userInfo = new PlayerUserInfo();
                userInfo.desc = "do not support quic protocol, when api < 23";
                mListener.onStatusChanged(PlayerStatus.PARAM_ERROR, userInfo);
            }
            return;
        }
        // Local "asset" or "file" URLs need the app's AssetManager handed to native before _start.
        if (Objects.equals(scheme, "asset") || Objects.equals(scheme, "file")) {
            _initAssetManager(mNativePtr, ContextUtils.getApplicationContext().getAssets());
        }
        // Cancels any pending idle check from a previous session before the new one starts.
        mCheckHandler.removeCallbacks(this);

        // Must be set before notifyClientStartMsg and _start, since status reports and getPlayUid
        // read this field.
        mLatestPlayUrl = url;
        notifyClientStartMsg(url);
        _start(mNativePtr, mSurface, url, options);
        // Counted per start request; notifySummaryEvent reports this minus one as reconnects.
        mStartRequestCnt += 1;

        // reset the no-operation check
        mNoUserOperationCnt = 0;
        // The idle check is only scheduled when a listener is already set; a listener added later
        // takes effect at the next start or resetUserOperationCheck.
        if (mUserOperationListener != null) {
            mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
        }

        Logger.info("capture player start impl exit");
    }

    /**
     * 停止远程桌面播放器的实现
     */
    private void stopImpl() {
        // The summary is sent while the native player still holds its statistics, so it runs
        // before _stop.
        notifySummaryEvent();
        _stop(mNativePtr);
        mCheckHandler.removeCallbacks(this);
    }

    public void copyClipText(String content) {
        try {
            _copyClipText(mNativePtr, content);
        } catch (Exception err) {
            Logger.debug(err.getMessage());
        }
    }

    @Override
    public void finalize() throws Throwable {
        // destroy() zeroes mNativePtr, so this skips a second _destroy on an already destroyed
        // player.
        if (mNativePtr != 0) _destroy(mNativePtr);
        Log.e(TAG, "yoka player finalize, destroy native!");
        super.finalize();
    }

    /**
     * 获取渲染裁剪信息
     */
    public void getRenderCropInfo(RenderCropCallback cropInfoCallback) {
        // Native fills the shared four-element array, and that same array is passed to the
        // callback, so the next call overwrites what the callback received; a callback that keeps
        // the values must copy them.
        _getRenderCropInfo(mNativePtr, mCacheRenderCropInfos);
        float typeValue = mCacheRenderCropInfos[0];
        if (cropInfoCallback != null) cropInfoCallback.onRenderCropInfo(mCacheRenderCropInfos);
    }

    public RenderData getRenderData() {
        RenderData renderData = new RenderData();
        _getRenderData(mNativePtr, renderData);
        return renderData;
    }

    /**
     * Reverse lookup in mScaleTypeMap: a destroyed player or a native value with no entry gives
     * CENTER_INSIDE. Example: native 1 returns FIT_XY.
     */
    public ImageView.ScaleType getScaleType() {
        if (mNativePtr == 0) return ImageView.ScaleType.CENTER_INSIDE;
        int type = _getScaleType(mNativePtr);
        if (!mScaleTypeMap.containsValue(type)) return ImageView.ScaleType.CENTER_INSIDE;
        for (ImageView.ScaleType scaleType : mScaleTypeMap.keySet()) {
            if (mScaleTypeMap.get(scaleType) == type) {
                return scaleType;
            }
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    /**
     * Native is told the new size first, then only the newest queued request is started and the
     * whole queue cleared, so two start() calls before the surface exists start just the second
     * URL. Holds the same lock as start() so a request cannot be queued in between.
     */
    public void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
        Logger.info("capture player on surface changed, width:" + width + ", height:" + height);
        _onSurfaceChanged(mNativePtr, width, height);
        synchronized (this) {
            int size = mPlayRequests.size();
            if (size <= 0) return;
            PlayRequest request = mPlayRequests.get(size - 1);
            startImpl(request.url, request.options);
            mPlayRequests.clear();
        }
    }

    public void onSurfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        Logger.info("capture player on surface created");
        _onSurfaceCreated(mNativePtr);
    }

    /**
     * Stops the idle check and drops queued start requests, so a start queued before this is never
     * run.
     */
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Logger.info("capture player on surface destroy");
        mCheckHandler.removeCallbacks(this);
        mSurfaceCreated = false;
        _onSurfaceDestroyed(mNativePtr);
        mPlayRequests.clear();
    }

    /**
     * Unlike startImpl, this schedules the check even without a listener; run() then stops
     * rescheduling if no listener is set.
     */
    public void resetUserOperationCheck() {
        mOperationCnt = 0L;
        mNoUserOperationCnt = 0L;
        mCheckHandler.removeCallbacks(this);
        mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    @Override
    public void run() {
        if (mOperationCnt == 0L) {
            if (mUserOperationListener != null) {
                mUserOperationListener.onNoUserOperation(++mNoUserOperationCnt);
            }
        } else {
            mOperationCnt = 0L;
            mNoUserOperationCnt = 0L;
        }

        if (mUserOperationListener != null) {
            mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
        }
    }

    /**
     * Controller input is dropped when the player is destroyed; each delivered event counts as
     * user activity for the idle check.
     */
    public void sendControllerInput(boolean add, short dx, short dy, short keyCode, byte leftTrigger, byte rightTrigger, short leftStickX, short leftStickY, short rightStickX,
                                    short rightStickY, ControllerButtonType controllerButtonType) {
        if (mNativePtr == 0) return;
        _sendControllerInput(mNativePtr, add, dx, dy, keyCode, leftTrigger, rightTrigger, leftStickX, leftStickY, rightStickX, rightStickY, controllerButtonType.getTypeValue());
        mOperationCnt += 1L;
    }

    public void sendKeyboardEvent(int vkCode, boolean isDown) {
        // Event type 3 is sent for a key press and 4 for a release, with a zero modifier byte.
        _sendKeyboardInput(mNativePtr, (short) vkCode, isDown ? (byte) 3 : (byte) 4, (byte) 0);
        mOperationCnt += 1L;
    }

    public void sendMouseAbsMoveEvent(float x, float y) {
        if (mNativePtr == 0) return;
        _sendMouseAbsMove(mNativePtr, x, y);
        mOperationCnt += 1L;
    }

    public void sendMouseButton(boolean add, byte button) {
        // Event type 7 is sent for a press and 8 for a release.
        final byte button_event = add ? (byte) 7 : (byte) 8;
        _sendMouseButton(mNativePtr, button_event, button);
        mOperationCnt += 1L;
    }

    public void sendMouseMoveEvent(short dx, short dy) {
        _sendMouseMove(mNativePtr, dx, dy);
        mOperationCnt += 1L;
    }

    public void sendMouseScroll(char direction) {
        _sendMouseScroll(mNativePtr, direction);
        mOperationCnt += 1L;
    }

    /**
     * Changes display properties only, so it does not count as user activity.
     */
    public void sendUpdateVideoProp(float zoomLevel, int left, int top, int width, int height, float alpha) {
        if (mNativePtr == 0) return;
        _sendUpdateVideoProp(mNativePtr, zoomLevel, left, top, width, height, alpha);
    }

    public void setCatonThreshold(int threshold) {
        mCatonThreshold = threshold;
        _setCatonThreshold(mNativePtr, mCatonThreshold);
    }

    public void setEnabledStats(Boolean enable) {
        mEnableStats = enable;
        _setEnableStats(mNativePtr, mEnableStats);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (mNativePtr == 0) return;
        // Only CENTER_INSIDE (0) and FIT_XY (1) are mapped; any other scale type is ignored.
        if (!mScaleTypeMap.containsKey(scaleType)) return;
        try {
            int type = mScaleTypeMap.get(scaleType);
            _setScaleType(mNativePtr, type);
        } catch (NullPointerException ex) {
            Logger.debug("setScaleType: " + ex.toString());
        }
    }

    /**
     * Only stores the values; scheduling happens in startImpl, run or resetUserOperationCheck.
     */
    public void setUserOperationListener(int timeoutInMills, UserOperationListener operationListener) {
        mUserOperationTimeOutInMills = timeoutInMills;
        mUserOperationListener = operationListener;
    }

    /**
     * A null URL is ignored. The work directory is handed to native on every call before the URL
     * is processed.
     */
    public void start(String url, PlayOption[] options) {
        Logger.debug("gl start url," + url);
        if (url == null) return;

        String mWorkTmpDirPath = TmpDirUtils.getTmpDirPath(ContextUtils.getApplicationContext());
        _setWorkTmpDirPath(mNativePtr, mWorkTmpDirPath);

        Uri uri = Uri.parse(url);
        Map<String, String> params = new HashMap<>();
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            params.put(key, uri.getQueryParameter(key));
            Logger.debug("key:" + key + ",value:" + uri.getQueryParameter(key));
        }
        // With a "cursor" parameter and relative mouse mode, the URL is rebuilt without it, so
        // native never receives it. With any other mode the URL stays unchanged. Without the
        // parameter the mode is forced back to RELATIVE.
        boolean hasCursorParameter = keys.contains("cursor");
        Uri.Builder builder = uri.buildUpon();
        if (hasCursorParameter) {
            if (mMouseMode == MouseMode.RELATIVE) {
                builder.clearQuery();
                for (String key : keys) {
                    if ("cursor".equals(key)) continue;
                    builder.appendQueryParameter(key, params.get(key));
                }
            }
        } else {
            mMouseMode = MouseMode.RELATIVE;
        }
        final String newUrl = builder.build().toString();
        Logger.debug("gl new start url," + newUrl + ",surface:" + (mSurface == null));
        // When the surface exists, startImpl runs on the render thread, but only if a RenderHost
        // is set; otherwise the request is dropped. Before that, requests are queued for
        // onSurfaceChanged.
        synchronized (this) {
            if (mSurfaceCreated) {
                if (mRenderViewListener != null) {
                    mRenderViewListener.runOnRenderThread(() -> {
                        startImpl(newUrl, options);
                    });
                }
            } else {
                Logger.info("capture player start task wait surface created");
                PlayRequest request = new PlayRequest();
                request.url = newUrl;
                request.options = options;
                mPlayRequests.add(request);
            }
        }
    }

    /**
     * Fills the missing height with 1 and alpha with 1.0.
     */
    public void sendUpdateVideoProp(float zoomLevel, int left, int top, int width) {
        sendUpdateVideoProp(zoomLevel, left, top, width, 1, 1.0f);
    }

    private RenderHost mRenderViewListener;
    public void setRenderViewEventListener(RenderHost renderHost) {
        mRenderViewListener = renderHost;
    }

    // 远程桌面播放器数据字段
    public long mNativePtr;
    private Surface mSurface;
    /**
     * Starts empty until startImpl records a URL, so getPlayUid gives 0 before the first start.
     */
    private String mLatestPlayUrl = "";
    private long mStartRequestCnt = 0;
    private long mLastDisconnectTsInMillis = 0;
    private long mTotalDisconnectTsInMillis = 0;
    /**
     * Starts at construction so the first summary's TotalTime covers the time since the player was
     * created.
     */
    private long mPreSummaryTsInMillis = System.currentTimeMillis();

    private boolean mSurfaceCreated = false;
    /**
     * Start requests waiting for the surface; guarded by this object's lock in start() and
     * onSurfaceChanged.
     */
    private final List<PlayRequest> mPlayRequests = new ArrayList<>();

    private int mCatonThreshold = 200;

    /**
     * Last native totals seen by limitCacheStateData, keyed by native stat name.
     */
    private final Map<String, Integer> mCachePreStatMap = new HashMap<>();
    private boolean mHaveReceivedIdr = false;
    /**
     * One pending start() call, held until the surface can accept playback.
     */
    public static class PlayRequest {
        public String url;
        public PlayOption[] options;
    }

    private native void _cancelPasteClip(long nativePtr, long pasteId);

    private native void _copyClipFiles(long nativePtr, String[] filePaths);

    private native void _copyClipText(long nativePtr, String content);

    private native void _destroy(long nativePtr);

    private native void _getRenderCropInfo(long nativePtr, float[] cropInfos);

    private native void _getRenderData(long nativePtr, RenderData renderData);

    private native int _getScaleType(long nativePtr);

    private native String _getVideoStatJson(long nativePtr);

    private native float _getVolume(long nativePtr);

    private static native void _globalInit(String cacheDir);

    private native void _init();

    private native void _initAssetManager(long nativePtr, AssetManager assetManager);

    private native void _onDrawFrame(long nativePtr);

    private native void _onSurfaceChanged(long nativePtr, int width, int height);

    private native void _onSurfaceCreated(long nativePtr);

    private native void _onSurfaceDestroyed(long nativePtr);

    private native void _pasteClip(long nativePtr, long pasteId, String content);

    private native void _scaleByPoint(long nativePtr, float scale, float x, float y);

    private native void _sendClipFile(long nativePtr, String fileName, byte[] data);

    private native void _sendControllerInput(long nativePtr, boolean add, short dx, short dy, short keyCode, byte leftTrigger, byte rightTrigger,
                                             short leftStickX, short leftStickY, short rightStickX, short rightStickY, int buttonType);

    private native void _sendKeyboardInput(long nativePtr, short keyCode, byte eventType, byte modifiers);

    private native void _sendMouseAbsMove(long nativePtr, float x, float y);

    private native void _sendMouseButton(long nativePtr, byte eventType, byte button);

    private native void _sendMouseMove(long nativePtr, short dx, short dy);

    private native void _sendMouseScroll(long nativePtr, char direction);

    private native void _sendText(long nativePtr, String content);

    private native void _sendUpdateVideoProp(long nativePtr, float zoomLevel, int left, int top, int width, int height, float alpha);

    private native void _setCatonThreshold(long nativePtr, int threshold);

    private native void _setEnableStats(long nativePtr, boolean enable);

    private native void _setRenderData(long nativePtr, RenderData renderData);

    private native void _setScaleType(long nativePtr, int type);

    private native void _setVolume(long nativePtr, float volume);

    private native void _setWorkTmpDirPath(long nativePtr, String path);

    private native int _start(long nativePtr, Surface surface, String url, PlayOption[] options);

    private native void _stop(long nativePtr);

    private native void _translate(long nativePtr, float x, float y);

    private native void _updateCrop(long nativePtr, float left, float top, float right, float bottom);

    /**
     * One line of Build fields for logs or reports.
     */
    public static String getDeviceInfo() {
        return
                "OS: " + android.os.Build.VERSION.RELEASE + ", " +
                "Brand: " + android.os.Build.BRAND + ", " +
                "Device: " + android.os.Build.DEVICE + ", " +
                "Id: " + android.os.Build.ID + ", " +
                "Model: " + android.os.Build.MODEL + ", " +
                "Product: " + android.os.Build.PRODUCT;
    }

    /**
     * Kept equal to the SdkVersion literal in notifyClientStartMsg.
     */
    public static String getSDKVersion() {
        return "1.4.5";
    }

    public static int getSDKVersionCode() {
        return 452;
    }
    /**
     * Process-wide native initialisation with a cache directory, separate from the per-instance
     * _init.
     */
    public static void init(String cacheDir) {
        _globalInit(cacheDir);
    }
    /**
     * The argument is passed as the paste id; the instance's own handle goes first.
     */
    public void cancelPasteClip(long nativePtr) {
        _cancelPasteClip(mNativePtr, nativePtr);
    }

    public void copyClipFiles(String[] clipFilePaths) {
        _copyClipFiles(mNativePtr, clipFilePaths);
    }
    /**
     * Frees the native player and zeroes the handle so finalize does not destroy it again.
     */
    public void destroy() {
        _destroy(mNativePtr);
        mNativePtr = 0;
    }
    public MouseMode getMouseMode() {
        return mMouseMode;
    }
    public float getVolume() {
        return _getVolume(mNativePtr);
    }
    public void onDrawFrame(SurfaceHolder holder) {
        _onDrawFrame(mNativePtr);
    }
    public void pasteClip(long nativePtr, String content) {
        _pasteClip(mNativePtr, nativePtr, content);
    }
    public void scaleByPoint(float scale, float x, float y) {
        _scaleByPoint(mNativePtr, scale, x, y);
    }
    public void sendText(String content) {
        _sendText(mNativePtr, content);
    }
    public void setMouseMode(MouseMode mouseMode) {
        mMouseMode = mouseMode;
    }
    /**
     * A null RenderData is ignored rather than passed to native.
     */
    public void setRenderData(RenderData renderData) {
        if (renderData == null) return;
        _setRenderData(mNativePtr, renderData);
    }
    /**
     * Stored only; startImpl passes the current surface to _start, so set it before the start
     * runs.
     */
    public void setSurface(Surface surface) {
        mSurface = surface;
    }
    public void setVolume(float volume) {
        _setVolume(mNativePtr, volume);
    }
    public void setYokaClipListener(ClipListener clipListener) {
        mClipListener = clipListener;
    }
    public void setYokaPlayerListener(PlayerListener playerListener) {
        mListener = playerListener;
    }
    public void stop() {
        stopImpl();
    }
    public void translate(float x, float y) {
        _translate(mNativePtr, x, y);
    }
    public void updateCrop(float left, float top, float right, float bottom) {
        _updateCrop(mNativePtr, left, top, right, bottom);
    }

    private final float[] mCacheRenderCropInfos;
    /**
     * Maps the supported ImageView scale types to native codes; getScaleType and setScaleType both
     * depend on it.
     */
    private final Map<ImageView.ScaleType, Integer> mScaleTypeMap;
    {
        // Four slots, matching what _getRenderCropInfo fills.
        mCacheRenderCropInfos = new float[4];
        mScaleTypeMap = new HashMap<ImageView.ScaleType, Integer>(){
            {
                put(ImageView.ScaleType.CENTER_INSIDE, 0);
                put(ImageView.ScaleType.FIT_XY, 1);
            }
        };
    }
}
