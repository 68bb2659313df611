/*
 * Runs one remote session. On create it reads the session config from the intent, picks the
 * transport and starts a YokaCapturePlayer on a URL built from the config and the stream settings.
 * Touch controls, physical keys and a USB mouse become keyboard, mouse and gamepad messages for
 * the player. The gamepad state lives in buttons, the triggers and sticks, and it is sent whole on
 * every change. Menu choices that change transport or quality stop the player and start it again.
 * Player callbacks move to the UI thread to update the menu, post sticky EventBus statistics and
 * show status toasts.
 */
package com.calnelor.cloudgame.gameplay;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.yokaplayer.PlayOption;
import com.calnelor.yokaplayer.PlayerUserInfo;
import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.calnelor.yokaplayer.video.VideoStats;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import api.KeyboardKeyType;
import api.PlayerListener;
import api.PlayerStatus;
import api.ReportType;
import app.network.NetworkJitterTip;
import app.usb.input.InputListener;
import app.usb.input.UsbHostInputManager;
import app.util.SharedPrefs;
import app.util.TimeFormatter;
import controller.KeyCodeMapper;
import controller.StreamConfig;
import controller.StreamMonitor;
import input.CaptureViewListener;
import input.ControllerButtonType;
import input.MouseMode;
import input.OperationMode;
import model.IntCountHolder;
import model.IntValueHolder;
import model.StreamMonitorHolder;

/**
 * The game-play screen that the Computer tab opens on a linked computer ("game_play_config", a
 * GamePlayConfigBean): it plays the computer's stream on the address the link gave, and sends it
 * what the controls, the keys and the touches on the stream do.
 */
