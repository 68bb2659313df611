/*
 * Shows a paged list of consume records under a header in a swipe-to-refresh list. initView builds
 * the adapters and the load-more helper, and initData then observes the view model's records and
 * asks for the first page. Each request passes the id of the last record shown, kept in PageInfo.
 * A value of 0 there marks the first page, so that result replaces the list instead of being
 * appended.
 */
package com.calnelor.limore.ui.subscribe;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.raldavik.limore.databinding.FragmentOrderSubscribeBinding;
import com.calnelor.common.base.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

/**
 * 读取并显示ConsumeRecord列表.
 */
public final class OrderOtherProductFragment extends BaseFragment<FragmentOrderSubscribeBinding, OrderFragmentViewModel> {

    /**
     * Paging cursor shared by the observer, refresh and the load-more callbacks; it is reset
     * before every full reload.
     */
    private final PageInfo mPageInfo = new PageInfo();
    private final Lazy adapterDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, ConsumeRecordAdapterProvider.INSTANCE);
    private final Lazy headerAdapterDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, OrderOtherHeaderAdapterProvider.INSTANCE);
    private QuickAdapterHelper mHelper;

    @Override
    public void initData() {
        // Each result is one page: a non-empty page is shown and moves the cursor on, while an
        // empty page ends the list so the footer stops asking for more.
        getMViewModel().getConsumeRecords().observe(getViewLifecycleOwner(), records -> {
            if (records.size() > 0) {
                getMDataBinding().refreshLayout.setRefreshing(false);
                if (mPageInfo.isFirstPage()) {
                    getAdapter().submitList(records);
                } else {
                    getAdapter().addAll(records);
                }
                // NotLoading(false) means more may follow, so reaching the list end calls onLoad
                // again.
                mHelper.setTrailingLoadState(new LoadState.NotLoading(false));
                // Example: a page whose last record has id 57 makes the next request pass 57.
                mPageInfo.setLastId(CollectionsKt.last(records).getId());
            } else {
                getMDataBinding().refreshLayout.setRefreshing(false);
                mHelper.setTrailingLoadState(new LoadState.NotLoading(true));
            }
        });
        // Needs mHelper from initView. Showing the spinner first keeps isAllowLoading false until
        // the first page arrives.
        getMDataBinding().refreshLayout.setRefreshing(true);
        mPageInfo.reset();
        mHelper.setTrailingLoadState(LoadState.None.INSTANCE);
        requestOrderList();
    }

    @Override
    public void initView() {
        getMDataBinding().refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        getMDataBinding().refreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
        getMDataBinding().recyclerList.setLayoutManager(new LinearLayoutManager(requireContext()));
        getMDataBinding().recyclerList.setHasFixedSize(true);
        // Load-more is held back while the refresh spinner shows, so it never overlaps a
        // first-page load; onLoad and retry both ask with the current cursor.
        mHelper = new QuickAdapterHelper.Builder(getAdapter())
                .setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener() {
                    @Override
                    public boolean isAllowLoading() {
                        return !getMDataBinding().refreshLayout.isRefreshing();
                    }

                    @Override
                    public void onLoad() {
                        requestOrderList();
                    }

                    @Override
                    public void onFailRetry() {
                        requestOrderList();
                    }
                })
                .build()
                .addBeforeAdapter(getHeaderAdapter());
        // The list gets the helper's combined adapter, so the header and the load-state footer
        // show beside the records.
        getMDataBinding().recyclerList.setAdapter(mHelper.getAdapter());
    }


    public final void refresh() {
        // Resetting the cursor makes the next result replace the list; None clears an end-of-list
        // footer left by an earlier empty page.
        mPageInfo.reset();
        mHelper.setTrailingLoadState(LoadState.None.INSTANCE);
        requestOrderList();
    }

    private ConsumeRecordAdapter getAdapter() {
        return (ConsumeRecordAdapter) adapterDelegate.getValue();
    }

    private OrderHeaderAdapter getHeaderAdapter() {
        return (OrderHeaderAdapter) headerAdapterDelegate.getValue();
    }

    private void requestOrderList() {
        getMViewModel().loadConsumeRecords(mPageInfo.getLastId());
    }

    @Override
    public int getLayoutId() {
        return com.raldavik.limore.R.layout.fragment_order_subscribe;
    }

    public static final class PageInfo {
        public int pageIndex = 1;
        public int lastId = 0;

        public final void reset() {
            pageIndex = 1;
            lastId = 0;
        }

        /**
         * 分页的时候，需要知道上一页最后一条的id.
         */
        public final int getLastId() {
            return lastId;
        }

        /**
         * 是否首页.
         */
        public final boolean isFirstPage() {
            return lastId == 0;
        }

        public final void setLastId(int lastId) {
            this.lastId = lastId;
        }
    }

}
