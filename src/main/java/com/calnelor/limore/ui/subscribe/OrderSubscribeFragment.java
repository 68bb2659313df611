package com.calnelor.limore.ui.subscribe;

import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.raldavik.limore.databinding.FragmentOrderSubscribeBinding;
import com.calnelor.common.base.BaseFragment;
import com.calnelor.limore.bean.ChargeRecord;

import java.util.List;

import runtime.KotlinChecks;
import runtime.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lazy.LazyFactory;
import lazy.LazyMode;
import lazy.LazyValue;

import collections.ListHelper;

/**
 * Shows ChargeRecord pages with the same cursor paging as the consume-record list: the last
 * record's id is sent back to fetch the next page.
 */
public final class OrderSubscribeFragment extends BaseFragment<FragmentOrderSubscribeBinding, OrderFragmentViewModel> {
    private final LazyValue adapterDelegate;
    private com.chad.library.adapter.base.a_2 mHelper;
    private final OrderSubscribeFragment.PageInfo mPageInfo = new OrderSubscribeFragment.PageInfo();
    private final LazyValue headerAdapterDelegate;

    public OrderSubscribeFragment() {
        super();
        this.adapterDelegate = LazyFactory.create(LazyMode.NONE, RechargeRecordAdapterProvider.INSTANCE);
        this.headerAdapterDelegate = LazyFactory.create(LazyMode.NONE, OrderSubscribeHeaderAdapterProvider.INSTANCE);
    }

    @Override // com.calnelor.common.base.BaseFragment
    public void initData() {
        LiveData data = ((OrderFragmentViewModel) getMViewModel()).getChargeRecords();

        // This adapts the untyped LiveData value to a typed list. An empty page stops the spinner
        // and marks the list as having no more data. A non-empty page also moves the paging
        // cursor.
        class RecordsCallback extends LambdaBase implements Function1 {
            @Override
            public Object invoke(Object p1) {
                invoke((List) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(List<ChargeRecord> records) {
                com.chad.library.adapter.base.a_2 helper;
                if (records.size() > 0) {
                    getMDataBinding().refreshLayout.setRefreshing(false);
                    // A cursor of 0 means this is the first page, so the adapter's list is
                    // replaced rather than appended to; after a refresh this drops the old rows.
                    if (mPageInfo.isFirstPage()) {
                        getAdapter().submitList(records);
                    } else {
                        getAdapter().e(records);
                    }
                    helper = mHelper;
                    // mHelper is only set in initView, so a result arriving before then fails here
                    // with an uninitialized-property error.
                    if (helper == null) {
                        KotlinChecks.throwUninitializedProperty("mHelper");
                        helper = null;
                    }
                    helper.j(new com.chad.library.adapter.base.loadState.a_2.c_2(false));
                    // The cursor is taken from the last element, so the next request continues
                    // after it; records must keep the server's order.
                    mPageInfo.setLastId(ListHelper.last(records).getId());
                } else {
                    getMDataBinding().refreshLayout.setRefreshing(false);
                    helper = mHelper;
                    if (helper == null) {
                        KotlinChecks.throwUninitializedProperty("mHelper");
                        helper = null;
                    }
                    helper.j(new com.chad.library.adapter.base.loadState.a_2.c_2(true));
                }
            }

            RecordsCallback() {
                super(1);
            }
        }

        Function1 function = new RecordsCallback();
        data.observe(this, o -> function.invoke(o));
        // The spinner is shown and the loader state cleared before the first request, so the
        // trailing loader cannot fire a second request alongside it.
        getMDataBinding().refreshLayout.setRefreshing(true);
        mPageInfo.reset();
        com.chad.library.adapter.base.a_2 helper = mHelper;
        // initData needs initView to have run first, or this throws before any request is made.
        if (helper == null) {
            KotlinChecks.throwUninitializedProperty("mHelper");
            helper = null;
        }

        helper.j(com.chad.library.adapter.base.loadState.a_2.b_2.b);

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

        mHelper = new com.chad.library.adapter.base.a_2.c_2(getAdapter()).b(new TrailingLoadStateAdapter.a_2()
                {
                    @Override
                    public boolean a() {
                        // Loading more is allowed only when no refresh is running, so both
                        // requests never go out with the same cursor.
                        return !OrderSubscribeFragment.this.getMDataBinding().refreshLayout.isRefreshing();
                    }

                    @Override
                    public void b() {
                        // Both the load-more and retry callbacks resend using the current cursor,
                        // which has not moved since the failed or pending page.
                        OrderSubscribeFragment.this.requestOrderList();
                    }

                    @Override
                    public void c() {
                        OrderSubscribeFragment.this.requestOrderList();
                    }
        }
        ).a().c(getHeaderAdapter());
        RecyclerView recyclerView = getMDataBinding().recyclerList;
        com.chad.library.adapter.base.a_2 helper = mHelper;
        if (helper == null) {
            KotlinChecks.throwUninitializedProperty("mHelper");
            helper = null;
        }
        recyclerView.setAdapter(helper.e());
    }

    /**
     * The cursor is reset first so that the reply counts as a first page and replaces the list;
     * the loader state is cleared next so more pages can load again.
     */
    public final void refresh() {
        com.chad.library.adapter.base.a_2 helper;
        mPageInfo.reset();
        com.chad.library.adapter.base.a_2 currentHelper = mHelper;
        if (currentHelper == null) {
            KotlinChecks.throwUninitializedProperty("mHelper");
            helper = null;
        } else {
            helper = currentHelper;
        }
        helper.j(com.chad.library.adapter.base.loadState.a_2.b_2.b);
        requestOrderList();
    }

    private final RechargeRecordAdapter getAdapter() {
        return (RechargeRecordAdapter) this.adapterDelegate.getValue();
    }

    private final OrderHeaderAdapter getHeaderAdapter() {
        return (OrderHeaderAdapter) this.headerAdapterDelegate.getValue();
    }


    private final void requestOrderList() {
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

        /**
         * The value 0 means nothing is loaded, so a record whose id is really 0 would cause the
         * following page to replace the list rather than extend it.
         */
        public final boolean isFirstPage() {
            return this.lastId == 0;
        }

        public final void setLastId(int lastId) {
            this.lastId = lastId;
        }
    }
}
