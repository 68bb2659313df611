/*
 * Single-item footer shown below search results. It inflates the footer layout, and on every bind
 * it passes the tv_feedback text to LinkHelper with a callback that starts FeedbackActivity from
 * the adapter's context. SearchGameActivity adds a new instance after each non-empty result set.
 */
package com.calnelor.limore.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSingleItemAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.raldavik.limore.R;
import com.calnelor.limore.ui.feedback.FeedbackActivity;

import links.LinkHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 类名：SearchFooterAdapter
 * 类的用途：搜索框底部
 */
public final class SearchFooterAdapter extends BaseSingleItemAdapter<Object, QuickViewHolder> {


    @Override
    public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every footer item uses the same layout; viewType is ignored.
        return new QuickViewHolder(R.layout.footer_search_game, parent);
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, final Object item) {
        TextView feedback = (TextView) holder.getView(R.id.tv_feedback);
        // The bound item is unused. The link is set again on each bind, and the callback returns
        // Unit to satisfy the Kotlin Function0 that LinkHelper takes.
        LinkHelper.setLink(feedback, "Feedback", "#1AB5FF", false, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openFeedback();
                return Unit.INSTANCE;
            }

            void openFeedback() {
                getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
            }
        });
    }
}
