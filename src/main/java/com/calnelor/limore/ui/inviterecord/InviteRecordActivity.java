/*
 * Shows the user's invite records as a paged list with pull-to-refresh and load-more, and lets
 * them activate the award of a tapped record. initView wires the adapter and the refresh and
 * load-more listeners to the view model's loadRecords, then starts the first load. initData
 * observes the view model's records and load state to fill the adapter and stop the refresh
 * animations. A tapped row opens a confirmation dialog whose button sends an activation request
 * with that record's id.
 */
package com.calnelor.limore.ui.inviterecord;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivityInviteRecordBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.limore.bean.ActivateInvitationAwardReq;
import com.calnelor.limore.bean.ListDataCompleteBean;
import com.calnelor.limore.bean.TitleContentBean;
import com.calnelor.limore.ui.dialog.NoticeContentDialog;

import kotlin.Unit;

public final class InviteRecordActivity extends BaseActivity<ActivityInviteRecordBinding, InviteRecordViewModel> {

    public InviteRecordAdapter adapter;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_invite_record;
    }

    @Override
    public void initData(Bundle bundle) {
        getViewModel().getRecords().observe(this, list -> {
            if (adapter != null) {
                // The view model hands back the same list object it keeps appending to, so each
                // emission replaces the adapter data with the full accumulated list.
                adapter.replaceData(list);
            }
        });
        getViewModel().getLoadState().observe(this, (ListDataCompleteBean listDataCompleteBean) -> {
            // Load-more stays enabled only while the last response reported more pages; after a
            // network error the view model posts true, so the user can retry.
            getBinding().refreshLayout.setEnableLoadMore(listDataCompleteBean.getHasMore());
            // Both finish calls run because this one observer serves both refresh and load-more,
            // and it cannot tell which of them started the request.
            getBinding().refreshLayout.finishRefresh();
            getBinding().refreshLayout.finishLoadMore();
        });
    }

    @Override
    public void initView() {
        adapter = new InviteRecordAdapter(this);
        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().refreshLayout.setOnRefreshListener(layout -> getViewModel().loadRecords(true));
        getBinding().refreshLayout.setOnLoadMoreListener(layout -> getViewModel().loadRecords(false));
        // Fires the refresh listener above, which loads page 1.
        getBinding().refreshLayout.autoRefresh();
        if (adapter != null) {
            adapter.setOnItemClickListener(record -> {
                NoticeContentDialog dialog = new NoticeContentDialog();
                dialog.setOnClickBtnListener(view -> {
                    // On success the view model reloads from page 1, so the list shows the
                    // record's new state.
                    getViewModel().activateAward(new ActivateInvitationAwardReq(record.getId()));
                    return Unit.INSTANCE;
                });
                dialog.setData(new TitleContentBean("", getString(R.string.confirm_to_validate), getString(R.string.continue_text)));
                dialog.show(getSupportFragmentManager(), null);
                return Unit.INSTANCE;
            });
        }
        if (adapter != null) {
            adapter.setEmptyLayout(R.layout.item_empty);
        }
    }

}
