/*
 * Shows a feedback form made of a two-column grid of selectable problem types, email and
 * description fields, a submit button, a help-page link and a tappable Discord link. initView
 * builds the views and click handlers, and initData observes the view model. When problem types
 * arrive, the adapter is filled. On submit, the adapter's current selection is read and sent with
 * the typed text. After a successful submit, a thank-you dialog is shown.
 */
package com.calnelor.limore.ui.feedback;

import static java.util.Objects.requireNonNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.ClickUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivityFeedbackBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.limore.bean.FeedbackReq;
import com.calnelor.limore.bean.ProblemRes;
import com.calnelor.limore.bean.TitleContentBean;
import com.calnelor.limore.ui.dialog.NoticeContentDialog;
import com.calnelor.limore.ui.web.WebViewActivity;
import com.calnelor.limore.view.TBGridItemDecoration;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodel.ResourceHelper;

public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {
    /**
     * Set in initView; the problems observer skips updates while it is still null.
     */
    public ProblemAdapter problemAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        problemAdapter = new ProblemAdapter(this);
        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size,
        // so it can skip re-measuring itself on updates.
        getDataBinding().recyclerView.setHasFixedSize(true);
        getDataBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing is 10dp converted to pixels, and edge spacing is
        // turned off.
        getDataBinding().recyclerView.addItemDecoration(new TBGridItemDecoration(2, SizeUtils.dp2px(10.0F), false));
        getDataBinding().recyclerView.setAdapter(problemAdapter);

        TextView mTvSubmit = getDataBinding().tvSubmit;
        ClickUtils.setDebouncedClickListener(mTvSubmit, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // The request takes the current field text, the constant 2 and the ids of all
                // selected problem types in adapter order. Nothing is validated here; the view
                // model checks the request before sending.
                getViewModel().submitFeedback(new FeedbackReq(
                        getDataBinding().etEmail.getText().toString(),
                        getDataBinding().etDesc.getText().toString(),
                        2,
                        requireNonNull(problemAdapter).getSelectedIds()
                ));
                return Unit.INSTANCE;
            }
        });
        TextView mTvCommonProblem = getDataBinding().tvCommonProblem;
        ClickUtils.setDebouncedClickListener(mTvCommonProblem, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Opens a fixed help page in WebViewActivity.
                WebViewActivity.Companion.start(FeedbackActivity.this, "", "http://www.app-site.example/#/faceback");
                return Unit.INSTANCE;
            }
        });
        String discordStr = ResourceHelper.getString(R.string.feedback_discord);
        // The span offsets below count from the end of this localized string, so every translation
        // must keep the link as its last 14 characters. A string shorter than 14 gives a negative
        // start, and setSpan would throw.
        SpannableString spannableString = new SpannableString(discordStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The intent has its data when it is resolved, so the check asks whether any
                // activity handles the link.
                intent.setData(Uri.parse(ResourceHelper.getString(R.string.discord_url)));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        };

        // The last 14 characters of the text form the clickable link.
        spannableString.setSpan(clickableSpan, discordStr.length() - 14, discordStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range as the clickable span with opaque white, written in ARGB int
        // form, so the link stands out from the rest of the text.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFFFFFF);
        spannableString.setSpan(foregroundColorSpan, discordStr.length() - 14, discordStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getDataBinding().tvDiscord.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        getDataBinding().tvDiscord.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData(@Nullable final Bundle savedInstanceState) {
        // Replaces the adapter's items each time the loaded list changes; a null list is ignored.
        getViewModel().getProblems().observe(this, new Observer<List<ProblemRes>>() {
            @Override
            public void onChanged(final List<ProblemRes> problemResList) {
                if (problemResList != null && problemAdapter != null) {
                    problemAdapter.replaceData(problemResList);
                }
            }
        });

        getViewModel().getSubmitSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean aBoolean) {
                if (aBoolean) {
                    NoticeContentDialog noticeContentDialog = new NoticeContentDialog();
                    noticeContentDialog.setData(new TitleContentBean(
                            "",
                            getString(R.string.thanks_feedback),
                            getString(R.string.ok)
                    ));
                    // Tapping the dialog's button finishes this activity, which ends the feedback
                    // flow.
                    noticeContentDialog.setOnClickBtnListener(
                            new Function1<View, Unit>() {
                                @Override
                                public Unit invoke(final View view) {
                                    finish();
                                    return Unit.INSTANCE;
                                }
                            });
                    noticeContentDialog.show(getSupportFragmentManager(), null);
                    // Resetting to false stops the dialog from showing again, because LiveData
                    // hands its latest value to each new observer, for example after the activity
                    // is recreated.
                    getViewModel().getSubmitSuccess().setValue(false);
                }
            }
        });
    }
}
