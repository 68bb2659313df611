/*
 * Opens GamePlayActivity with a config bean in the intent, a bound UsbService and a GL10 proxy for
 * the surface, then checks what reaches the player: the play URL, keyboard inputs and a restart
 * after a quality change. The helpers read player state through reflection on private members and
 * are shared with GameLayoutsTest. The exit test first links a device through P2pProcessManager,
 * then checks that both the server and the agent see the link end.
 */
package com.calnelor.cloudgame.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.limore.manager.P2pProcessManager;
import com.calnelor.limore.tools.EventArg;
import com.calnelor.limore.tools.JnaP2pUtils;
import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.calnelor.yokaplayer.usb.UsbService;
import com.raldavik.limore.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import standin.WithStandInServer;

/** The game-play screen as the Computer tab opens it, on the player's stand-in and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest extends WithStandInServer {
    /** The screen that open() started last. */
    static ActivityController<GamePlayActivity> screen;

    /** The screen from DeviceInfoViewModel's intent, with its GL surface up. */
    static GamePlayActivity open() {
        GamePlayConfigBean bean = new GamePlayConfigBean();
        bean.ip = "127.0.0.1";
        bean.port = "20008";
        bean.token = "link-token";
        bean.playMode = "1";
        bean.transmitMode = "1";
        bean.deviceId = "device-1";
        // The USB mouse's service binds as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UsbService.class),
                Robolectric.setupService(UsbService.class).onBind(null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class);
        intent.putExtra("game_play_config", bean);
        screen = Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        GamePlayActivity activity = screen.get();
        // Every GL10 method on the proxy answers the string "GPU", so calls such as glGetString
        // get a name, while a method with a primitive return would throw ClassCastException if
        // called.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> "GPU");
        activity.surfaceView.onSurfaceCreated(gl, null);
        // Created, then changed, the order a GLSurfaceView renderer receives them in, with a 1920
        // by 1080 surface.
        activity.surfaceView.onSurfaceChanged(gl, 1920, 1080);
        return activity;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 checks 20 ms apart, about five seconds, idling the main looper between checks
        // so posted work and callbacks run.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String playedUrl(YokaCapturePlayer player) throws Exception {
        // Reflection reads the private field that holds the last URL the player was given.
        Field url = YokaCapturePlayer.class.getDeclaredField("mLatestPlayUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    static String inputs(YokaCapturePlayer player) throws Exception {
        Method stats = YokaCapturePlayer.class.getDeclaredMethod("_getVideoStatJson", long.class);
        stats.setAccessible(true);
        // The private stats method takes the native pointer and returns JSON whose input array
        // lists the inputs sent; the array's toString keeps each entry quoted and comma-separated,
        // which is why the asserts search for quoted, adjacent strings.
        return new JSONObject((String) stats.invoke(player, player.mNativePtr)).getJSONArray("input").toString();
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make one tap on the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theScreenPlaysTheLinkedAddressAndAnOnScreenKeyReachesThePlayer() throws Exception {
        GamePlayActivity activity = open();
        assertTrue(playedUrl(activity.player), playedUrl(activity.player).startsWith("udp://127.0.0.1:20008?token=link-token"));
        assertTrue(activity.gamePlayMenu.gameStarted);
        assertTrue(BaseGamePlayActivity.gameRunning);

        // Opening the on-screen keyboard from the menu makes key views such as Q visible.
        activity.findViewById(R.id.layout_keyboard).performClick();
        View keyQ = activity.findViewById(R.id.id_q);
        assertEquals(View.VISIBLE, keyQ.getVisibility());
        // The assert below matches the press and release with only a comma between them, so they
        // must be consecutive entries.
        tap(keyQ);
        // Q is HID usage 20: a press (event 3) and a release (event 4).
        assertTrue(inputs(activity.player), inputs(activity.player).contains("\"keyboard 20 3 0\",\"keyboard 20 4 0\""));

        // Enter is the main Enter key's usage, 40, and a press whose gesture is cancelled is released.
        long now = SystemClock.uptimeMillis();
        View enter = activity.findViewById(R.id.id_enter);
        enter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        enter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // Matching the pair as adjacent entries shows that the cancel produced the release right
        // after the press.
        assertTrue(inputs(activity.player), inputs(activity.player).contains("\"keyboard 40 3 0\",\"keyboard 40 4 0\""));
    }

    @Test
    public void theMenusVideoQualityChoiceRestartsThePlayerWithIt() throws Exception {
        GamePlayActivity activity = open();
        // The picture menu opens a settings dialog; the high-quality choice must restart the
        // player, and the wait ends once the new URL carries &vb=5.0.
        activity.findViewById(R.id.layout_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.id_high_quality).performClick();
        await(() -> {
            try {
                return playedUrl(activity.player).contains("&vb=5.0");
            } catch (Exception e) {
                // A BooleanSupplier cannot throw checked exceptions, so reflection errors are
                // wrapped in an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void exitEndsTheLinkAtTheAgentAndAtTheServer() throws Exception {
        // The Computer tab's link to the device (DeviceInfoViewModel.tryLink)
        P2pProcessManager p2p = P2pProcessManager.Companion.getInstance();
        // Links device-1 through the agent and asks for a link id; the server's list of open links
        // must hold that id before the screen opens.
        p2p.initAgent("google-token");
        p2p.linkDevice("device-1", "1234");
        String linkId = p2p.requestLinkId("device-1", 2, 1);
        assertTrue(server.openLinks().contains(linkId));

        GamePlayActivity activity = open();
        activity.findViewById(R.id.layout_exit).performClick();
        // Confirming the exit dialog only finishes the activity; destroy() below runs the teardown
        // after which the link must leave the server's list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
        screen.destroy();
        // The server-side end arrives asynchronously after destroy, so it is awaited rather than
        // checked at once.
        await(() -> !server.openLinks().contains(linkId));
        // The agent's last event is the link's end; after its close it hands out what it queued without waiting.
        p2p.closeAgent();
        String last = "";
        // last keeps the final event read before the loop stops, and that event must name both the
        // done event and device-1.
        for (String e; !(e = JnaP2pUtils.INSTANCE.P2PAgentEvent(new EventArg.ByValue()).event).isEmpty(); ) last = e;
        assertTrue(last, last.contains("EVT_L2R_DONE") && last.contains("device-1"));
    }
}
