/*
 * Robolectric tests that build a gamepad or keyboard layout in GamePlayActivity's editor, save it
 * under a name, then load it back by id with useController and check both the keys on screen and
 * the input strings sent to the player. The helpers open the controller panel and press its add
 * button, fill and submit the save dialog, count or find TextView keys among gameContainer's
 * children, and build the MyControllerBean that useController is given. The tests use open, await
 * and inputs from GamePlayActivityTest, and the base class's server answers the save.
 */
package com.calnelor.cloudgame.gameplay;

import static com.calnelor.cloudgame.gameplay.GamePlayActivityTest.await;
import static com.calnelor.cloudgame.gameplay.GamePlayActivityTest.inputs;
import static com.calnelor.cloudgame.gameplay.GamePlayActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.raldavik.limore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.WithStandInServer;

/** Gamepad and keyboard layouts: made in their editors, saved to the server stand-in, read back. */
@RunWith(RobolectricTestRunner.class)
public class GameLayoutsTest extends WithStandInServer {

    /**
     * Only direct children of gameContainer are checked, and a child counts only if it is a
     * TextView whose text equals the given string exactly. A key wrapped inside another layout
     * would not be counted. For example, the default pad gives 1 for "X", and adding an X key
     * makes it 2.
     */
    private static int countText(GamePlayActivity activity, String text) {
        int count = 0;
        for (int i = 0; i < activity.gameContainer.getChildCount(); i++) {
            View child = activity.gameContainer.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                count++;
            }
        }
        return count;
    }

    /** The last key on the screen that shows this text. */
    private static View keyWithText(GamePlayActivity activity, String text) {
        // key is overwritten on each match, so the last match wins. If nothing matches, this
        // returns null, and the caller's dispatchTouchEvent would then throw.
        View key = null;
        for (int i = 0; i < activity.gameContainer.getChildCount(); i++) {
            View child = activity.gameContainer.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) key = child;
        }
        return key;
    }

    /** The "my controllers" panel's add button, for a gamepad or a keyboard layout. */
    private static void addLayout(GamePlayActivity activity, boolean handle) {
        // The panel is built before its buttons are looked up. The select button picks the layout
        // type before add opens the editor. Idling the main looper then runs the posted work, so
        // the editor's views exist before the test asserts on them.
        activity.initControllerPanel();
        activity.findViewById(handle ? R.id.id_select_handle : R.id.id_select_keyboard).performClick();
        activity.findViewById(R.id.id_add_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Names the layout in the save dialog and saves it; answers the id the server gave it. */
    private static int save(GamePlayActivity activity, String name) throws InterruptedException {
        // This reads the most recently shown dialog, so it must run after the editor's save button
        // has opened the save dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_gameplay_upload_name)).setText(name);
        dialog.findViewById(R.id.id_gameplay_save).performClick();
        // Waits until currentIndex exceeds 2, which the test takes as the server's reply having
        // set it. That value is then returned as the saved layout's id.
        await(() -> activity.controllerPanel.currentIndex > 2);
        return activity.controllerPanel.currentIndex;
    }

    /**
     * Only the id and the type are set, which is all useController is given to find the layout.
     */
    private static MyControllerBean saved(int id, int type) {
        MyControllerBean bean = new MyControllerBean();
        bean.controllerID = id;
        bean.controllerType = type;
        return bean;
    }

    @Test
    public void aNewGamepadStartsFromTheDefaultAndAnAddedKeyIsSavedAndReadBack() throws Exception {
        GamePlayActivity activity = open();
        addLayout(activity, true);
        assertTrue(GameControlOverlay.isEditMode);
        // The stream, 12 keys, both sticks and the direction pad.
        assertEquals(16, activity.gameContainer.getChildCount());
        // The default gamepad shows exactly one X key.
        assertEquals(1, countText(activity, "X"));

        activity.findViewById(R.id.id_add_key).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_x).performClick();
        assertEquals(2, countText(activity, "X"));

        activity.findViewById(R.id.id_save).performClick();
        int id = save(activity, "My pad");

        // Stopping the handle and clearing extra views leaves the editor and drops its keys. After
        // that, the count of 17 (the 16 default children plus the added X) comes only from the
        // layout that was read back.
        activity.controllerPanel.stopHandle();
        activity.controllerPanel.clearExtraViews();
        activity.useController(saved(id, MyControllerBean.CONTROLLER_HANDLE));
        await(() -> activity.gameContainer.getChildCount() == 17);
        assertEquals(2, countText(activity, "X"));

        // Out of the editor, the A button presses the gamepad's A (button bit 4096) on the stream.
        View buttonA = keyWithText(activity, "A");
        long now = SystemClock.uptimeMillis();
        // A touch down at (5, 5) on the A key. The expected controller string carries 4096 in the
        // button field.
        buttonA.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(inputs(activity.player), inputs(activity.player).contains("\"controller 1 0 0 4096 0 0 0 0 0 0 1\""));
    }

    @Test
    public void aKeyboardLayoutIsResetAndSavedAndReadBack() throws Exception {
        GamePlayActivity activity = open();
        addLayout(activity, false);
        assertTrue(KeyBoardController.keyboardShown);

        // Input mode 1 opens the key picker dialog. Picking W adds one W key, and reset then
        // removes it, so the count goes from 1 to 0.
        activity.keyBoardController.setInputMode(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_w).performClick();
        assertEquals(1, countText(activity, "W"));
        activity.findViewById(R.id.id_reset).performClick();
        assertEquals(0, countText(activity, "W"));

        activity.keyBoardController.setInputMode(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_w).performClick();
        activity.findViewById(R.id.id_save).performClick();
        int id = save(activity, "My keys");

        // The keyboard editor is stopped before loading, so the W found afterwards comes from the
        // saved layout.
        activity.controllerPanel.stopKeyBoard();
        activity.useController(saved(id, MyControllerBean.CONTROLLER_KEYBOARD));
        await(() -> countText(activity, "W") == 1);

        // Pressed, released and pressed again, W (usage 26) repeats once a second on, not twice.
        View keyW = keyWithText(activity, "W");
        long now = SystemClock.uptimeMillis();
        // Down, up and down all use the same timestamp, and then the looper runs 1000 ms of
        // delayed work.
        keyW.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        keyW.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        keyW.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Splitting on the string and subtracting 1 counts how many times it occurs, unless the
        // text ends with that string: split drops trailing empty strings, so the count would then
        // be one lower. Exactly 3 occurrences are expected.
        assertEquals(inputs(activity.player), 3, inputs(activity.player).split("keyboard 26 3").length - 1);
    }
}
