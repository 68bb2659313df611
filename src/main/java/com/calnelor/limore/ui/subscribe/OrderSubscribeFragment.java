/*
 * Shows a paged list of charge records under a header in a swipe-to-refresh list. initView builds
 * the records adapter, the header adapter and a load-more helper; initData then observes the view
 * model's charge records and asks for the first page. Each request passes the id of the last
 * record shown, held in PageInfo, where 0 marks the first page. Every read of mHelper is checked
 * and throws an UninitializedPropertyAccessException naming it if initView has not run yet.
 */
package com.calnelor.limore.ui.subscribe;

import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.raldavik.limore.databinding.FragmentOrderSubscribeBinding;
import com.calnelor.common.base.BaseFragment;
import com.calnelor.limore.bean.ChargeRecord;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;

public final class OrderSubscribeFragment extends BaseFragment<FragmentOrderSubscribeBinding, OrderFragmentViewModel> {
    /**
     * Both adapters are built from the provider singletons on first access with no locking (mode
     * NONE), so they should only be read on the main thread.
     */
    private final Lazy adapterDelegate;
    private QuickAdapterHelper mHelper;
    private final OrderSubscribeFragment.PageInfo mPageInfo = new OrderSubscribeFragment.PageInfo();
    private final Lazy headerAdapterDelegate;

    public OrderSubscribeFragment() {
        super();
        this.adapterDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, RechargeRecordAdapterProvider.INSTANCE);
        this.headerAdapterDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, OrderSubscribeHeaderAdapterProvider.INSTANCE);
    }

    @Override // com.calnelor.common.base.BaseFragment
    public void initData() {
        LiveData data = getMViewModel().getChargeRecords();

        // Adapts the typed handler to Kotlin's one-argument function type; the untyped invoke
        // casts the value to a list and returns Unit.
        class RecordsCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke((List) value);
                return Unit.INSTANCE;
            }

            public final void invoke(List<ChargeRecord> records) {
                QuickAdapterHelper helper;
                // A non-empty page is shown and moves the cursor on; an empty page stops the
                // spinner and sets NotLoading(true), so the footer shows the end and asks for
                // nothing more.
                if (records.size() > 0) {
                    getMDataBinding().refreshLayout.setRefreshing(false);
                    // While lastId is 0 the page replaces the list, which also drops rows kept
                    // from before a refresh.
                    if (mPageInfo.isFirstPage()) {
                        getAdapter().submitList(records);
                    } else {
                        getAdapter().addAll(records);
                    }
                    helper = mHelper;
                    if (helper == null) {
                        // This call throws, so the null assignment after it never takes effect.
                        Intrinsics.throwUninitializedPropertyAccessException("mHelper");
                        helper = null;
                    }
                    // NotLoading(false) lets the footer ask for the next page when the list end is
                    // reached.
                    helper.setTrailingLoadState(new LoadState.NotLoading(false));
                    // Example: if the last record has id 120, the next request passes 120.
                    mPageInfo.setLastId(CollectionsKt.last(records).getId());
                } else {
                    getMDataBinding().refreshLayout.setRefreshing(false);
                    helper = mHelper;
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mHelper");
                        helper = null;
                    }
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                }
            }

            RecordsCallback() {
                super(1);
            }
        }

        Function1 function = new RecordsCallback();
        // The observer is bound to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        data.observe(getViewLifecycleOwner(), o -> function.invoke(o));
        // Showing the spinner first keeps isAllowLoading false until the first page arrives.
        getMDataBinding().refreshLayout.setRefreshing(true);
        mPageInfo.reset();
        QuickAdapterHelper helper = mHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHelper");
            helper = null;
        }

        helper.setTrailingLoadState(LoadState.None.INSTANCE);

        requestOrderList();
    }

    @Override
    // com.calnelor.common.base.BaseFragment
    public void initView() {
        getMDataBinding().refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        getMDataBinding().refreshLayout.setOnRefreshListener(() -> {
            OrderSubscribeFragment fragment = OrderSubscribeFragment.this;
            fragment.refresh();
        });

        getMDataBinding().recyclerList.setLayoutManager(new LinearLayoutManager(requireContext()));
        getMDataBinding().recyclerList.setHasFixedSize(true);

        // The helper wraps the records adapter with a load-more footer, and the header adapter is
        // added before the records.
        mHelper = new QuickAdapterHelper.Builder(getAdapter()).setTrailingLoadStateAdapter(new TrailingLoadStateAdapter.OnTrailingListener()
                {
                    @Override
                    public boolean isAllowLoading() {
                        // Load-more is held back while the spinner shows, so it cannot run beside
                        // a first-page load or refresh; onLoad and retry both ask with the current
                        // cursor.
                        return !OrderSubscribeFragment.this.getMDataBinding().refreshLayout.isRefreshing();
                    }

                    @Override
                    public void onLoad() {
                        OrderSubscribeFragment.this.requestOrderList();
                    }

                    @Override
                    public void onFailRetry() {
                        OrderSubscribeFragment.this.requestOrderList();
                    }
        }
        ).build().addBeforeAdapter(getHeaderAdapter());
        RecyclerView recyclerView = getMDataBinding().recyclerList;
        QuickAdapterHelper helper = mHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHelper");
            helper = null;
        }
        // The RecyclerView gets the helper's combined adapter rather than the records adapter, so
        // the header and footer are shown.
        recyclerView.setAdapter(helper.getAdapter());
    }

    public final void refresh() {
        QuickAdapterHelper helper;
        // The cursor is reset before the request so the next result replaces the list; None clears
        // any end-of-list footer.
        mPageInfo.reset();
        QuickAdapterHelper currentHelper = mHelper;
        if (currentHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHelper");
            helper = null;
        } else {
            helper = currentHelper;
        }
        helper.setTrailingLoadState(LoadState.None.INSTANCE);
        requestOrderList();
    }

    private final RechargeRecordAdapter getAdapter() {
        return (RechargeRecordAdapter) this.adapterDelegate.getValue();
    }

    private final OrderHeaderAdapter getHeaderAdapter() {
        return (OrderHeaderAdapter) this.headerAdapterDelegate.getValue();
    }


    private final void requestOrderList() {
        // A lastId of 0 asks for the first page.
        getMViewModel().loadChargeRecords(mPageInfo.getLastId());
    }

    @Override // com.calnelor.common.base.BaseFragment
    public int getLayoutId() {
        return com.raldavik.limore.R.layout.fragment_order_subscribe;
    }

    public static final class PageInfo {

        public int pageIndex = 1;
        public int lastId = 0;

        public final void reset() {
            this.pageIndex = 1;
            this.lastId = 0;
        }

        public final int getLastId() {
            return this.lastId;
        }

        public final boolean isFirstPage() {
            // The first page is recognised only by lastId being 0, as set at start and by reset.
            return this.lastId == 0;
        }

        public final void setLastId(int lastId) {
            this.lastId = lastId;
        }
    }
}
