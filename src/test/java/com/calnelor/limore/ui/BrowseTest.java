/*
 * Robolectric tests that drive the browsing screens against a local test server: the Game tab's
 * categories and paging, game detail, region selection with and without a game, search history and
 * results, and Discover's banners and sections. waitFor and nextStartedActivity poll while idling
 * the main looper, because server responses and EventBus events are delivered there. When a screen
 * starts another activity, the test reads the intent and builds that activity itself. The expected
 * names, counts and prices come from the server's fixed data. Destroying AreaListActivity
 * unregisters it from EventBus, so later AreaEvent posts no longer reach it.
 */
package com.calnelor.limore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.limore.bean.Area;
import com.calnelor.limore.bean.GameContainInfo;
import com.calnelor.limore.bean.HotGame;
import com.calnelor.limore.bean.HomeEntity;
import com.calnelor.limore.ui.main.MainActivity;
import com.calnelor.limore.ui.main.discover.DiscoverAdapter;
import com.calnelor.limore.ui.main.discover.DiscoverBannerAdapter;
import com.calnelor.limore.ui.main.discover.DiscoverFragment;
import com.calnelor.limore.ui.cloud.AreaListActivity;
import com.calnelor.limore.ui.cloud.AreaListAdapter;
import com.calnelor.limore.ui.main.game.GameDetailActivity;
import com.calnelor.limore.ui.main.game.GameFragment;
import com.calnelor.limore.ui.main.search.SearchGameActivity;
import com.calnelor.limore.ui.main.search.SearchGameAdapter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.raldavik.limore.databinding.ActivityAreaBinding;
import com.raldavik.limore.databinding.ActivitySearchGameBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.ui.ClickUtils;
import event.CategoryEvent;
import org.greenrobot.eventbus.EventBus;
import standin.WithStandInServer;

