/*
 * Shows a monitoring dialog for a stream session and keeps it updated from sticky EventBus events
 * while it is open. show inflates contentView, shows the dialog and renders the stream figures
 * already in monitorData. Only then does it register, so the sticky connect-time and stream events
 * arrive with the views in place. Each stream event rewrites the current, highest and average
 * figures in monitorData and re-renders them. Dismissing the dialog unregisters it, which ends the
 * updates.
 */
package app.dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelor.cloudgame.bean.StreamInfoBean;
import com.calnelor.cloudgame.bean.StreamMonitoringBean;
import com.calnelor.cloudgame.bean.SystemMonitoringBean;
import com.calnelor.common.base.LoadingDialogManager;

import java.text.DecimalFormat;

import controller.Layout;
import controller.ViewIds;
import controller.StringIds;
import model.IntValueHolder;
import model.StreamMonitorHolder;

public class SystemMonitoringDialog {
    public SystemMonitoringBean monitorData;
    public View contentView;

    /**
     * Formats traffic figures with exactly two decimals, for example 3.5 becomes 3.50.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public SystemMonitoringDialog(SystemMonitoringBean monitorData){
        this.monitorData = monitorData;
    }

    /**
     * Sticky, so the last posted connect time arrives as soon as register runs in show. This
     * needs contentView, so it must not be registered before show inflates it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void connectTime(IntValueHolder holder){
        TextView tvConnectTime = contentView.findViewById(ViewIds.tv_connect_time);
        // Treats the value as seconds and drops the leftover seconds: 3725 gives 1 hour, and 125 /
        // 60 gives 2 minutes.
        int hour = holder.value / 3600;
        int minutes = holder.value % 3600 / 60;
        // The text shows the split hours and minutes, followed by the bean's own connect time in
        // parentheses.
        tvConnectTime.setText(hour +"  "+LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.hour)
                +"  "+minutes+"  "+
                LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.minute)+"  ("
                +monitorData .getConnectTime() +")");
    }

    public void show(Context context) {
        contentView = LayoutInflater.from(context).inflate(Layout.dialog_system_monitoring,null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .show();

        // Runs before register, so it shows the figures monitorData held when the dialog was
        // built.
        updateStreamInfo();
        contentView.findViewById(ViewIds.iv_exit).setOnClickListener(view -> onExitClick(dialog,view));
        dialog.setOnDismissListener(this::onDialogDismiss);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void streamInfo(StreamMonitorHolder holder){
        StreamMonitoringBean monitoring = holder.getMonitoring();
        monitorData.setCurInfo(new StreamInfoBean(monitoring.getCurLag()+"ms",""+monitoring.getCurJitter(),
                decimalFormat.format(monitoring.getCurTx()),decimalFormat.format(monitoring.getCurRx())));
        monitorData.setHighestInfo(new StreamInfoBean(monitoring.getMaxLag()+"ms",""+monitoring.getMaxJitter(),
                decimalFormat.format(monitoring.getMaxTx()),decimalFormat.format(monitoring.getMaxRx())));
        // Averages are running totals divided by the event count; for example, a total lag of 600
        // over 4 samples shows 150ms.
        monitorData.setAverageInfo(new StreamInfoBean(monitoring.getAllLag()/monitoring.getCount()+"ms",
                ""+monitoring.getAllJitter()/monitoring.getCount(),decimalFormat.format(monitoring.getAllTx()/monitoring.getCount()),
                decimalFormat.format(monitoring.getAllRx()/monitoring.getCount())));
        updateStreamInfo();
    }

    public final void updateStreamInfo() {
        LinearLayout layout = contentView.findViewById(ViewIds.ll_stream_info);
        // Rows are matched by position: row 0 shows current values, row 1 the average, and every
        // later row the highest.
        for (int i = 0; i < layout.getChildCount(); i++) {
            StreamInfoBean streamInfoBean;
            if (i == 0){
                streamInfoBean = monitorData.getCurInfo();
            }else if (i == 1){
                streamInfoBean = monitorData.getAverageInfo();
            }else {
                streamInfoBean = monitorData.getHighestInfo();
            }
            ((TextView) ((ViewGroup) layout.getChildAt(i)).getChildAt(1)).setText(streamInfoBean.getLag());
            ((TextView) ((ViewGroup) layout.getChildAt(i)).getChildAt(2)).setText(streamInfoBean.getNetworkJitter());
            ((TextView) ((ViewGroup)((ViewGroup) layout.getChildAt(i)).getChildAt(3)).getChildAt(1))
                    .setText(streamInfoBean.getStreamUp()+"KB/s");
            ((TextView) ((ViewGroup)((ViewGroup) layout.getChildAt(i)).getChildAt(3)).getChildAt(3))
                    .setText(streamInfoBean.getStreamDown()+"KB/s");
        }
    }

    public static void onExitClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // Unregistering on dismiss stops further events from reaching the views of a closed
        // dialog.
        EventBus.getDefault().unregister(this);
    }
}
