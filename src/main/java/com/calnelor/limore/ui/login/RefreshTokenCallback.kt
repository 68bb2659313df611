/*
 * Finishes the token refresh step of login: on success it saves the refreshed response and sets a
 * first-refresh flag. In onComplete it publishes the original login response and closes the
 * loading dialog.
 */
package com.calnelor.limore.ui.login

import app.network2.ResponseCallback
import purchase.PurchaseManager
import com.blankj.utilcode.util.LogUtils
import com.calnelor.common.base.LoadingDialogManager
import com.calnelor.limore.bean.LoginRes
import account.UserManager
import viewmodel.CacheUtils

class RefreshTokenCallback(private val model: LoginViewModel, private val res: LoginRes) :
    ResponseCallback<LoginRes>() {

    override fun onSuccess(data: LoginRes) {
        UserManager.saveLoginRes(data)
        CacheUtils.put("FIRST_REFRESH_TOKEN", true)
         LogUtils.dTag(PurchaseManager.getInstance().logTag,"LoginViewModel refreshToken successful")

    }

    override fun onComplete() {
        super.onComplete()
        // Publishes res, the response of the first login, not the refreshed data.
        model.loginLiveData.value = res
         LoadingDialogManager.getLoadingDialog()?.dismiss()
    }
}
