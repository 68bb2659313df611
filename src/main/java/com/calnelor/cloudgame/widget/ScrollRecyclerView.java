/*
 * A RecyclerView that takes over touches that move more sideways than up or down.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Function：横向滑动时由RecyclerView自身拦截处理，并请求父容器不拦截
 */

public class ScrollRecyclerView extends RecyclerView {

    public float downX;
    public float downY;

    protected ScrollRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // Starts from RecyclerView's own decision, which the move case can only switch on.
        boolean intercepted = super.onInterceptTouchEvent(e);

        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float distanceX = Math.abs(e.getX() - downX);
                float distanceY = Math.abs(e.getY() - downY);

                // Once the horizontal distance since touch-down exceeds the vertical one, e.g. 10
                // px across and 4 px down, the view intercepts and asks its ancestors not to
                // intercept.
                if (distanceX > 0 || distanceY > 0) {

                    // 如果X轴移动的距离大于Y轴，那么由子View（RecyclerView自身）处理
                    if (distanceX > distanceY) {
                        requestDisallowInterceptTouchEvent(true);
                        intercepted = true;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // A release never intercepts, whatever the superclass decided.
                intercepted = false;
                break;

        }

        return intercepted;
    }
}
