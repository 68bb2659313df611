/*
 * initData fills in the version line and the change log; for a required update it also hides the
 * exit icon and makes the dialog non-cancelable. initView wires exit to dismiss and submit to a
 * store intent.
 */
package com.calnelor.limore.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.ui.ClickUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.DialogUpdateVersionBinding;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.VersionRes;
import kotlin.Unit;

/**
 * Tells of a newer version with its change log. Update opens the app's store page; an optional
 * update can be closed, a required one (UPDATE_MUST) cannot.
 */
public final class UpdateVersionDialog extends BaseDialog<DialogUpdateVersionBinding, VersionRes> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    public void initData() {
        VersionRes version = getData();
        getMDataBinding().tvVersion.setText(getString(R.string.new_version, version.getVersion()));
        // Each change-log entry becomes its own line, so two entries give two lines joined by one
        // newline.
        getMDataBinding().tvContent.setText(TextUtils.join("\n", version.getChange_log()));
        boolean must = version.getUpdate_type() == VersionRes.UPDATE_MUST;
        getMDataBinding().ivExit.setVisibility(must ? View.GONE : View.VISIBLE);
        // Non-cancelable means back presses and outside taps no longer close it, so with the exit
        // icon gone nothing here closes a required-update dialog.
        setCancelable(!must);
    }

    @Override
    public void initView() {
        ClickUtils.setDebouncedClickListener(getMDataBinding().ivExit, it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        ClickUtils.setDebouncedClickListener(getMDataBinding().tvSubmit, it -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireContext().getPackageName()));
            // Checking for a handler first avoids an ActivityNotFoundException on a device with no
            // app for market links. The tap then does nothing, and the dialog stays open either
            // way.
            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                startActivity(intent);
            }
            return Unit.INSTANCE;
        });
    }
}
