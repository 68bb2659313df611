/*
 * Opens Main for a user signed in through a real login call to the test server from
 * WithStandInServer. Cached values first set up an unreported invite. The test then polls the main
 * looper until the update and prize dialogs appear, and checks that the invite reached the saved
 * user. A second Main shows that the guide and letter dialogs appear only once. Finally it pushes
 * a socket message until a DeviceOnlineEvent arrives on EventBus.
 */
package com.calnelor.limore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.calnelor.limore.bean.LoginReq;
import com.calnelor.limore.ui.dialog.NewUserGuideDialog;
import com.calnelor.limore.ui.dialog.PrizeDialog;
import com.calnelor.limore.ui.dialog.TitleContentDialog;
import com.calnelor.limore.ui.dialog.UpdateVersionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.UserManager;
import api.LoginApi;
import app.network2.HttpClient;
import event.DeviceOnlineEvent;
import viewmodel.CacheUtils;
import standin.WithStandInServer;

/** Main for a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithStandInServer {

    public static class DeviceOnlineSubscriber {
        /**
         * A count of one lets the first delivery release a wait made on another thread.
         */
        final CountDownLatch received = new CountDownLatch(1);

        @Subscribe
        public void onEvent(DeviceOnlineEvent event) {
            received.countDown();
        }
    }

    @Test
    public void mainShowsTheNewerVersionThePrizeOfAPendingInviteAndTheOneTimeDialogsAndConnectsTheLiveSocket() throws Exception {
        UserManager.instance.saveLoginRes(HttpClient.instance.createService(LoginApi.class).login(new LoginReq(1, "t")).execute().body().getData());
        // What the install referrer left: an invite not yet reported.
        CacheUtils.put("invite_user", "D42");
        CacheUtils.put("invite_is_upload", false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager dialogs = main.getSupportFragmentManager();
        UpdateVersionDialog update = null;
        // The update and prize dialogs come from separate responses, so the loop runs until both
        // are present, up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && (update == null || dialogs.findFragmentByTag("") == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment shown : dialogs.getFragments()) {
                // Keeps the last UpdateVersionDialog among the current fragments and keeps any
                // earlier one when none is shown now.
                update = shown instanceof UpdateVersionDialog ? (UpdateVersionDialog) shown : update;
            }
        }
        assertEquals("1.2.0", update.getData().getVersion());
        assertTrue(dialogs.findFragmentByTag("") instanceof PrizeDialog);
        // The saved user's register_channel now holds the cached invite value, which shows the
        // pending invite was applied.
        assertEquals("D42", UserManager.instance.getLoginRes().getRegister_channel());
        // The guide and the letter show once.
        assertTrue(dialogs.getFragments().stream().anyMatch(shown -> shown instanceof NewUserGuideDialog));
        assertTrue(dialogs.getFragments().stream().anyMatch(shown -> shown instanceof TitleContentDialog));
        // A second Main in the same run must not show the guide or the letter again, so their
        // shown state persists between screens.
        FragmentManager again = Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.getFragments().stream().anyMatch(shown -> shown instanceof NewUserGuideDialog || shown instanceof TitleContentDialog));

        DeviceOnlineSubscriber subscriber = new DeviceOnlineSubscriber();
        EventBus.getDefault().register(subscriber);
        // The message is pushed again each round because the live socket may not be connected yet.
        // Each round waits 50 ms on the latch and then idles the main looper, for up to 100
        // rounds.
        for (int i = 0; i < 100 && subscriber.received.getCount() > 0; i++) {
            server.pushToSockets("{\"action\":10002,\"data\":{\"act_id\":1,\"scope\":1,\"device_id\":\"PC-100200\"}}");
            subscriber.received.await(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, subscriber.received.getCount());
    }
}
