/*
 * Rotating text banner: setDatas builds one styled TextView per string inside a ViewFlipper, and
 * flipTask advances the flipper every interval milliseconds by reposting itself. start and stop
 * schedule or cancel that task, guarded by running. Window attach and detach call them, so
 * rotation runs only while the view is attached. ItemClickListener declares no methods and is only
 * stored.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends RelativeLayout {

    public interface ItemClickListener {
    }

    public boolean detached;//控件脱离页面
    public boolean running;//是否轮播
    public ViewFlipper flipper;

    public List<String> datas;
    public int interval;
    public int textSize;
    public int textColor;
    public boolean singleLine;
    public int gravity;
    public int paintFlags;
    public int textStyle;

    public ItemClickListener itemClickListener;

    /** Shows the next item every interval ms while running. */
    public final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            flipper.showNext();
            // Reposting itself keeps the rotation going until stop removes it; showNext wraps from
            // the last child back to the first.
            postDelayed(this, interval);
        }
    };

    protected TextBannerView(Context context) {
        super(context);
        flipper = new ViewFlipper(context);
        addView(flipper);
    }

    public final void bindItem(TextView view, final int position) {
        view.setText(datas.get(position));
        view.setSingleLine(singleLine);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        view.setGravity(gravity);
        view.getPaint().setFlags(paintFlags);
        view.setTypeface(null, textStyle);
    }

    public void start() {
        // Checking running keeps a repeat call from queuing a second copy of flipTask, which would
        // flip twice per interval.
        if (!running && !detached) {
            running = true;
            postDelayed(flipTask, interval);
        }
    }

    public void stop() {
        if (running) {
            removeCallbacks(flipTask);
            running = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stop();
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        // Null or empty data returns before removeAllViews, so the previously shown items stay on
        // screen.
        if (datas == null || datas.size() == 0) {
            return;
        }
        TextView item;
        flipper.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            item = new TextView(getContext());
            bindItem(item, i);
            // Adding at index i keeps child order equal to list order, so getCurrentPosition is
            // also an index into datas.
            flipper.addView(item, i);
        }
    }

    public int getCurrentPosition() {
        return flipper.getDisplayedChild();
    }

    public void setItemOnClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

}
