/*
 * Search screen. A tapped query is moved to the front of a saved history of at most nine entries
 * and then sent to the view model, whose results LiveData decides what the list shows. The results
 * adapter, the history adapter and a helper that wraps the results adapter so footers can follow
 * it are all built lazily on first use. History is stored in CacheUtils under one key as entries
 * each followed by "##"; saveHistory writes it and loadHistory parses it. initView wires the
 * clicks, installs the wrapped adapter, loads history and then starts observing results.
 */
package com.calnelor.limore.ui.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivitySearchGameBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.limore.bean.SearchGame;
import com.calnelor.limore.ui.feedback.FeedbackActivity;

import app.ui.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import viewmodel.CacheUtils;
import viewmodel.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import links.LinkHelper;

/**
 * 搜索游戏页
 */
public final class SearchGameActivity extends BaseActivity<ActivitySearchGameBinding, SearchGameViewModel> {
    /**
     * Lazy holders for the three adapters. Mode NONE skips locking, so they must only be read from
     * one thread.
     */
    public final Lazy gameAdapter$delegate;
    public final Lazy historyAdapter$delegate;
    public final Lazy concatAdapter$delegate;

    public SearchGameActivity() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        final class HistoryAdapterFactory extends Lambda<SearchHistoryAdapter> implements Function0<SearchHistoryAdapter> {
            HistoryAdapterFactory() {
                super(0);
            }

            @Override
            public final SearchHistoryAdapter invoke() {
                // The history adapter gets this screen's view model.
                return new SearchHistoryAdapter(SearchGameActivity.this.getViewModel());
            }
        }
        // 用 Builder 把搜索结果适配器包装成可追加底部的组合适配器
        final class ConcatAdapterFactory extends Lambda<QuickAdapterHelper> implements Function0<QuickAdapterHelper> {
            ConcatAdapterFactory() {
                super(0);
            }

