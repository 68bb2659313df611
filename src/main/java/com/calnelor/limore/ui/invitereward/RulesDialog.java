/*
 * Rules dialog built from a static layout, where initView gives the exit icon a debounced click
 * that dismisses the dialog and initData binds nothing.
 */
package com.calnelor.limore.ui.invitereward;

import android.view.View;
import android.widget.ImageView;

import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogRulesBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.TitleContentBean;

import app.ui.ClickUtils;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RulesDialog extends BaseDialog<DialogRulesBinding, TitleContentBean> {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_rules;
    }

    @Override
    public void initView() {
        ImageView exitIcon = getMDataBinding().ivExit;
        ClickUtils.setDebouncedClickListener(exitIcon, new ExitClickHandler());
    }

    @Override
    public void initData() {
    }

    /**
     * Function1 wrapper whose invoke(Object) casts the argument to View and returns Unit; the
     * typed invoke dismisses the enclosing dialog.
     */
    final class ExitClickHandler extends Lambda implements Function1 {
        ExitClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            RulesDialog.this.dismiss();
        }
    }
}
