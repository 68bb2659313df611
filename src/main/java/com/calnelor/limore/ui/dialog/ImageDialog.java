/*
 * Dialog that loads an image from the content of its single-value data bean. A tap on the close
 * icon dismisses it, and a tap on the image is passed to an optional click function that stays on
 * screen. The view hooks attach the click handlers, and initData loads the picture.
 */
package com.calnelor.limore.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import app.ui.ClickUtils;
import app.ui.ImageLoader;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogImageBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.SingleDataBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class  ImageDialog  extends BaseDialog<DialogImageBinding, SingleDataBean> {
    /**
     * This optional handler is set from outside and is invoked with the tapped view. When it is
     * null, taps on the image are ignored.
     */
    private Function1<? super View, Unit>  onClickBtnListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image;
    }

    @Override
    public void initView() {
        ImageView exitIcon = getMDataBinding().ivExit;
        ClickUtils.setDebouncedClickListener(exitIcon, it -> {
            dismiss();
            return Unit.INSTANCE;
        });

        ImageView imageView = getMDataBinding().ivImage;
        // Unlike the close icon, a tap on the image does not dismiss the dialog. The handler
        // decides what happens next.
        ClickUtils.setDebouncedClickListener(imageView, view -> {
            final Function1<android.view.View,kotlin.Unit> listener = getOnClickBtnListener();
            if (listener != null) {
                listener.invoke(view);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData() {
        SingleDataBean data = getData();
        // 加载图片
        ImageView imageView = getMDataBinding().ivImage;
        // The data is dereferenced without a check, so the dialog must be given its bean before
        // initData runs. The bean's content is the image source.
        ImageLoader.loadImageWithDefaults(imageView, data.getContent());
    }

    public final Function1<View, Unit> getOnClickBtnListener() {
        // The stored function accepts any View, so exposing it as Function1<View, Unit> fits the
        // way it is invoked with the clicked view.
        return (Function1<View, Unit>) this.onClickBtnListener;
    }

    public final void setOnClickBtnListener(final Function1<? super View, Unit> listener) {
        this.onClickBtnListener = listener;
    }
}