            @Override
            public final QuickAdapterHelper invoke() {
                // Calling getGameAdapter here creates the results adapter if it does not exist
                // yet, so the helper and the getter always share one results adapter instance.
                return new QuickAdapterHelper.Builder(SearchGameActivity.this.getGameAdapter()).build();
            }
        }
        this.gameAdapter$delegate = LazyKt.lazy(mode, GameAdapterFactory.INSTANCE);
        this.historyAdapter$delegate = LazyKt.lazy(mode, new HistoryAdapterFactory());
        this.concatAdapter$delegate = LazyKt.lazy(mode, new ConcatAdapterFactory());
    }

    public final SearchGameAdapter getGameAdapter() {
        return (SearchGameAdapter) this.gameAdapter$delegate.getValue();
    }

    public final SearchHistoryAdapter getHistoryAdapter() {
        return (SearchHistoryAdapter) this.historyAdapter$delegate.getValue();
    }

    public final QuickAdapterHelper getConcatAdapter() {
        return (QuickAdapterHelper) this.concatAdapter$delegate.getValue();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_search_game;
    }

    @Override
    public void initView() {
        ClickUtils.setDebouncedClickListener(getDataBinding().ivBack, new Function1() {
            @Override
            public Object invoke(Object view2) {
                invoke((View) view2);
                return Unit.INSTANCE;
            }

            public final void invoke(final View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the activity finishes.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        ClickUtils.setDebouncedClickListener(getDataBinding().tvSearch, new Function1() {
            @Override
            public Object invoke(Object view2) {
                invoke((View) view2);
                return Unit.INSTANCE;
            }

            public final void invoke(final View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                String query = getDataBinding().searchEdit.getText().toString();
                // An empty query changes neither the history nor the results.
                if (query.length() == 0) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(loadHistory());
                // A repeated query moves to the front instead of being added twice: history [a, b,
                // c] with query b becomes [b, a, c], while a new query d gives [d, a, b, c].
                if (arrayList.contains(query)) {
                    arrayList.remove(query);
                    arrayList.add(0, query);
                } else {
                    arrayList.add(0, query);
                }
                // The history is saved before the search starts, and saveHistory keeps only the
                // first nine entries, so the oldest one drops off.
                saveHistory(arrayList);
                getViewModel().search(getDataBinding().searchEdit.getText().toString());
            }
        });
        getDataBinding().searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        getDataBinding().searchRecycler.setHasFixedSize(true);
        // The RecyclerView gets the helper's combined adapter rather than the results adapter, so
        // footer adapters added later appear below the results.
        getDataBinding().searchRecycler.setAdapter(getConcatAdapter().getAdapter());
        // With no saved history, this sets the results adapter's empty view to the history-empty
        // message.
        initHistory();

        LiveData<List<SearchGame>> searchResults = getViewModel().getSearchResults();
        Function1<List<SearchGame>, Unit> showResults = new Function1() {

            @Override
            public Object invoke(Object results) {
                invoke((List<SearchGame>) results);
                return Unit.INSTANCE;
            }

            public final void invoke(List<SearchGame> results) {
                // With results, the history panel is hidden and the list is replaced.
                if (results.size() > 0) {
                    getDataBinding().historyLayout.setVisibility(View.GONE);
                    getGameAdapter().submitList(results);
                    // Clearing first keeps exactly one footer after repeated searches.
                    getConcatAdapter().clearAfterAdapters();
                    getConcatAdapter().addAfterAdapter(new SearchFooterAdapter());
                } else {
                    getDataBinding().historyLayout.setVisibility(View.GONE);
                    // With no results, the game-empty view with its feedback link takes the place
                    // of the list.
                    getGameAdapter().setEmptyViewEnable(true);
                    getGameAdapter().setEmptyView(buildGameEmptyView());
                    getGameAdapter().submitList(CollectionsKt.<SearchGame>emptyList());
                    // The footer is removed, so only the empty view shows.
                    getConcatAdapter().clearAfterAdapters();

                }
            }
        };
        // The observer is tied to this activity's lifecycle, so results are only delivered while
        // it is active.
        searchResults.observe(this, (androidx.lifecycle.Observer<? super List<SearchGame>>) (androidx.lifecycle.Observer<?>) (o) -> {
            invokeFunction(showResults, o);
        });
    }

    /**
     * Bridges a LiveData value into a Kotlin Function1; a null function is rejected with an
     * exception.
     */
    public static void invokeFunction(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    public final void initHistory() {
        ClickUtils.setDebouncedClickListener(getDataBinding().ivDelete, new Function1() {

            @Override
            public Object invoke(Object view2) {
                invoke((View) view2);
                return Unit.INSTANCE;
            }

            public final void invoke(final View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                getDataBinding().historyLayout.setVisibility(View.GONE);
                // Writing an empty string makes loadHistory return an empty list: splitting ""
                // gives [""], and that only element is dropped as a trailing blank.
                CacheUtils.INSTANCE.put("SEARCH_HISTORY", "");
                getHistoryAdapter().submitList(CollectionsKt.emptyList());
            }
        });
        List<String> history = loadHistory();
        // In this case historyRecycler never gets a layout manager or adapter.
        if (history.isEmpty()) {
            getDataBinding().historyLayout.setVisibility(View.GONE);
            getGameAdapter().setEmptyViewEnable(true);
            getGameAdapter().setEmptyView(buildHistoryEmptyView());
            return;
        }
        getHistoryAdapter().submitList(history);
        // History entries are laid out three per row.
        getDataBinding().historyRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        getDataBinding().historyRecycler.setAdapter(getHistoryAdapter());
    }

    public final List<String> loadHistory() {
        // The stored text looks like "b##a##", so the split ends with an empty element: ["b", "a",
        // ""].
        List<String> split = StringsKt.split(CacheUtils.INSTANCE.get("SEARCH_HISTORY"), new String[]{"##"}, false, 0);
        if (split.isEmpty()) {
            return CollectionsKt.toList(CollectionsKt.<String>emptyList());
        }
        // 去掉末尾的空串
        ListIterator<String> listIterator = split.listIterator(split.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                // Every element was blank, so there is no history.
                return CollectionsKt.toList(CollectionsKt.<String>emptyList());
            }
            if (listIterator.previous().length() != 0) {
                // After previous() returns index k, nextIndex() is k, so take keeps indices 0 to
                // k. For ["b", "a", ""] the loop stops at "a" (k = 1) and returns [b, a]. Only
                // trailing blanks are removed; blanks in the middle stay.
                return CollectionsKt.toList(CollectionsKt.take(split, listIterator.nextIndex() + 1));
            }
        }
    }

    public final void saveHistory(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        int size = list.size();
        String history = "";
        for (int i = 0; i < size; i++) {
            history = history + list.get(i) + "##";
            // The break comes after appending, so at most nine entries (indices 0 to 8) are
            // written. Each one, including the last, is followed by "##".
            if (i >= 8) {
                break;
            }
        }
        CacheUtils.INSTANCE.put("SEARCH_HISTORY", history);
    }

    public final View buildHistoryEmptyView() {
        // Inflated with the results list as parent for its layout params but not attached to it;
        // the adapter shows it when the list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_search_empty, getDataBinding().searchRecycler, false);
        TextView infoText = view.findViewById(R.id.tv_info);
        infoText.setText(ResourceHelper.getString(R.string.history_empty));
        Intrinsics.checkNotNullExpressionValue(view, "notDataView");
        return view;
    }

    public final View buildGameEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_search_empty, getDataBinding().searchRecycler, false);
        TextView infoText = view.findViewById(R.id.tv_info);
        infoText.setText(ResourceHelper.getString(R.string.game_area_empty));
        // This looks up the same tv_info view again. LinkHelper gets it with the label "Feedback",
        // and the callback opens FeedbackActivity.
        TextView linkText = view.findViewById(R.id.tv_info);
        Intrinsics.checkNotNullExpressionValue(linkText, "notDataView.findViewById<TextView>(R.id.tv_info)");
        LinkHelper.setLink(linkText, "Feedback", "#1AB5FF", false, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openFeedback();
                return Unit.INSTANCE;
            }

            void openFeedback() {
                startActivity(new Intent(SearchGameActivity.this, FeedbackActivity.class));
            }
        });
        Intrinsics.checkNotNullExpressionValue(view, "notDataView");
        return view;
    }

    @Override
    public void initData(Bundle bundle) {
    }

}
