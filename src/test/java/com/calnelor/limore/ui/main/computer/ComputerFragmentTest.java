/*
 * Drives the Computer tab inside MainActivity under Robolectric, against the test server and the
 * P2P agent reached through P2pProcessManager. open builds Main, taps the third bottom-bar item
 * and waits for two devices; it fills the activity and fragment fields that view, rowView and the
 * tests read, so it must run first in each test. click waits out the app's click debounce before
 * tapping, and await runs the main looper until a condition holds. The tests cover the device list
 * and its guide, connecting by id and password to the game play screen, and setting a note on a
 * device and kicking it.
 */
package com.calnelor.limore.ui.main.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.cloudgame.bean.GamePlayConfigBean;
import com.calnelor.cloudgame.gameplay.GamePlayActivity;
import com.calnelor.limore.bean.DeviceInfo;
import com.calnelor.limore.bean.LoginReq;
import com.calnelor.limore.bean.UpdateDeviceTagReq;
import com.calnelor.limore.input.FloatEditorActivity;
import com.calnelor.limore.manager.P2pProcessManager;
import com.calnelor.limore.ui.main.MainActivity;
import com.calnelor.limore.ui.dialog.ConfirmKickDialog;
import com.calnelor.limore.ui.dialog.InputPwdDialog;
import com.calnelor.limore.ui.dialog.InstructionDialog;
import com.calnelor.yokaplayer.usb.UsbService;
import com.raldavik.limore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import account.UserManager;
import api.DeviceApi;
import api.LoginApi;
import app.network2.HttpClient;
import standin.WithStandInServer;