public class GamePlayActivity extends BaseGamePlayActivity implements PlayerListener, CaptureViewListener,
        InputListener {
    /** The trigger codes of the on-screen gamepad; every other code is a button bit. */
    public static final int LEFT_TRIGGER = 4369;
    public static final int RIGHT_TRIGGER = 8738;

    public GamePlayConfigBean config;
    public YokaCapturePlayer player;
    public StreamMonitor streamMonitor;
    public UsbHostInputManager usbInput;
    public NetworkJitterTip jitterTip;
    /**
     * Key into StreamConfig.transportNames, read by buildPlayUrl at each start.
     */
    public int connectType;
    /**
     * Latest average jitter from onVideoStats, recorded with each RTT sample; it is 0 until the
     * first stats arrive.
     */
    public int lastJitter;
    /**
     * elapsedRealtime at create, so the connected time shown ignores wall-clock changes.
     */
    public long startTime;
    /**
     * Gamepad button bitmask; only its low 16 bits are ever set, and it is sent as a short.
     */
    public int buttons;
    public byte leftTrigger;
    public byte rightTrigger;
    /** Left x, left y, right x, right y. */
    public final short[] sticks = new short[4];

    @Override
    public StreamConfig createStreamConfig() {
        // onCreate reads config after super.onCreate, so this must have run by then.
        config = (GamePlayConfigBean) getIntent().getSerializableExtra("game_play_config");
        return new StreamConfig(config.deviceId, null, config.token, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved choice wins. Otherwise transmitMode is parsed when it is a non-empty run of
        // digits, and anything else gives 1. A null transmitMode becomes the text "null", which is
        // not digits, so it also gives 1.
        connectType = SharedPrefs.getInt(this, "LAST_CONNECT_TYPE",
                TextUtils.isDigitsOnly(String.valueOf(config.transmitMode)) && !TextUtils.isEmpty(config.transmitMode)
                        ? Integer.parseInt(config.transmitMode) : 1);
        streamMonitor = new StreamMonitor(5);
        jitterTip = new NetworkJitterTip(this, rootView, true);
        player = new YokaCapturePlayer();
        player.setYokaPlayerListener(this);
        player.setEnabledStats(true);
        surfaceView.setRender(player);
        surfaceView.setYokaCaptureViewListener(this);
        usbInput = new UsbHostInputManager(this);
        usbInput.setListener(this);
        usbInput.start();
        startTime = SystemClock.elapsedRealtime();
        startPlay();
    }

    @Override
    protected void onDestroy() {
        // USB input stops first, so no more mouse events reach the player while it is torn down.
        // The player is stopped before it is destroyed.
        usbInput.stop();
        player.stop();
        player.destroy();
        p2pConnectCallback.done(config.deviceId, "exit");
        super.onDestroy();
    }

    /** scheme://ip:port?token=...&c=h264 and the session's size, bitrate and frame-rate fragments. */
    public String buildPlayUrl() {
        String transport = StreamConfig.transportNames.get(connectType);
        String scheme = TextUtils.isEmpty(transport) ? "udp" : transport;
        return scheme + "://" + config.ip + ":" + config.port + "?token=" + config.token
                + "&" + PlayOption.KEY_CODEC + "=" + PlayOption.VALUE_CODEC_H264
                + streamConfig.getSizeParams() + streamConfig.getBitrateParams() + streamConfig.getFrameRateParams();
    }

    public void startPlay() {
        PlayOption token = new PlayOption();
        // The token goes both into the URL and into the start options.
        token.key = PlayOption.KEY_TOKEN;
        token.value = config.token;
        // The player sends the microphone upstream when it may record.
        PlayOption mic = new PlayOption();
        mic.key = PlayOption.KEY_MIC;
        mic.value = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
        player.setMouseMode(streamConfig.getPositionMode());
        player.start(buildPlayUrl(), new PlayOption[]{token, mic});
    }

    public void restartPlay() {
        // Stopping first lets the same player start again on a URL built from the current
        // connectType and stream settings.
        player.stop();
        startPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectTypeChanged(IntCountHolder holder) {
        // Only stores the type. It takes effect at the next startPlay, such as the restart from
        // onConnectTypeSelected.
        connectType = holder.count;
    }

    // ---- the menu and its settings ----

    /** "Adjust the picture": pinching the stream zooms it instead of moving the mouse. */
    @Override
    public void onAdjustPicture() {
        surfaceView.setOperationMode(OperationMode.ADJUST);
    }

    /** Restart. */
    @Override
    public void onRestartConfirmed(long lastTapTime) {
        restartPlay();
    }

    /** Another connection type. */
    @Override
    public void onConnectTypeSelected() {
        restartPlay();
    }

    @Override
    public void onBind(MouseMode mouseMode) {
        surfaceView.setMouseMode(mouseMode);
        player.setMouseMode(mouseMode);
    }

    /** Another video quality or frame rate. */
    @Override
    public void onVideoQualityChanged() {
        restartPlay();
    }

    /** The mouse sensitivity from the settings' slider. */
    @Override
    public void onScale(float value) {
        // The value is stored in streamConfig, and the view gets it scaled by the display density;
        // for example, 1.5 on a density-2 screen gives 3.0.
        streamConfig.setAspectRatio(value);
        surfaceView.setMouseSensitivity(value * getResources().getDisplayMetrics().density);
    }

    /** Shut the computer down: the stream ends with the screen. */
    @Override
    public void onShutdown() {
        finish();
    }

    /** 0 keeps the picture's proportions, 1 stretches it over the screen. */
    @Override
    public void onSelect(int scaleMode) {
        // Any value other than 0 stretches.
        surfaceView.setScaleType(scaleMode == 0 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onThreeFingerTap() {
        gamePlayMenu.toggleExpand();
    }

    // ---- what the controls send ----

    /** Keyboard and mouse keys: HID usage codes, and 10000-10004 for the mouse's buttons and wheel. */
    @Override
    public void onShiftChanged(boolean pressed, int code) {
        // 10000, 10001 and 10004 send mouse buttons 1, 3 and 2. Every code not listed is sent as a
        // keyboard key.
        switch (code) {
            case 10000:
                player.sendMouseButton(pressed, (byte) 1);
                break;
            case 10001:
                player.sendMouseButton(pressed, (byte) 3);
                break;
            case 10004:
                player.sendMouseButton(pressed, (byte) 2);
                break;
            case 10002:
            case 10003:
                // The wheel moves one step per press, 1 for 10002 and -1 for 10003, and a release
                // sends nothing.
                if (pressed) {
                    player.sendMouseScroll((char) (code == 10002 ? 1 : -1));
                }
                break;
            default:
                player.sendKeyboardEvent(code, pressed);
        }
    }

    /** Gamepad buttons: XInput button bits, and the two trigger codes. */
    @Override
    public void onKeyState(boolean pressed, int scanCode) {
        if (scanCode == LEFT_TRIGGER) {
            // The triggers are all or nothing: fully pressed (255, stored in a byte) or released.
            leftTrigger = (byte) (pressed ? 255 : 0);
        } else if (scanCode == RIGHT_TRIGGER) {
            rightTrigger = (byte) (pressed ? 255 : 0);
        } else {
            // Only the low 16 bits of the code count. For example, pressing 0x0010 and then 0x1000
            // gives buttons 0x1010, and releasing 0x0010 leaves 0x1000.
            buttons = pressed ? buttons | (scanCode & 0xFFFF) : buttons & ~(scanCode & 0xFFFF);
        }
        // The whole pad state is sent again, not only the button that changed.
        sendControllerState();
    }

    /** An analog stick, from -1 to 1 on each axis: pointer 0 the left stick, 1 the right. */
    @Override
    public void onPointerMove(float x, float y, int pointerId) {
        // pointerId must be 0 or 1, since four slots hold two sticks. An axis value of 0.5 becomes
        // 16383, and -1 becomes -32767.
        sticks[pointerId * 2] = (short) (x * Short.MAX_VALUE);
        sticks[pointerId * 2 + 1] = (short) (y * Short.MAX_VALUE);
        sendControllerState();
    }

    public final void sendControllerState() {
        // Every call sends the full current state, always with the XBOX button type.
        player.sendControllerInput(true, (short) 0, (short) 0, (short) buttons, leftTrigger, rightTrigger,
                sticks[0], sticks[1], sticks[2], sticks[3], ControllerButtonType.XBOX);
    }

    /** A physical keyboard's keys go to the stream; back and volume keys stay with the device. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan code 0 means the key has no mapping, so it goes to normal handling like back and
        // volume.
        int scanCode = KeyCodeMapper.toScanCode(event);
        if (KeyCodeMapper.isBackOrVolumeKey(event.getKeyCode()) || scanCode == 0) {
            return super.dispatchKeyEvent(event);
        }
        // ACTION_MULTIPLE events are taken but not sent. Down sends a press, and any other action
        // sends a release.
        if (event.getAction() != KeyEvent.ACTION_MULTIPLE) {
            player.sendKeyboardEvent(scanCode, event.getAction() == KeyEvent.ACTION_DOWN);
        }
        return true;
    }

    // ---- a USB mouse (UsbHostInputManager) ----

    @Override
    public void onMouseMove(short x, short y) {
        player.sendMouseMoveEvent(x, y);
    }

    @Override
    public void onKeyEvent(boolean down, byte code) {
        player.sendMouseButton(down, code);
    }

    @Override
    public void onCharInput(char code) {
        // The char from the USB listener is passed straight on as the wheel value.
        player.sendMouseScroll(code);
    }

    // ---- what the player reports ----

    @Override
    public void onKeyboardEvent(KeyboardKeyType type, boolean pressed) {
        // Only a press opens the on-screen keyboard, and that is done on the UI thread.
        if (pressed) {
            runOnUiThread(this::onOpenKeyboard);
        }
    }

    @Override
    public void onNetworkDelay(int rtt) {
        // Each RTT sample refreshes the menu's latency and connected time and records the sample
        // with the latest jitter. Sticky posts let later subscribers still get the last values;
        // for example, 125400 ms connected posts 125 seconds.
        runOnUiThread(() -> {
            gamePlayMenu.showLatency(rtt);
            long connected = SystemClock.elapsedRealtime() - startTime;
            gamePlayMenu.setConnectTime(TimeFormatter.formatDuration(connected));
            streamMonitor.recordSample(rtt, lastJitter);
            EventBus.getDefault().postSticky(new IntValueHolder((int) (connected / 1000)));
            EventBus.getDefault().postSticky(new StreamMonitorHolder(streamMonitor.getMonitoringBean()));
        });
    }

    @Override
    public void onVideoStats(VideoStats stats) {
        // Kept for the next onNetworkDelay sample and passed to the jitter tip.
        lastJitter = stats.avgJitter;
        jitterTip.onLatencySample(stats.avgJitter);
    }

    @Override
    public void onReport(ReportType type, JSONObject report) {
    }

    @Override
    public void onStatusChanged(PlayerStatus status, PlayerUserInfo userInfo) {
        runOnUiThread(() -> {
            // The first IDR frame marks the game as started. START and HANDSHAKE_SUCCESS pass
            // silently, and every other status shows a toast with the player's description, or the
            // status name when there is none.
            if (status == PlayerStatus.RECV_FIRST_IDR) {
                gamePlayMenu.gameStarted = true;
                p2pConnectCallback.handleEventInAc();
            } else if (status != PlayerStatus.START && status != PlayerStatus.HANDSHAKE_SUCCESS) {
                Toast.makeText(this, userInfo == null ? status.name() : userInfo.desc, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
