/*
 * A frame that shows one of two error states from an inflated layout: an icon with a message, or a
 * clickable error text. Each show call first hides all three children, so only the latest state
 * stays visible.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import controller.ViewIds;
import controller.Layout;

public class NetworkErrorView extends FrameLayout {

    public ImageView iconView;
    public TextView errorTextView;
    public TextView noDataTextView;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void hideAll() {
        iconView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        noDataTextView.setVisibility(View.GONE);
    }

    public final void initViews() {
        // Inflates with attachToRoot false and then adds the root, so the layout sits as a single
        // child of this frame.
        View root = LayoutInflater.from(getContext()).inflate(Layout.network_error_layout, this, false);
        iconView = root.findViewById(ViewIds.id_show_image);
        errorTextView = root.findViewById(ViewIds.error_text);
        noDataTextView = root.findViewById(ViewIds.no_data_text);
        addView(root);
    }

    public void showImageError(int drawId, String message, OnClickListener errorClick) {
        hideAll();
        // An empty or null message leaves the text hidden.
        if (!TextUtils.isEmpty(message)) {
            noDataTextView.setVisibility(View.VISIBLE);
            noDataTextView.setText(message);
        }
        // Only a positive drawable id shows the icon, and in this state only the icon takes the
        // click listener.
        if (drawId > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(drawId);
            iconView.setOnClickListener(errorClick);
        }
    }

    public void showErrorText(String message, OnClickListener errorClick) {
        hideAll();
        // With no message nothing is shown, and the click listener is not attached.
        if (!TextUtils.isEmpty(message)) {
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText(message);
            errorTextView.setOnClickListener(errorClick);
        }
    }
}