/** Browsing against the server stand-in: Discover, the Game tab, game detail, region selection and search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends WithStandInServer {

    /** Runs the main looper (where responses and events land) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This runs at most 500 rounds of a 10 ms sleep and a looper idle, roughly 5 seconds plus
        // the idling time. The sleep lets background requests progress, and the idle delivers
        // their callbacks. If the condition still fails, the final assert fails the test with no
        // message.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next activity that the app starts, waiting for it while the main looper runs. */
    static Intent nextStartedActivity() throws InterruptedException {
        // getNextStartedActivity takes the intent off the queue it reads, so the intent is kept
        // the first time it appears rather than asked for again. The AtomicReference lets the
        // lambda store it.
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) started.set(next);
            return started.get() != null;
        });
        return started.get();
    }

    static List<String> titles(List<HotGame> games) {
        // Titles are kept in list order, so the equality checks below also check order.
        return games.stream().map(HotGame::getTop_title).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void gameTabPagesToTheEndAndLoadsACategoryOnItsEventOrATap() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameFragment tab = new GameFragment();
        // commitNow attaches the fragment at once, so its views and adapters exist before polling
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The first category is checked and its first page shown.
        waitFor(() -> !tab.getMGameListAdapter().getItems().isEmpty());
        assertEquals(4, tab.getMCategoryAdapter().getItems().size());
        // The categories' checked ids here are their positions plus one: Action, the child at
        // index 1, is id 2, and Puzzle, the child at index 3, is id 4.
        assertEquals(1, tab.getMCategoryAdapter().getCheckedId());
        assertEquals(Arrays.asList("Star Drift", "Iron Fist"), titles(tab.getMGameListAdapter().getItems()));

        // Loading more asks for page 2, which is empty: the list ends there.
        List<? extends androidx.recyclerview.widget.RecyclerView.Adapter<?>> parts =
                ((ConcatAdapter) tab.getMDataBinding().recyclerDetail.getAdapter()).getAdapters();
        // The trailing load-state adapter is the last part of the ConcatAdapter.
        TrailingLoadStateAdapter<?> footer = (TrailingLoadStateAdapter<?>) parts.get(parts.size() - 1);
        // Load more is invoked only if the first page has not already marked the end.
        if (!footer.getLoadState().getEndOfPaginationReached()) footer.invokeLoadMore();
        waitFor(() -> footer.getLoadState() instanceof LoadState.NotLoading && footer.getLoadState().getEndOfPaginationReached());
        // Page 2 is empty, so the list keeps its 2 games.
        assertEquals(2, tab.getMGameListAdapter().getItems().size());

        // Discover's "more" on Racing: the tab checks Racing and reloads from page 1.
        EventBus.getDefault().post(new CategoryEvent(3));
        waitFor(() -> titles(tab.getMGameListAdapter().getItems()).equals(Arrays.asList("Star Drift", "Dust Rally")));
        assertEquals(3, tab.getMCategoryAdapter().getCheckedId());
        assertFalse(tab.getMDataBinding().refreshLayout.isRefreshing());

        // A tap on Action checks it and loads its games.
        RecyclerView categories = tab.getMDataBinding().recyclerCategory;
        // The RecyclerView has no child views until it is measured and laid out. Without this,
        // getChildAt would return null.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        categories.getChildAt(1).findViewById(com.raldavik.limore.R.id.tv_category_name).performClick();
        waitFor(() -> titles(tab.getMGameListAdapter().getItems()).equals(Arrays.asList("Iron Fist")));
        assertEquals(2, tab.getMCategoryAdapter().getCheckedId());

        // Puzzle has no games: its empty first page empties the list.
        categories.getChildAt(3).findViewById(com.raldavik.limore.R.id.tv_category_name).performClick();
        waitFor(() -> tab.getMGameListAdapter().getItems().isEmpty());
        assertEquals(4, tab.getMCategoryAdapter().getCheckedId());
    }

    @Test
    public void detailShowsTheGameAndPlayOpensRegionSelectionForIt() throws Exception {
        HotGame game = new HotGame(1, 101, 1, "Star Drift", "Space racing", true, true, "", "", 1, 4, "");
        // The detail screen gets the game object and a release number of 3 as extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra(GameDetailActivity.Companion.getDetailDataKey(), game)
                .putExtra(GameDetailActivity.Companion.getReleaseNoKey(), 3);
        ActivityController<GameDetailActivity> controller = Robolectric.buildActivity(GameDetailActivity.class, open).setup();
        GameDetailActivity detail = controller.get();
        waitFor(() -> "Star Drift".contentEquals(detail.getDataBinding().tvGameName.getText()));
        assertEquals("Race through asteroid fields.", detail.getDataBinding().tvIntro.getText().toString());
        detail.getDataBinding().tvCopy.performClick();
        // The copy button puts the pc_link string on the clipboard.
        assertEquals(detail.getString(com.raldavik.limore.R.string.pc_link), ClipboardUtils.getText().toString());

        detail.getDataBinding().tvPlay.performClick();
        Intent started = nextStartedActivity();
        assertEquals(AreaListActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen is destroyed before the started intent's extra is read.
        controller.destroy();
        // "GAME_CONTAIN_INFO" is the extra key that AreaListActivity.start writes and that
        // getGameContainInfo reads.
        GameContainInfo info = started.getParcelableExtra("GAME_CONTAIN_INFO");
        assertEquals(Arrays.asList(1, 2), info.getAll_area_ids());
    }

    @Test
    public void regionSelectionPingsTheAreasAndChecksTheDefault() throws Exception {
        // With no extra, getGameContainInfo returns null. loadAreas then gets 0, and onAreaEvent
        // keeps every area.
        ActivityController<AreaListActivity> controller = Robolectric.buildActivity(AreaListActivity.class).setup();
        AreaListActivity screen = controller.get();
        waitFor(() -> screen.getAreaAdapter().getItems().size() == 2);
        List<Area> areas = screen.getAreaAdapter().getItems();
        // Each area got a delay from the ping jobs; one is the fastest.
        for (Area area : areas) assertTrue(area.toString(), area.getDelay() >= 0);
        assertEquals(1, areas.stream().filter(Area::isMinDelay).count());
        // The user has coins: the coin area is the default.
        assertEquals("Local East", areas.get(0).getName());
        assertTrue(areas.get(0).isCheck());
        assertFalse(areas.get(1).isCheck());
        waitFor(() -> screen.getDataBinding().tvPrice.getText().length() > 0);
        ActivityAreaBinding binding = screen.getDataBinding();
        // "20 coins" is coins_prefix formatted with coinLiveData, and "120 Coins" is
        // text_coin_capital formatted with the user's coin.
        assertEquals("20 coins", binding.tvPrice.getText().toString());
        assertEquals("120 Coins", binding.tvCoin.getText().toString());

        // Below the header: the queued area shows its queue; tapping it makes it the choice.
        shadowOf(Looper.getMainLooper()).idle();
        // The header adapter is placed before the area adapter, so position 0 is the header, 1 is
        // Local East and 2 is Local West.
        AreaListAdapter.VH west = (AreaListAdapter.VH) binding.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("2 waiting", west.getBinding().tvWait.getText().toString());
        west.getBinding().layoutContent.performClick();
        // The tap changes the same Area objects the test holds, so the check flags are read
        // straight from areas.
        assertTrue(areas.get(1).isCheck());
        assertFalse(areas.get(0).isCheck());
        controller.destroy();
    }

    @Test
    public void regionSelectionForAGameShowsOnlyItsAreasWithOneChecked() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AreaListActivity.class)
                .putExtra("GAME_CONTAIN_INFO", new GameContainInfo(Arrays.asList(2), Arrays.asList(2)));
        ActivityController<AreaListActivity> controller = Robolectric.buildActivity(AreaListActivity.class, open).setup();
        AreaListActivity screen = controller.get();
        waitFor(() -> !screen.getAreaAdapter().getItems().isEmpty());
        List<Area> areas = screen.getAreaAdapter().getItems();
        assertEquals(1, areas.size());
        assertEquals("Local West", areas.get(0).getName());
        // Local West is checked either as the default, or because onAreaEvent checks the fastest
        // shown area when none is checked.
        assertTrue(areas.get(0).isCheck());
        controller.destroy();
    }

    @Test
    public void searchKeepsNineKeysFindsByNameAndSkipsAnEmptyKey() throws Exception {
        // The Game tab's search bar opens the search screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameFragment tab = new GameFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getMDataBinding().topSearchBar.findViewById(com.raldavik.limore.R.id.layout_search).performClick();
        // The click starts the activity synchronously, so no waiting is needed here.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchGameActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SearchGameActivity> controller = Robolectric.buildActivity(SearchGameActivity.class, open).setup();
        SearchGameActivity screen = controller.get();
        ActivitySearchGameBinding binding = screen.getDataBinding();
        // An empty key asks nothing and keeps no history.
        binding.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty key leaves the stored history empty.
        assertTrue(screen.loadHistory().isEmpty());

        for (int i = 1; i <= 10; i++) {
            binding.searchEdit.setText("key" + i);
            // Resetting lastViewHash keeps the debounced listener from dropping a repeated click
            // on the same view.
            ClickUtils.lastViewHash = 0;
            binding.tvSearch.performClick();
        }
        List<String> history = screen.loadHistory();
        // Ten searches leave nine keys, newest first: key10 is at the front, key2 is last, and
        // key1 is gone.
        assertEquals(9, history.size());
        assertEquals("key10", history.get(0));
        assertEquals("key2", history.get(8));

        binding.searchEdit.setText("drift");
        ClickUtils.lastViewHash = 0;
        binding.tvSearch.performClick();
        assertEquals("drift", screen.loadHistory().get(0));
        waitFor(() -> screen.getGameAdapter().getItems().size() == 1);
        assertEquals("Star Drift", screen.getGameAdapter().getItems().get(0).getGame_name());
        // Once results are shown, the history panel is hidden.
        assertEquals(android.view.View.GONE, binding.historyLayout.getVisibility());

        // Play on the result opens region selection for that game.
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchGameAdapter.VH) binding.searchRecycler.findViewHolderForAdapterPosition(0)).getViewBinding().tvPlay.performClick();
        Intent started = nextStartedActivity();
        assertEquals(AreaListActivity.class.getName(), started.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void discoverShowsBannersAndSectionsAndMoreOpensTheGameTabOnThatCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets MainActivity attach its tab fragments before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        DiscoverFragment discover = (DiscoverFragment) tabs.stream().filter(f -> f instanceof DiscoverFragment).findFirst().get();
        GameFragment game = (GameFragment) tabs.stream().filter(f -> f instanceof GameFragment).findFirst().get();
        RecyclerView list = discover.getMDataBinding().recyclerView;
        List<? extends RecyclerView.Adapter<?>> parts = ((ConcatAdapter) list.getAdapter()).getAdapters();
        DiscoverBannerAdapter banners = (DiscoverBannerAdapter) parts.get(0);
        DiscoverAdapter home = (DiscoverAdapter) parts.get(1);
        // Waits for both the 7 home rows and the banner list, since they arrive separately.
        waitFor(() -> home.getItems().size() == 7 && banners.getItem() != null);
        // The disabled banner is left out; each section is its title, then its games in its row type.
        assertEquals(1, banners.getItem().size());
        // The types list each title row (type 1) followed by that section's game rows in their own
        // row type.
        assertEquals(Arrays.asList(1, 4, 1, 3, 1, 2, 2),
                home.getItems().stream().map(HomeEntity::getItemType).collect(java.util.stream.Collectors.toList()));

        // "More" on the Racing section (after the banner row): the Game tab shows Racing.
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        ((DiscoverAdapter.TitleVH) list.findViewHolderForAdapterPosition(5)).getViewBinding().ivMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager page 1 is the Game tab, which then checks category 3.
        assertEquals(1, main.getDataBinding().viewPager.getCurrentItem());
        waitFor(() -> game.getMCategoryAdapter().getCheckedId() == 3);
    }
}
