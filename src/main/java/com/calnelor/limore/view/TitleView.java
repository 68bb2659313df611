/*
 * A title bar that inflates its layout into itself and sets it up from XML attributes: title text
 * and color, an optional back icon, and an optional right icon and right text. The back icon's
 * debounced click goes to backListener if one is set, otherwise to the host Activity's
 * onBackPressed; both right views go to rightListener. Listeners are read at click time, so they
 * can be set at any point after construction.
 */
package com.calnelor.limore.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldavik.limore.R;

import app.ui.ClickUtils;

import ui.styleable.StyleableAttrs;

import com.blankj.utilcode.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TitleView extends RelativeLayout {

    public final TextView titleText;

    public final ImageView rightIcon;

    public final ImageView backIcon;

    public final TextView rightText;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_title, this);
        // Children are taken by index, so the layout must keep the order title text, back icon,
        // right text, right icon, or these casts fail.
        titleText = (TextView) getChildAt(0);
        backIcon = (ImageView) getChildAt(1);
        rightText = (TextView) getChildAt(2);
        rightIcon = (ImageView) getChildAt(3);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TitleView);
        // Defaults when an attribute is absent: back icon shown, R.mipmap.ic_back as its image,
        // R.color.text_first as the title color.
        boolean haveBack = typedArray.getBoolean(StyleableAttrs.TitleView_isLeftDisplay, true);
        String title = typedArray.getString(StyleableAttrs.TitleView_titleText);
        // This local string shadows the rightText field; the view itself is reached as
        // this.rightText further down.
        String rightText = typedArray.getString(StyleableAttrs.TitleView_rightText);
        Drawable rightDrawable = typedArray.getDrawable(StyleableAttrs.TitleView_rightImg);
        int backIconId = typedArray.getResourceId(StyleableAttrs.TitleView_leftImg,
                R.mipmap.ic_back);
        int titleTextColor = typedArray.getColor(StyleableAttrs.TitleView_titleColor,
                ContextCompat.getColor(getContext(), R.color.text_first));
        // Every attribute has to be read before this call, since the TypedArray can't be used
        // after recycling.
        typedArray.recycle();

        setTitleText(title);
        if (!haveBack) {
            backIcon.setVisibility(GONE);
        }
        backIcon.setImageResource(backIconId);
        titleText.setTextColor(titleTextColor);
        if (rightDrawable != null) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageDrawable(rightDrawable);
            rightIcon.setOnClickListener(this::onRightIconClick);
        }
        setRightText(rightText);
        // Set after setRightText, so the right text always uses this fixed color whatever the
        // attributes say.
        this.rightText.setTextColor(Color.parseColor("#FFDF99"));

        ClickUtils.setDebouncedClickListener(backIcon, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Without a listener the context is cast to Activity, so this path needs the view
                // to be created with an Activity as its context.
                if (backListener == null) {
                    ((Activity) getContext()).onBackPressed();
                } else {
                    backListener.onClick(view);
                }
                return null;
            }
        });

    }

    private void onRightIconClick(View view) {
        if (rightListener != null) {
            rightListener.onClick(view);
        }
    }

    private void onRightTextClick(View view) {
        if (rightListener != null) {
            rightListener.onClick(view);
        }
    }

    /**
     * Blank or null text leaves the view as it was, so this can show the right text but never hide
     * it; the click listener is attached only once text is shown.
     */
    public void setRightText(String rightTextString) {
        if (!StringUtils.isTrimEmpty(rightTextString)) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightTextString);
            rightText.setOnClickListener(this::onRightTextClick);
        }
    }

    /**
     * Blank or null titles keep whatever text the layout already holds.
     */
    public void setTitleText(String title) {
        if (!StringUtils.isTrimEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Null by default, which sends back clicks to onBackPressed.
     */
    public ClickListener backListener;

    /**
     * Null by default, in which case clicks on the right icon or text do nothing.
     */
    public ClickListener rightListener;

    public void setOnClickBackListener(ClickListener onClickBackListener) {
        this.backListener = onClickBackListener;
    }

    public void setOnClickRightListener(ClickListener onClickRightListener) {
        this.rightListener = onClickRightListener;
    }

    public interface ClickListener {

        void onClick(View view);
    }
}
