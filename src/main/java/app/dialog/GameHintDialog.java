/*
 * Shows a one-off AlertDialog whose title, content, optional hint and two button labels come from
 * a HintDialogBean, held alongside a confirm listener. show inflates the layout, shows the dialog,
 * and then fills and wires the views. The cancel label only dismisses, while the confirm label
 * dismisses and then forwards the click to sureListener.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnelor.cloudgame.bean.HintDialogBean;

import controller.Layout;
import controller.ViewIds;

public class GameHintDialog {
    public HintDialogBean hintBean;
    public View.OnClickListener sureListener;

    public GameHintDialog(HintDialogBean hintBean,View.OnClickListener sureListener){
        this.hintBean = hintBean;
        this.sureListener =sureListener;
    }

    public void show(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(Layout.dialog_game_hint,null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();

        TextView tvTitle = dialogView.findViewById(ViewIds.tv_title);
        tvTitle.setText(hintBean.getTitle());
        TextView tvContent = dialogView.findViewById(ViewIds.tv_content);
        tvContent.setText(hintBean.getContent());
        TextView tvHint = dialogView.findViewById(ViewIds.tv_hint);
        // The hint view is touched only when the bean's hint is non-empty; otherwise it keeps the
        // visibility set by the layout.
        if (!TextUtils.isEmpty(hintBean.getHint())) {
            tvHint.setText(hintBean.getHint());
            tvHint.setVisibility(View.VISIBLE);
        }
        TextView tvCancel = dialogView.findViewById(ViewIds.tv_cancel);
        tvCancel.setText(hintBean.getCancel());
        TextView tvSure= dialogView.findViewById(ViewIds.tv_sure);
        tvSure.setText(hintBean.getSure());
        tvSure.setOnClickListener(v -> onSureClick(dialog,v));
        tvCancel.setOnClickListener(v -> onCancelClick(dialog,v));
    }

    public static void onCancelClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onSureClick(AlertDialog dialog, View v) {
        // Dismissing first means the listener runs with the dialog already closed.
        dialog.dismiss();
        sureListener.onClick(v);
    }
}
