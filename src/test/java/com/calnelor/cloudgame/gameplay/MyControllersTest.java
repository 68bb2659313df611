/*
 * Drives the game screen's controller panel against the test server from WithStandInServer. Each
 * test opens the screen, builds the panel, and then switches tabs through tab(). That helper
 * clicks a tab and blocks until the fragment in id_keyboards holds the expected number of layouts.
 * row() lays out the shared list so that a row's view holder exists to be clicked. The assertions
 * read the adapter items, which change only after the server has answered.
 */
package com.calnelor.cloudgame.gameplay;

import static com.calnelor.cloudgame.gameplay.GamePlayActivityTest.await;
import static com.calnelor.cloudgame.gameplay.GamePlayActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.raldavik.limore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import controller.ControllerViewHolder;
import controller.MyControllerAdapter;
import standin.WithStandInServer;

/** The game screen's "my controllers" panel against the server stand-in's saved layouts. */
@RunWith(RobolectricTestRunner.class)
public class MyControllersTest extends WithStandInServer {

    /** The tab's list, once it holds size layouts. */
    private static MyControllerAdapter tab(GamePlayActivity activity, int tabId, int size) throws InterruptedException {
        // The fragment is looked up again after every click instead of being kept, because it is
        // fetched from the container each time a tab is chosen.
        activity.findViewById(tabId).performClick();
        MyControllerFragment fragment = (MyControllerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.id_keyboards);
        // Waiting on an exact size means the adapter is returned only once this tab's list has
        // arrived, not while it is still empty.
        await(() -> fragment.adapter.getItems().size() == size);
        return fragment.adapter;
    }

    private static ControllerViewHolder row(GamePlayActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        return (ControllerViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theListIsLikedRenamedAndSearchedOnTheServer() throws Exception {
        GamePlayActivity activity = open();
        activity.initControllerPanel();
        MyControllerAdapter official = tab(activity, R.id.id_recommend, 1);
        assertEquals("Star Drift keys", official.getItems().get(0).controllerName);
        assertEquals(3, official.getItems().get(0).thumbUpNum);

        // Liking the only official layout must move its count from 3 to 4 and set isLike, and the
        // wait requires both to hold at once.
        row(activity, 0).thumbLayout.performClick();
        await(() -> official.getItems().get(0).thumbUpNum == 4 && official.getItems().get(0).isLike);

        MyControllerAdapter mine = tab(activity, R.id.id_my, 2);
        // The row's "more" menu, rename.
        mine.showRenameDialog(mine.getItems().get(0));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.id_input_keyboard_name)).setText("Race pad");
        rename.findViewById(R.id.id_save).performClick();
        // Idling the main looper runs the work that the save click posted there before the list is
        // polled for the new name.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "Race pad".equals(mine.getItems().get(0).controllerName));

        EditText search = activity.findViewById(R.id.search_txt);
        search.setText("keys");
        // Calling onEditorAction with IME_ACTION_SEARCH fires the field's editor listener the way
        // the keyboard's search key would. The filter "keys" cuts the two own layouts down to one.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> mine.getItems().size() == 1);
        assertEquals("Rally keys", mine.getItems().get(0).controllerName);
    }

    @Test
    public void aCollectedLayoutShowsUnderCollectedAlone() throws Exception {
        GamePlayActivity activity = open();
        activity.initControllerPanel();
        assertEquals("Iron Fist pad", tab(activity, R.id.id_collection, 1).getItems().get(0).controllerName);
        // Each tab() call clicks its tab and waits for its count, so both lists are fully loaded
        // before their items are scanned for the collected layout.
        for (MyControllerAdapter other : new MyControllerAdapter[] {tab(activity, R.id.id_recommend, 1), tab(activity, R.id.id_my, 2)}) {
            for (MyControllerBean layout : other.getItems()) {
                assertFalse("Iron Fist pad".equals(layout.controllerName));
            }
        }
    }
}
