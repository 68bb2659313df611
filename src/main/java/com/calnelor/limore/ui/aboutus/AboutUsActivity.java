/*
 * About screen: shows a version label, opens the terms and privacy pages in the in-app web view,
 * draws a QR code from the current user's QR content, and copies the APK download address to the
 * clipboard. All of this is set up in initView, and initData has nothing to load.
 */
package com.calnelor.limore.ui.aboutus;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.ui.ClickUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivityAboutUsBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.common.base.BaseActivityViewModel;
import com.calnelor.limore.ui.web.WebViewActivity;
import kotlin.Unit;
import utils.QrCodeUtils;
import account.UserManager;
import viewmodel.ResourceHelper;

public final class  AboutUsActivity  extends BaseActivity<ActivityAboutUsBinding, BaseActivityViewModel> {

    @Override
    public void initView() {
        // 显示版本号
        getDataBinding().tvVersion.setText("Version: " + "1.1.8");

        // 点击用户协议
        LinearLayout llTermsOfService = getDataBinding().llTermsOfService;
        // Debounced listeners take a Kotlin function, so each lambda ends by returning
        // Unit.INSTANCE instead of void.
        ClickUtils.setDebouncedClickListener(llTermsOfService, it -> {
            // The page title comes from a string resource and the address is fixed, so each row
            // always opens the same document.
            WebViewActivity.Companion.start(this, getString(R.string.terms_of_service), "https://docs.example/user-terms");
            return Unit.INSTANCE;
        });

        // 点击隐私政策
        LinearLayout llPrivacyPolicy = getDataBinding().llPrivacyPolicy;
        ClickUtils.setDebouncedClickListener(llPrivacyPolicy, it -> {
            WebViewActivity.Companion.start(this, getString(R.string.privacy_policy), "https://docs.example/privacy");
            return Unit.INSTANCE;
        });

        // 生成二维码
        getDataBinding().ivScan.post(() -> {
            // 生成二维码
            Bitmap qrBitmap = QrCodeUtils.generateQrCode(UserManager.instance.getQrContent(), // 二维码内容
                    getDataBinding().ivScan.getWidth(),
                    getDataBinding().ivScan.getHeight());
            // This runs in a post to the image view, so it executes after layout and the bitmap is
            // generated at the view's measured width and height, not at zero size.
            getDataBinding().ivScan.setImageBitmap(qrBitmap);
        });

        // 复制apk下载链接
        LinearLayout layoutDownload = getDataBinding().layoutDownload;
        ClickUtils.setDebouncedClickListener(layoutDownload, it -> {
            // The address is read from a string resource at click time, and a toast then confirms
            // that the copy was made.
            ClipboardUtils.copyText(ResourceHelper.getString(R.string.apk_download_address));
            ClickUtils.showToast(getString(R.string.copy_to_clipboard));
            return Unit.INSTANCE;
        });

    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

}
