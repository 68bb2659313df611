/*
 * Guide dialog for new users with four actions. Close and submit only dismiss it. The Discord row
 * opens the community URL in an external app when one can handle it. The feedback row opens the
 * feedback screen. Every action ends by dismissing the dialog.
 */
package com.calnelor.limore.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ClickUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogNewUserGuideBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.NullDataBean;
import com.calnelor.limore.ui.feedback.FeedbackActivity;
import kotlin.Unit;
import viewmodel.ResourceHelper;

public final class  NewUserGuideDialog  extends BaseDialog<DialogNewUserGuideBinding, NullDataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_user_guide;
    }

    @Override
    public void initView() {
        ImageView exitIcon = getMDataBinding().ivExit;
        ClickUtils.setDebouncedClickListener(exitIcon, it -> {
            dismiss();
            return Unit.INSTANCE;
        });

        // Submit does not act on the guide. It has the same effect as the close icon.
        TextView submitText = getMDataBinding().tvSubmit;
        ClickUtils.setDebouncedClickListener(submitText, (it) -> {
            dismiss();
            return Unit.INSTANCE;
        });

        LinearLayout layoutDiscord = getMDataBinding().layoutDiscord;
        ClickUtils.setDebouncedClickListener(layoutDiscord, it -> {
            // The intent carries the URL when it is checked for a handler.
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ResourceHelper.getString(R.string.discord_url)));
            // getContext may return null. In that case nothing is launched, but the dialog is
            // still dismissed below.
            Context context =getContext();
            if (context != null){
                // resolveActivity returns null when no installed app can view the URL. Checking
                // first skips startActivity, which would otherwise throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager())!=null){
                    startActivity(intent);
                }
            }
            // The dialog is dismissed whether or not a viewer was found, so the tap never leaves
            // it open.
            dismiss();
            return Unit.INSTANCE;
        });

        LinearLayout layoutFeedback = getMDataBinding().layoutFeedback;
        ClickUtils.setDebouncedClickListener(layoutFeedback, it -> {
            Context context = getContext();
            if (context != null) {
                // This explicit intent targets the in-app feedback screen, so it needs no handler
                // check. It does need the context, which is why the null check above is required.
                Intent intent = new Intent(context ,FeedbackActivity.class);
                startActivity(intent);
            }
            dismiss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData() {
    }

}
