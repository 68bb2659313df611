/*
 * Binds invite records to list rows and fills the empty view with an invite hint. Each row shows
 * the creation time, the invitee's nickname and uid, the reward and a success or fail delivery
 * status. Row taps reach the activity through setOnItemClickListener.
 */
package com.calnelor.limore.ui.inviterecord;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ItemInviteRecordBinding;
import com.calnelor.common.base.BaseAdapter;
import com.calnelor.common.base.ViewHolder;
import com.calnelor.limore.bean.InviteRecordRes;

import java.text.SimpleDateFormat;

import viewmodel.ResourceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InviteRecordAdapter extends BaseAdapter<ItemInviteRecordBinding, InviteRecordRes> {

    /**
     * Formats times as, for example, "yyyyMMdd HH:mm" with no separator in the date part.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm");
    public Function1<? super InviteRecordRes, Unit> onItemClickListener;

    public InviteRecordAdapter(Context context) {
        super(R.layout.item_invite_record, context);
    }

    @Override
    public void onBindEmpty(ViewHolder holder) {
        super.onBindEmpty(holder);
        TextView hintView = holder.<TextView>getCachedView(R.id.tv_hint);
        Context context = getContext();
        // Without a context the hint text is set to null.
        hintView.setText(context != null ? context.getString(R.string.invite_friend_hint) : null);
    }

    @Override
    public void bindItem(ViewHolder holder, int position, ItemInviteRecordBinding binding) {
        InviteRecordRes data = getItem(position);
        // created_at is in seconds, and millis2String expects milliseconds, so 1700000000 becomes
        // 1700000000000.
        binding.tvTime.setText(TimeUtils.millis2String(data.getCreated_at() * 1000, dateFormat));
        // Renders as nickname(uid), e.g. "Ann(42)".
        binding.tvInvite.setText(data.getInvitee_nickname() + "(" + data.getInvitee_uid() + ")");
        binding.tvReward.setText(data.getReward());
        // Only is_deliver == 1 shows success; every other value shows fail.
        binding.tvValidatePeriod.setText(ResourceHelper.getString(data.is_deliver() == 1 ? R.string.text_success : R.string.text_fail));
    }

    public final void setOnItemClickListener(Function1<? super InviteRecordRes, Unit> listener) {
        this.onItemClickListener = listener;
        // Adapts the base three-argument click callback, dropping the view and position and
        // passing only the record.
        setItemClickListener((view, position, record) -> listener.invoke(record));
    }
}
