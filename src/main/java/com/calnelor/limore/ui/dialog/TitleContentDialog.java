/*
 * initData copies the bean's title, content and button text into the layout, and initView wires
 * the two debounced buttons.
 */
package com.calnelor.limore.ui.dialog;

import android.view.View;

import app.ui.ClickUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogTitleContentBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.TitleContentBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog with a title, a text and one button; the button runs the listener, which decides whether
 * the dialog closes. The close icon only closes it.
 */
public final class TitleContentDialog extends BaseDialog<DialogTitleContentBinding, TitleContentBean> {
    /**
     * Read at tap time, so it can be set before or after the dialog shows. While it is null the
     * button simply dismisses.
     */
    private Function1<? super View, Unit> onClickBtnListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_title_content;
    }

    @Override
    public void initData() {
        getMDataBinding().tvTitle.setText(getData().getTitle());
        getMDataBinding().tvContent.setText(getData().getContent());
        getMDataBinding().tvSubmit.setText(getData().getBtn());
    }

    @Override
    public void initView() {
        ClickUtils.setDebouncedClickListener(getMDataBinding().ivExit, it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        // When a listener is set, the dialog stays open, so the listener must call dismiss itself
        // if the dialog should close.
        ClickUtils.setDebouncedClickListener(getMDataBinding().tvSubmit, it -> {
            if (onClickBtnListener != null) {
                onClickBtnListener.invoke(it);
            } else {
                dismiss();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Passing null restores the plain dismiss behaviour.
     */
    public final void setOnClickBtnListener(Function1<? super View, Unit> listener) {
        this.onClickBtnListener = listener;
    }
}
