package com.calnelor.cloudgame.gameplay;

import static com.calnelor.cloudgame.gameplay.GamePlayActivityTest.await;
import static com.calnelor.cloudgame.gameplay.GamePlayActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.common.network.ServerSettings;
import com.raldavik.limore.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import controller.ControllerViewHolder;
import controller.MyControllerAdapter;
import standin.StandInServer;

/** The game screen's "my controllers" panel against the server stand-in's saved layouts. */
@RunWith(RobolectricTestRunner.class)
public class MyControllersTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty(ServerSettings.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSettings.PROPERTY);
    }

    private static MyControllerAdapter tab(GamePlayActivity activity, int tabId) throws InterruptedException {
        activity.findViewById(tabId).performClick();
        MyControllerFragment fragment = (MyControllerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.id_keyboards);
        await(() -> fragment.adapter.getItems().size() == 2);
        return fragment.adapter;
    }

    private static ControllerViewHolder row(GamePlayActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        return (ControllerViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theListIsLikedAndRenamedOnTheServer() throws Exception {
        GamePlayActivity activity = open();
        activity.initControllerPanel();
        MyControllerAdapter official = tab(activity, R.id.id_recommend);
        assertEquals("Star Drift keys", official.getItems().get(0).controllerName);
        assertEquals(3, official.getItems().get(0).thumbUpNum);

        row(activity, 0).thumbLayout.performClick();
        await(() -> official.getItems().get(0).thumbUpNum == 4 && official.getItems().get(0).isLike);

        MyControllerAdapter mine = tab(activity, R.id.id_my);
        // The row's "more" menu, rename.
        mine.showRenameDialog(mine.getItems().get(1));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.id_input_keyboard_name)).setText("Race pad");
        rename.findViewById(R.id.id_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "Race pad".equals(mine.getItems().get(1).controllerName));
    }
}
