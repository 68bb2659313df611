/*
 * Sends a redeem code to the game service and returns the reply's data.
 */
package com.calnelor.limore.ui.setting

import api.GameApi
import app.network2.HttpClient
import app.network2.executeOrNull
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.limore.bean.RedeemCodeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RedeemViewModel : BaseActivityViewModel() {
    //游戏服务
    private val api = HttpClient.createService(GameApi::class.java)

    /**
     * The blocking call runs on the IO dispatcher, and the caller resumes on its own context. A
     * failed request, a missing body or null data all yield null.
     */
    suspend fun exchangeCode(code: String): RedeemCodeResult? {
        val redeemCodeResponse = withContext(Dispatchers.IO) {
            api.redeemCode(code).executeOrNull()
        }
        return redeemCodeResponse?.body()?.data
    }
}
