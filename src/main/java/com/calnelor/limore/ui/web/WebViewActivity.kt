package com.calnelor.limore.ui.web

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.NetworkUtils
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivityWebViewBinding
import com.calnelor.common.base.BaseActivity
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.common.base.LoadingDialogManager

class WebViewActivity : BaseActivity<ActivityWebViewBinding, BaseActivityViewModel>() {

    companion object {
        /**
         * Both extras are required, because initData reads them with !! and a missing one throws a
         * NullPointerException.
         */
        fun start(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra("extra_title", title)
                    .putExtra("extra_url", url)
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        //传递的标题
        val title = intent.getStringExtra("extra_title")!!
        val url = intent.getStringExtra("extra_url")!!

        // Only an empty title hides the whole title view; any non-empty text is shown as given.
        if (title.length > 0) {
            binding.titleView.setTitleText(title)
        } else {
            binding.titleView.visibility = View.GONE
        }

        binding.webView.loadUrl(url)

        // This is shown in addition to the show in onPageStarted, and hiding happens only in
        // onPageFinished.
        LoadingDialogManager.getLoadingDialog()?.show()
    }

    override fun initView() {

        val settings = binding.webView.settings
        // 设置与Js交互的权限
        settings.javaScriptEnabled = true
        // 设置可以支持缩放
        settings.setSupportZoom(true)
        // 扩大比例的缩放
        settings.loadWithOverviewMode = true
        // 自适应屏幕
        settings.useWideViewPort = true
        //设置编码格式
        settings.defaultTextEncodingName = "utf-8"
        settings.loadsImagesAutomatically = true
        //支持通过JS打开新窗口
        settings.setSupportMultipleWindows(true)
        // The cache mode is chosen from connectivity once, at setup time.
        applyCacheMode(settings)
        // This runs after setSupportMultipleWindows(true) above, so multiple-window support ends
        // up false while JavaScript may still open windows automatically.
        disableMultiWindow(settings)

        binding.webView.setWebChromeClient(CustomWebChromeClient())


        binding.webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingDialogManager.getLoadingDialog()?.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LoadingDialogManager.getLoadingDialog()?.show()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()

                //limore://pingpong/ 链接交由外部应用打开
                if (url.contains("limore://pingpong/")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        // A failure here, such as no app handling the link, is caught and dropped,
                        // and the WebView still does not load the link because true is returned.
                        startActivity(intent)
                    } catch (e: Exception) {

                    }
                    return true
                }

                // All other URLs get the default WebView handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    fun disableMultiWindow(settings: WebSettings) {
        settings.setSupportMultipleWindows(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    fun applyCacheMode(settings: WebSettings) {
        // When online, normal HTTP caching rules apply; when offline, cached content is used even
        // if it is stale, and the network is tried only when nothing is cached.
        if (NetworkUtils.isConnected()) {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_web_view
    }

    internal open inner class CustomWebChromeClient : WebChromeClient() {
        /**
         * OK, Cancel and dismissing the dialog each answer the callback with retain set to false,
         * so the choice is not remembered for later requests from the same origin.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String, callback: GeolocationPermissions.Callback
        ) {
            // Asks the user before granting geolocation to the page
            AlertDialog.Builder(this@WebViewActivity)
                .setMessage("$origin 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    callback.invoke(origin, true, false)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    callback.invoke(origin, false, false)
                }
                .setOnCancelListener {
                    callback.invoke(origin, false, false)
                }
                .show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }
    }
}
