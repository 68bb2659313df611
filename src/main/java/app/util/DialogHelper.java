/*
 * Builds two kinds of dialog from caller content: a full-width bottom dialog that is shown at
 * once, and a confirm dialog inflated from a layout whose buttons dismiss it before calling
 * optional listeners. The confirm path also keeps the static dialogShowing flag. It sets the flag
 * to true when it builds the dialog, and the dialog's dismiss listener clears it, so other code
 * can check whether a confirm dialog is up. The bottom-dialog path never touches the flag.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import controller.Layout;
import controller.ViewIds;

public class DialogHelper {
    /**
     * Set true when createConfirmDialog builds a dialog, not when it shows one, and cleared only
     * when that dialog is dismissed, so a confirm dialog that is built but never shown leaves it
     * true.
     */
    public static boolean dialogShowing;

    /**
     * 显示下方弹框
     */
    public static AlertDialog showBottomDialog(View contentView) {
        AlertDialog dialog = new AlertDialog.Builder(contentView.getContext()).create();
        dialog.setView(contentView);
        // The window changes below run after show(), so they are applied to the window the dialog
        // has already created and displayed.
        dialog.show();

        Window window = dialog.getWindow();
        // Clearing the decor padding lets the content view reach the screen edges instead of being
        // inset.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // Zero dim leaves the screen behind undimmed, and together with the transparent background
        // only the content view itself is drawn.
        window.setDimAmount(0);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    /**
     * 创建确认框
     */
    public static AlertDialog createConfirmDialog(Context context, String title, String confirmText, String cancelText,
                                                  String summary, View.OnClickListener confirmListener,
                                                  View.OnClickListener cancelListener) {
        View contentView = LayoutInflater.from(context).inflate(Layout.dialog_confirm_back, null);
        TextView tvTitle = contentView.findViewById(ViewIds.id_title);
        tvTitle.setText(title);
        TextView tvConfirm = contentView.findViewById(ViewIds.id_confirm);
        tvConfirm.setText(confirmText);
        TextView tvCancel = contentView.findViewById(ViewIds.id_cancel);
        tvCancel.setText(cancelText);
        TextView tvSummary = contentView.findViewById(ViewIds.id_summary);
        // Visibility is changed only when there is text, so a null or empty summary leaves the
        // view as the layout declares it.
        if (!TextUtils.isEmpty(summary)) {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(summary);
        }
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(contentView);

        // Each button first dismisses, which fires the listener below that clears dialogShowing,
        // and then calls the caller's listener with the clicked view. A null listener only
        // dismisses.
        contentView.findViewById(ViewIds.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });

        contentView.findViewById(ViewIds.id_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        // The dialog is returned unshown, so the caller must call show().
        dialogShowing = true;
        return dialog;
    }
}
