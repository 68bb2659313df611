/*
 * Checks the order records screen's two tabs against the test server: recharges load ten at a
 * time, the next page keyed by the last id shown, and a refresh reloads from the first page.
 * records picks the records adapter out of the ConcatAdapter that places it between a header and a
 * footer, and chargeIds reads the ids of its charge records in order. waitFor moves the main
 * looper's clock 20 ms and sleeps 10 ms of real time per round, at most 500 rounds, so replies
 * from other threads are delivered.
 */
package com.calnelor.limore.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.common.base.BaseFragment;
import com.calnelor.limore.bean.ChargeRecord;
import com.calnelor.limore.ui.inviterecord.OrderRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavik.limore.databinding.FragmentOrderSubscribeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.WithStandInServer;

/** The order records screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderRecordTest extends WithStandInServer {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The records adapter of a tab: the list between its balance header and its load-more footer. */
    private static BaseQuickAdapter<?, ?> records(BaseFragment<FragmentOrderSubscribeBinding, ?> tab) {
        RecyclerView list = tab.getMDataBinding().recyclerList;
        // Index 1 is the records adapter, between the header at 0 and the footer at 2; the cast
        // fails if that order changes.
        return (BaseQuickAdapter<?, ?>) ((ConcatAdapter) list.getAdapter()).getAdapters().get(1);
    }

    private static List<Integer> chargeIds(BaseQuickAdapter<?, ?> adapter) {
        List<Integer> ids = new ArrayList<>();
        for (Object record : adapter.getItems()) {
            // Every item must be a ChargeRecord, so this is only applied to the recharges tab.
            ids.add(((ChargeRecord) record).getId());
        }
        return ids;
    }

    @Test
    public void recordsPageByLastIdAndARefreshStartsOver() throws Exception {
        OrderRecordActivity screen = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        assertEquals("Recharge record", screen.getBinding().tabLayout.getTabAt(0).getText().toString());
        // fragments[0] and fragments[1] back the two tabs; the casts fix which fragment class each
        // tab uses.
        OrderSubscribeFragment recharges = (OrderSubscribeFragment) screen.fragments[0];
        OrderOtherProductFragment consumes = (OrderOtherProductFragment) screen.fragments[1];

        // 13 recharges on the server, 10 a page, newest first.
        List<Integer> newestFirst = new ArrayList<>();
        // Builds ids 13 down to 1, so subList(0, 10) is 13 to 4, the first page.
        for (int id = 13; id >= 1; id--) {
            newestFirst.add(id);
        }
        waitFor(() -> recharges.getView() != null && records(recharges).getItems().size() == 10);
        assertEquals(newestFirst.subList(0, 10), chargeIds(records(recharges)));
        // Scrolled to its end, the list asks for the page after the last id shown.
        RecyclerView list = recharges.getMDataBinding().recyclerList;
        // Scrolling to the last adapter position, the footer, triggers the load of more, asking
        // for ids after 4, the last shown, which brings the remaining three.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> records(recharges).getItems().size() == 13);
        assertEquals(newestFirst, chargeIds(records(recharges)));
        // The consumes tab loads its own two records independently.
        waitFor(() -> consumes.getView() != null && records(consumes).getItems().size() == 2);

        // A refresh replaces the list with the first page.
        List<?> shown = records(recharges).getItems();
        recharges.refresh();
        // A refresh installs a new list, so the wait is on object identity rather than content.
        waitFor(() -> records(recharges).getItems() != shown);
        List<Integer> refreshed = chargeIds(records(recharges));
        // The refreshed list must start at the newest id; its size is read rather than fixed at
        // 10, since further pages may load before it is checked.
        assertEquals(newestFirst.subList(0, refreshed.size()), refreshed);
    }
}
