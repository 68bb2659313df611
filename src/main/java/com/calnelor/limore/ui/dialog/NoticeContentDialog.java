/*
 * Notice dialog that shows the content and optional button label from a title-content bean.
 * initData fills in the text and decides whether the button is visible. initView makes the close
 * icon dismiss the dialog, and makes the button dismiss it and then notify an optional click
 * function.
 */
package com.calnelor.limore.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ClickUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogNoticeContentBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.TitleContentBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class  NoticeContentDialog  extends BaseDialog<DialogNoticeContentBinding, TitleContentBean> {
    /**
     * This optional handler is invoked after a tap on the submit button. When it is null, the
     * button only closes the dialog.
     */
    private Function1<? super View,Unit> onClickBtnListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice_content;
    }

    @Override
    public void initData() {
        TextView contentText = getMDataBinding().tvContent;
        contentText.setText(getData().getContent());
        // The button label must be non-null, because length is called on it. An empty label such
        // as "" sets the button to GONE. A label such as "OK" becomes the button text.
        if (getData().getBtn().length() == 0) {
            TextView submitText = getMDataBinding().tvSubmit;
            submitText.setVisibility(View.GONE);
        } else {
            TextView submitText = getMDataBinding().tvSubmit;
            submitText.setText(getData().getBtn());
        }
    }

    @Override
    public void initView() {
        ImageView exitIcon = getMDataBinding().ivExit;
        ClickUtils.setDebouncedClickListener(exitIcon, it -> {
            dismiss();
            return Unit.INSTANCE;
        });

        TextView submitText = getMDataBinding().tvSubmit;
        // The dialog is dismissed before the handler runs, so the handler sees it already closing.
        // The clicked button view is passed to the handler.
        ClickUtils.setDebouncedClickListener(submitText, it -> {
            dismiss();
            Function1<View,Unit> listener = getOnClickBtnListener();

            if (listener != null) {
                listener.invoke(it);
            }
            return Unit.INSTANCE;
        });
    }


    public final Function1<View,Unit> getOnClickBtnListener() {
        // The stored function accepts any View, so returning it as Function1<View, Unit> matches
        // the way it is invoked.
        return (Function1<View, Unit>) this.onClickBtnListener;
    }

    public final void setOnClickBtnListener(Function1<? super View, Unit> listener) {
        this.onClickBtnListener = listener;
    }
}
