/*
 * Dialog for entering an invitation code. Submit sends the code to the invite API on a background
 * call, and a ReportCallback, which receives this dialog, closes it when the report succeeds. The
 * close icon dismisses it right away.
 */
package com.calnelor.limore.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import app.network2.HttpClient;
import app.ui.ClickUtils;
import api.InviteApi;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogInvitationCodeBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.NullDataBean;
import com.calnelor.limore.bean.ReportInviteCodeReq;
import kotlin.Unit;

public final class  InvitationCodeDialog  extends BaseDialog<DialogInvitationCodeBinding, NullDataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_invitation_code;
    }

    @Override
    public void initView() {
        ImageView ivExit = getMDataBinding().ivExit;
        ClickUtils.setDebouncedClickListener(ivExit, it -> {
            dismiss();
            return Unit.INSTANCE;
        });

        TextView tvSubmit = getMDataBinding().tvSubmit;
        ClickUtils.setDebouncedClickListener(tvSubmit, (it) -> {
            String code = getMDataBinding().etContent.getText().toString();
            // Any non-empty text, spaces included, is sent exactly as typed. When the field is
            // empty, nothing is sent.
            if (code.length() > 0) {
                // enqueue returns at once, so the dialog stays open until the callback dismisses
                // it. The same code is passed to the callback so it can be stored when the report
                // succeeds.
                HttpClient.instance.createService(InviteApi.class).reportInviteCode(new ReportInviteCodeReq(code)).enqueue(new ReportCallback(code, this));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData() {
    }

}
