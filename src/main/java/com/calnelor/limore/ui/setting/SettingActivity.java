/*
 * Settings screen with four debounced rows. Clearing the cache and copying the download address
 * are passed to the view model, managing subscriptions opens a URL taken from string resources,
 * and logout uses the shared LogoutClickHandler. initView only attaches listeners and styles the
 * logout text; initData does nothing.
 */
package com.calnelor.limore.ui.setting;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivitySettingBinding;
import com.calnelor.common.base.BaseActivity;

import app.ui.ClickUtils;

import viewmodel.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {
    @Override
    public void initView() {
        ClickUtils.setDebouncedClickListener(getDataBinding().itvClear, new Function1() {

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(final View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The activity is passed along so the view model has a context for clearing.
                getViewModel().clearCache(SettingActivity.this);
            }
        });
        ClickUtils.setDebouncedClickListener(getDataBinding().itvWindowsDownload, new Function1() {

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(final View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                getViewModel().copyDownloadAddress();
            }
        });
        ClickUtils.setDebouncedClickListener(getDataBinding().itvManageSubscriptions, new Function1() {

            @Override
            public Object invoke(Object view) {
                invoke((View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(final View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // An implicit VIEW intent lets the system choose an app for the subscription URL;
                // startActivity throws ActivityNotFoundException if no app can handle it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(ResourceHelper.getString(R.string.google_sub_url)));
                startActivity(intent);
            }
        });
        // setFlags replaces every paint flag with underline alone, which also clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        getDataBinding().tvLogout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getDataBinding().tvLogout.getPaint().setAntiAlias(true);
        TextView logoutView = getDataBinding().tvLogout;
        Intrinsics.checkNotNullExpressionValue(logoutView, "mDataBinding.tvLogout");
        // The single shared handler keeps no state, so reusing it across screens is harmless.
        ClickUtils.setDebouncedClickListener(logoutView, LogoutClickHandler.INSTANCE);
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_setting;
    }

}
