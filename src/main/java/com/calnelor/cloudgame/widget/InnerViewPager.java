/*
 * A ViewPager that reports a near-stationary touch as a single tap to an optional listener and,
 * when it has more than one child, asks its parent not to intercept its gestures.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InnerViewPager extends ViewPager {

    /**
     * Touch-down position in view coordinates, compared on ACTION_UP.
     */
    public PointF downPoint = new PointF();

    public OnSingleTouchListener singleTouchListener;

    protected InnerViewPager(Context context) {
        super(context);
    }

    public void notifySingleTouch(View child) {

        if (singleTouchListener != null) {
            singleTouchListener.onSingleTouch(child);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                downPoint.x = ev.getX();
                downPoint.y = ev.getY();

                // 请求父容器不拦截事件
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_MOVE:

                // The request is repeated on every move, which keeps the parent from taking over
                // mid-gesture.
                if (getChildCount() > 1) {

                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;

            case MotionEvent.ACTION_UP:

                float moveLengthX = ev.getX() - downPoint.x;
                float moveLengthY = ev.getY() - downPoint.y;

                // Straight-line distance from the down point; only under 5 px counts as a tap, so
                // a move of 3 across and 4 down, giving exactly 5, does not.
                float length = PointF.length(moveLengthX, moveLengthY);

                if (length < 5) {

                    notifySingleTouch(this); // 通知觸摸事件
                    // Returning true here skips ViewPager's own ACTION_UP handling for the tap.
                    return true;
                }

                break;
            default:

                break;

        }

        return super.onTouchEvent(ev);

    }

    /**
     * 实现单点
     */

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {

        this.singleTouchListener = listener;

    }

    public interface OnSingleTouchListener {
        void onSingleTouch(View anotherView);

    }
}
