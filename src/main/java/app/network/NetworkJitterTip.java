/*
 * Shows a dismissible tip view in a given container after three consecutive latency samples above
 * 10, subject to stored conditions. Reaching three calls showJitterTip, which posts addTipView to
 * the main thread, schedules removal ten seconds later and stores the show time. shouldShowTip
 * gates sample collection on a stored opt-in flag, on a stored connection type whose name is not
 * "webrtc", and on more than five minutes since the last stored show time. The shown flag records
 * whether the view is attached, so repeated adds and removals are skipped.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import executor.MainThreadExecutor;
import app.util.SharedPrefs;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.common.base.LoadingDialogManager;

import controller.Layout;
import controller.ViewIds;
import controller.StreamConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkJitterTip implements View.OnClickListener {

    public AtomicBoolean shown = new AtomicBoolean(false);

    public LinearLayout tipView;
    public ViewGroup container;
    public List<Long> jitterSamples = new ArrayList<>();
    public Context context;

    public NetworkJitterTip(Context context, ViewGroup container, boolean canShow) {
        this.container = container;
        this.context = context;
        // When canShow is false, the stored opt-in is switched back on and the last show time
        // reset to zero, so neither blocks the next tip.
        if (!canShow) {
            SharedPrefs.putBoolean(context, "CAN_SHOW_NETWORK_JITTER", true);
            SharedPrefs.putLong(context, "LAST_SHOW_JITTER_TOAST_TIME", 0L);
        }
    }

    public final boolean shouldShowTip() {
        boolean ret;
        boolean canShow = SharedPrefs.getBoolean(context, "CAN_SHOW_NETWORK_JITTER", true);
        int lastType = SharedPrefs.getInt(LoadingDialogManager.INSTANCE.getApplication(), "LAST_CONNECT_TYPE", 1);
        String connectTypeName = StreamConfig.transportNames.get(lastType);
        long lastConnectTime = SharedPrefs.getLong(LoadingDialogManager.INSTANCE.getApplication(), "LAST_SHOW_JITTER_TOAST_TIME", 0L);
        // 5 * 60000 is 300000 ms, so a show recorded 200000 ms ago keeps this false.
        boolean time = (System.currentTimeMillis() - lastConnectTime) > 5 * 60000;
        if (canShow && !TextUtils.equals(connectTypeName, "webrtc") && time) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    public final void removeTipView() {
        if (shown.get()) {
            try {
                container.removeView(tipView);
                shown.set(false);
            } catch (Exception e) {

            }
            // Dropping the view makes the next addTipView inflate a fresh one.
            tipView = null;
        }
    }

    public void addTipView() {
        try {
            if (shown.get()) {
                return;
            }
            if (tipView == null) {
                tipView = (LinearLayout) LayoutInflater.from(context).inflate(Layout.layout_switch_picture_item, null);
                View tv = tipView.findViewById(ViewIds.layout_no_reminder);
                tv.setOnClickListener(this);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.topMargin = SizeUtils.dp2px(12.0F);
            // If inflating or adding throws, the exception is swallowed and shown stays false, so
            // a later call tries again.
            container.addView(tipView, params);
            shown.set(true);
        } catch (Exception e) {

        }
    }

    public void showJitterTip() {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                addTipView();
            }
        });
        // Runs on the calling thread right away, so the timestamp and the ten-second timer start
        // before the view is actually added.
        scheduleAutoHide();
        SharedPrefs.putLong(LoadingDialogManager.INSTANCE.getApplication(), "LAST_SHOW_JITTER_TOAST_TIME", System.currentTimeMillis());
    }


    public void onLatencySample(long latency) {
        if (!shouldShowTip()) {
            return;
        }

        // Samples of 10 or less reset the run, so only consecutive high samples count: 15, 5, 20
        // leaves just [20].
        if (latency > 10) {
            jitterSamples.add(latency);
        }else{
            jitterSamples.clear();
        }

        // With 15, 20, 12 the third sample reaches three, the tip is shown and the list is emptied
        // to start a new run.
        if (jitterSamples.size() >= 3) {
            showJitterTip();
            jitterSamples.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.layout_no_reminder) {
            // Storing false makes shouldShowTip return false, which stops sample collection until
            // the constructor runs with canShow false.
            SharedPrefs.putBoolean(context, "CAN_SHOW_NETWORK_JITTER", false);
            removeTipView();
        }
    }

    public final void scheduleAutoHide() {
        MainThreadExecutor.postDelayed(10000L, new Runnable() {
            @Override
            public void run() {
                // Skips removal when the tip was already dismissed before the ten seconds passed.
                if (!shown.get()) {
                    return;
                }
                removeTipView();
            }
        });
    }
}
