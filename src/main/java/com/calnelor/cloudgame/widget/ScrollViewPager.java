/*
 * ViewPager whose swiping can be switched off at run time. While canScroll is false, both touch
 * callbacks return false, so the pager neither takes drags away from its children nor consumes
 * touches itself.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * @描述: (可拦截滑动事件自定义的ViewPager，继承自ViewPager)
 */
public class ScrollViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setCanScroll(false) is called.
     */
    public boolean canScroll = true;

    public ScrollViewPager(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * 设置是否可以滑动
     *
     * @param scroll boolean
     */
    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
    }
}
