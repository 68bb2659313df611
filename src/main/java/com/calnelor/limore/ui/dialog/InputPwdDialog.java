/*
 * Password prompt whose listener is fixed at construction. The close icon dismisses it. Submit
 * reads the password field and, when the field is not empty, hands the text to the listener and
 * then closes.
 */
package com.calnelor.limore.ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ClickUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogInputPwdBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.NullDataBean;
import kotlin.Unit;

public final class  InputPwdDialog  extends BaseDialog<DialogInputPwdBinding, NullDataBean> {
    /**
     * This is final and is assigned only by the constructor, which means there is no way to change
     * it once the dialog exists.
     */
    private final PasswordListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_pwd;
    }

    @Override
    public void initView() {
        ImageView exitIcon = getMDataBinding().ivExit;
        ClickUtils.setDebouncedClickListener(exitIcon, it -> {
            dismiss();
            return Unit.INSTANCE;
        });

        TextView submitText = getMDataBinding().tvSubmit;
        ClickUtils.setDebouncedClickListener(submitText, (it) -> {
            EditText pwdEdit = getMDataBinding().edPwd;
            String pwd = ClickUtils.getTextString(pwdEdit);
            // Empty input does nothing, and the dialog stays open so the user can type a value.
            if (!TextUtils.isEmpty(pwd)) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null listener. The dialog closes only after the listener returns.
                getListener().onPasswordSubmit(pwd);
                dismiss();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData() {
    }

    public final PasswordListener getListener() {
        return this.listener;
    }

    public interface PasswordListener {
        void onPasswordSubmit(String pwd);
    }

    public InputPwdDialog(final PasswordListener passwordListener) {
        super();
        this.listener = passwordListener;
    }
}
