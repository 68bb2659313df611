/*
 * Runs social sign-in: the Google and Facebook callbacks turn a provider token into a LoginReq and
 * call login. login shows the loading dialog, posts the request and saves the response. If no
 * device id is cached yet, refresh starts the P2P agent before the response is published. The
 * result then reaches loginLiveData either directly or after a token refresh through
 * RefreshTokenCallback. init must run before the helpers are touched.
 */
package com.calnelor.limore.ui.login

import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.LoginApi
import app.network2.HttpClient
import app.network2.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.raldavik.limore.R
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.common.base.LoadingDialogManager
import com.calnelor.limore.bean.LoginReq
import com.calnelor.limore.bean.LoginRes
import com.calnelor.limore.helper.FacebookLoginHelper
import com.calnelor.limore.helper.GoogleLoginHelper
import com.calnelor.limore.manager.P2pProcessManager
import account.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import referrer.ReferrerTracker
import viewmodel.CacheUtils

class LoginViewModel : BaseActivityViewModel() {

    /**
     * lateinit: reading either helper before init throws UninitializedPropertyAccessException.
     */
    lateinit var googleLoginHelper : GoogleLoginHelper
    lateinit var facebookLoginHelper : FacebookLoginHelper

    val loginLiveData = MutableLiveData<LoginRes>()
    val loginApi = HttpClient.getInstance().createService(LoginApi::class.java)

   val googleLoginCallback = object : ActivityResultCallback<String?> {
        override fun onActivityResult(token: String?) {

            // A null or empty Google token is dropped without a request or the loading dialog.
            token?.let {
                if (token.isNotEmpty()) {
                    // Provider code 1 marks a Google token in the request.
                    login(LoginReq(1, token))
                }
            }
        }
    }

    val facebookLoginCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
           // Provider code 2 marks a Facebook access token.
           login(LoginReq(2, result.accessToken.token))
        }

        // Cancel and error only log; no login request is sent.
        override fun onCancel() {
            LogUtils.d("oncancel")
        }

        override fun onError(error: FacebookException) {
            error.printStackTrace()
        }
    }

    /**
     * Binds both helpers to this activity with their callbacks and starts a referrer connection,
     * each time it is called.
     */
    fun init(activity : ComponentActivity) {

        googleLoginHelper = GoogleLoginHelper(activity, googleLoginCallback)
        facebookLoginHelper = FacebookLoginHelper(activity, facebookLoginCallback )

        ReferrerTracker().startConnection(activity)

    }

    fun login(loginReq: LoginReq) {

        // The loading dialog stays up until a success path or onError dismisses it; on the refresh
        // path it is closed only after the token refresh completes, or right away if the device id
        // comes back blank.
        LoadingDialogManager.getLoadingDialog()?.show()

        loginApi
            .login(loginReq)
            .enqueue(object : ResponseCallback<LoginRes>() {

                override fun onSuccess(data: LoginRes) {

                    // The response is stored before either branch, so it is saved even when
                    // publishing waits for the P2P setup.
                    UserManager.saveLoginRes(data)
                    // No device id stored yet: the P2P agent has to be initialized first
                    if (CacheUtils.get("device_id").isEmpty()) {
                        refresh(data)
                    }
                    else {
                        loginLiveData.value = data
                        LoadingDialogManager.getLoadingDialog()?.dismiss()

                    }
                }

                // super.onError runs first, then the dialog opened in login is closed.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    LoadingDialogManager.getLoadingDialog()?.dismiss()
                }

            })

    }

    /**
     * Launched in viewModelScope, so it is cancelled with the view model and resumes on the main
     * dispatcher after await, where LiveData may be set directly.
     */
    private fun refresh(loginData : LoginRes) = viewModelScope.launch{

        LogUtils.dTag(P2pProcessManager.getInstance().getTagName(),"LoginViewModel refresh()")

        // Agent start-up runs on the IO dispatcher and is awaited at once; it is sequential work
        // kept off the main thread.
        val deferred = async(Dispatchers.IO) {
            P2pProcessManager.getInstance().initAgent(CacheUtils.get("token"))
        }

        val initResult =  deferred.await()

        // An err value of "nil" means the agent started; only then does it begin listening.
        if (TextUtils.equals(initResult.err, "nil")) {
            P2pProcessManager.getInstance().startListening()
        }
        else {
            // A failed start only shows a toast; the device id check below still decides how login
            // finishes.
            ToastUtils.showShort(R.string.init_error_toast)
        }


        // A null or blank device id skips the token refresh and publishes the login response now.
        if (initResult.deviceId.isNullOrBlank()) {
            loginLiveData.value = loginData
            LoadingDialogManager.getLoadingDialog()?.dismiss()
            return@launch
        }

        loginApi
            .refreshToken()
            .enqueue(RefreshTokenCallback(this@LoginViewModel, loginData))

    }
}
