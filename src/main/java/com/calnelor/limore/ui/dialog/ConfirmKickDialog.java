/*
 * Confirmation dialog with close, cancel and confirm controls. Every control dismisses the dialog.
 * Only confirm also calls the optional listener, which the caller supplies through the setter and
 * which is read when the click happens.
 */
package com.calnelor.limore.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ClickUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogConfirmKickBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.NullDataBean;
import kotlin.Unit;

public final class  ConfirmKickDialog  extends BaseDialog<DialogConfirmKickBinding, NullDataBean> {
    /**
     * This field is optional and may be left null. When it is null, confirm just closes the dialog
     * like cancel does.
     */
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_kick;
    }

    @Override
    public void initView() {
        ImageView exitIcon = getMDataBinding().ivExit;
        ClickUtils.setDebouncedClickListener(exitIcon, it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        TextView cancelText = getMDataBinding().tvCancel;
        ClickUtils.setDebouncedClickListener(cancelText, it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        TextView confirmText = getMDataBinding().tvConfirm;
        // The dialog is dismissed first and the listener is called afterwards. The listener is
        // fetched through the getter at click time, so a listener set after initView still takes
        // effect.
        ClickUtils.setDebouncedClickListener(confirmText, it -> {
            dismiss();
            ConfirmListener l = getListener();
            if (l != null) {
                l.onConfirm();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData() {

    }

    public final ConfirmListener getListener() {
        return this.listener;
    }

    public final void setListener(final ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }
}
