/*
 * Runs YokaCapturePlayer on a real YokaCaptureGLSurfaceView under Robolectric. startOnView builds
 * a fresh view and player and records every status and report the listener gets into the shared
 * lists. It then starts playback and raises the GL surface callbacks itself. Each test then checks
 * the status sequence, the last report, or the JSON that nativeStats reads back for the player.
 * startOnView also stores the view in the view field, so the touch test must call it before it
 * sends events.
 */
package com.calnelor.yokaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.calnelor.yokaplayer.video.VideoStats;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import api.KeyboardKeyType;
import api.PlayerListener;
import api.PlayerStatus;
import api.ReportType;

/** The stream player on its GL view, against the player library's stand-in (stubs/native). */
@RunWith(RobolectricTestRunner.class)
public class YokaCapturePlayerTest {
    /**
     * Statuses in the order the listener received them. JUnit makes a new instance for each test
     * method, so this list starts empty in every test.
     */
    private final List<PlayerStatus> statuses = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();

    /**
     * Returns a started player whose view has already seen surface creation and a 1920x1080 size
     * change.
     */
    private YokaCapturePlayer startOnView(String url, PlayOption... options) {
        YokaCaptureGLSurfaceView view = new YokaCaptureGLSurfaceView(RuntimeEnvironment.getApplication(), null);
        YokaCapturePlayer player = new YokaCapturePlayer();
        // Binds the player as the view's renderer before any surface callback is raised.
        view.setRender(player);
        // Only reports and status changes are kept. Keyboard, delay and stats callbacks are
        // dropped.
        player.setYokaPlayerListener(new PlayerListener() {
            public void onKeyboardEvent(KeyboardKeyType type, boolean pressed) {}
            public void onNetworkDelay(int rtt) {}
            public void onVideoStats(VideoStats stats) {}
            public void onReport(ReportType type, JSONObject report) { reports.add(report); }
            public void onStatusChanged(PlayerStatus status, PlayerUserInfo userInfo) { statuses.add(status); }
        });
        // Started before the GL surface exists, as a screen does: the start waits for the surface,
        // which the GL thread reports through the view.
        player.start(url, options);
        // Every GL10 call reaches this handler and gets the string "GPU" back. A String query such
        // as glGetString answers with it, and void calls ignore it.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> "GPU");
        // Created first, then changed, which is the order a GLSurfaceView renderer gets them.
        view.onSurfaceCreated(gl, null);
        view.onSurfaceChanged(gl, 1920, 1080);
        this.view = view;
        return player;
    }

    private YokaCaptureGLSurfaceView view;

    @Test
    public void startedOnAnAddressThePlayerShowsTheStreamAndTakesTouchesAsMouseClicks() throws Exception {
        YokaCapturePlayer player = startOnView("udp://127.0.0.1:20008?uid=7&c=h264&cursor=1");
        // No waiting is done, so all three statuses must already be recorded, in this order, by
        // the time startOnView returns.
        assertEquals(List.of(PlayerStatus.START, PlayerStatus.HANDSHAKE_SUCCESS, PlayerStatus.RECV_FIRST_IDR), statuses);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the device has been up longer than a gesture
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and the point (100, 100), with no meta state, so this is
        // a tap of zero duration.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));

        String input = nativeStats(player).getJSONArray("input").toString();
        // A tap in the relative (touchpad) mode is a left click: button event 7 (down) then 8 (up).
        assertTrue(input, input.contains("\"mouse_button 7 1\",\"mouse_button 8 1\""));
    }

    /** What the player library's stand-in reports it was sent. */
    private static JSONObject nativeStats(YokaCapturePlayer player) throws Exception {
        // Reflection is used because _getVideoStatJson is not public. It takes the native pointer
        // as a long and returns a JSON string.
        Method stats = YokaCapturePlayer.class.getDeclaredMethod("_getVideoStatJson", long.class);
        stats.setAccessible(true);
        return new JSONObject((String) stats.invoke(player, player.mNativePtr));
    }

    @Test
    public void withTheMicrophoneOptionThePlayerSendsWhatTheRecorderReads() throws Exception {
        // Each read reports the full requested size but writes nothing, so the recorder sees
        // buffers full of zeros.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                return size;
            }
        });
        PlayOption mic = new PlayOption();
        mic.key = PlayOption.KEY_MIC;
        mic.value = "1";
        YokaCapturePlayer player = startOnView("udp://127.0.0.1:20008?uid=7&c=h264", mic);
        // mic_bytes grows after start returns. The loop polls up to 250 times at 20 ms, about 5 s,
        // and stops as soon as the value is non-zero.
        for (int i = 0; i < 250 && nativeStats(player).getLong("mic_bytes") == 0; i++) Thread.sleep(20);
        assertTrue(nativeStats(player).getLong("mic_bytes") > 0);
        player.stop();
    }

    @Test
    public void anAddressThePlayerCannotReadFailsTheConnectionAndIsReported() throws Exception {
        // Unlike the first test's address, this one has no port after the host.
        startOnView("udp://127.0.0.1?uid=7&c=h264");
        // The connection fails straight after START, so no handshake status appears.
        assertEquals(List.of(PlayerStatus.START, PlayerStatus.CONNECT_FAILED), statuses);
        // Needs at least one report; an empty list throws IndexOutOfBoundsException here.
        JSONObject last = reports.get(reports.size() - 1);
        assertEquals("ClientConnect", last.getString("ReportType"));
        assertEquals(10006, last.getJSONObject("ReportData").getInt("Result"));
    }
}