/** The Computer tab, from Main, against the server stand-in and the P2P agent's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ComputerFragmentTest extends WithStandInServer {
    /**
     * Set by open and null until it has run; it is the activity whose fragment manager and started
     * intents the tests read.
     */
    private FragmentActivity activity;
    private ComputerFragment fragment;

    /** Main, then its third tab. */
    private void open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = main;
        // Child 2 of the bottom bar is the third tab; the pager's current item being 2 confirms
        // the switch.
        main.getDataBinding().bottomLayout.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.getDataBinding().viewPager.getCurrentItem());
        fragment = (ComputerFragment) find(main.getSupportFragmentManager(), ComputerFragment.class);
        // The device list comes from the server asynchronously, so open returns only once both
        // devices are in the adapter.
        await(() -> fragment.getAdapter().getItems().size() == 2);
    }

    /**
     * Up to 750 rounds of a 20 ms real sleep followed by idle, about 15 s, before failing with
     * "timed out"; idle runs only tasks due at the looper's current time and does not move its
     * clock.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A click past the app's 100 ms debounce of repeated clicks. */
    private static void click(View view) throws InterruptedException {
        // Sleeping 110 ms of real time first means two clicks in a row are never taken as one
        // repeated click.
        Thread.sleep(110);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        // Searches the whole device list, header included, for the first view with this id, or
        // null if none is laid out.
        return fragment.getMDataBinding().recyclerDeviceList.findViewById(id);
    }

    /** The view with this id in the device row at position (after the header). */
    private View rowView(int position, int id) {
        RecyclerView recycler = fragment.getMDataBinding().recyclerDeviceList;
        // position + 1 skips the header at adapter position 0, so device 1 is adapter position 2;
        // findViewByPosition gives null for a row not laid out.
        return recycler.getLayoutManager().findViewByPosition(position + 1).findViewById(id);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /**
     * Checks the two listed devices, a note set through the API showing after the agent's init
     * reloads, and the instructions' copy button.
     */
    @Test
    public void tabListsTheServersDevicesAndItsInstructionsCopyTheDownloadAddress() throws Exception {
        open();
        List<DeviceInfo> devices = fragment.getAdapter().getItems();
        assertEquals("PC-100200", devices.get(0).getDevice_id());
        assertEquals("PC-300400", devices.get(1).getDevice_id());
        // With devices the guide is not shown
        assertNull(view(R.id.layout_guide));

        // The P2P agent's init (at sign-in) reloads the list: a note set elsewhere shows
        HttpClient.instance.createService(DeviceApi.class).updateDeviceTag(new UpdateDeviceTagReq("den", "PC-100200")).execute();
        // An error text of "nil" is how initAgent reports success; the reload it starts is what
        // puts "den" into row 0.
        assertEquals("nil", P2pProcessManager.Companion.getInstance().initAgent("google-token").getErr());
        await(() -> "den".equals(fragment.getAdapter().getItems().get(0).getLab()));

        click(view(R.id.tv_helps));
        // The dialog is added to the fragment's child manager and its view created later, so both
        // are awaited before its binding is used.
        await(() -> find(fragment.getChildFragmentManager(), InstructionDialog.class) != null);
        InstructionDialog instructions = (InstructionDialog) find(fragment.getChildFragmentManager(), InstructionDialog.class);
        await(() -> instructions.getView() != null);
        click(instructions.getMDataBinding().layoutCopy);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(activity.getString(R.string.apk_download_address), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSavedUserConnectingByIdAndPasswordLinksAndOpensTheGamePlayScreen() throws Exception {
        // A saved user whose agent is not started (the app started again): Main starts it
        UserManager.instance.saveLoginRes(HttpClient.instance.createService(LoginApi.class).login(new LoginReq(1, "t")).execute().body().getData());
        // Closing the agent after the fresh login leaves it stopped, so opening Main must start it
        // again.
        P2pProcessManager.Companion.getInstance().closeAgent();
        open();
        FragmentManager manager = activity.getSupportFragmentManager();

        // An empty id is refused before any dialog
        click(view(R.id.layout_conn));
        // The extra 200 ms and looper run give any dialog time to appear before asserting that
        // none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(manager, InputPwdDialog.class));

        ((EditText) view(R.id.ed_computer)).setText("PC-100200");
        click(view(R.id.layout_conn));
        // The password dialog is shown through the activity's fragment manager, not the
        // fragment's.
        await(() -> find(manager, InputPwdDialog.class) != null);
        InputPwdDialog dialog = (InputPwdDialog) find(manager, InputPwdDialog.class);

        // An empty password keeps the dialog open
        click(dialog.getMDataBinding().tvSubmit);
        assertTrue(dialog.isAdded());
        // peekNextStartedActivity leaves the queue untouched, so the check that nothing started
        // consumes no intent.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        dialog.getMDataBinding().edPwd.setText("1234");
        click(dialog.getMDataBinding().tvSubmit);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), started.getComponent().getClassName());
        GamePlayConfigBean bean = (GamePlayConfigBean) started.getSerializableExtra("game_play_config");
        // The agent's start port for the same link is read back; the screen must use that port
        // plus 8, so a start port of 50000 gives 50008.
        String startPort = P2pProcessManager.Companion.getInstance().linkDevice("PC-100200", "1234").startport;
        // The screen connects to the loopback address, not to the device itself.
        assertEquals("127.0.0.1", bean.ip);
        assertEquals(String.valueOf(Integer.parseInt(startPort) + 8), bean.port);
        assertEquals("PC-100200", bean.deviceId);
        assertEquals("PC-100200", P2pProcessManager.Companion.getInstance().getRelayNetMode());

        // The USB mouse's service binds as on a device.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, UsbService.class), Robolectric.setupService(UsbService.class).onBind(null));
        // The mapping set just above hands bindService the binder of a UsbService set up by
        // Robolectric, so the game play screen's bind finds a service.
        GamePlayActivity screen = Robolectric.buildActivity(GamePlayActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void noteAndKickReachTheServerAndShowOnRefresh() throws Exception {
        open();
        // Row 1 is the second device in the list.
        click(rowView(1, R.id.iv_note));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloatEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The note editor is built from the intent the row started, so it edits that row's device.
        FloatEditorActivity note = Robolectric.buildActivity(FloatEditorActivity.class, editor).setup().get();
        ((EditText) note.findViewById(R.id.ed_notes)).setText("office");
        note.findViewById(R.id.layout_confirm).performClick();
        // Confirming the note finishes the editor at once; the list then shows the note after its
        // reload.
        assertTrue(note.isFinishing());
        await(() -> "office".equals(fragment.getAdapter().getItems().get(1).getLab()));

        click(rowView(1, R.id.iv_close));
        FragmentManager manager = activity.getSupportFragmentManager();
        await(() -> find(manager, ConfirmKickDialog.class) != null);
        click(((ConfirmKickDialog) find(manager, ConfirmKickDialog.class)).getMDataBinding().tvConfirm);
        // Kicking drops the device from the adapter right away, leaving one row.
        await(() -> fragment.getAdapter().getItems().size() == 1);

        // The refreshed list is the server's: the note kept, the device kicked off line
        List<DeviceInfo> before = fragment.getAdapter().getItems();
        click(view(R.id.layout_refresh));
        // The list shown before is kept by reference; a refresh installs a new list object, which
        // the identity check waits for.
        await(() -> fragment.getAdapter().getItems() != before);
        // After the refresh the kicked device is back at index 1, now with its note and getKick
        // true.
        DeviceInfo laptop = fragment.getAdapter().getItems().get(1);
        assertEquals("office", laptop.getLab());
        assertTrue(laptop.getKick());
    }
}
