/*
 * Holds LiveData that screens observe for a coin amount, game info and the user, and fills them
 * from GameApi calls whose callbacks set values only on success. fetchAreas instead suspends while
 * AreaManager does its lookup on the IO dispatcher.
 */
package com.calnelor.limore.ui.cloud

import androidx.lifecycle.MutableLiveData
import api.GameApi
import app.network2.ResponseCallback
import obnodex.AreaManager
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.limore.bean.AreaConfig
import com.calnelor.limore.bean.GameContainInfo
import com.calnelor.limore.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network2.HttpClient

class AreaViewModel : BaseActivityViewModel() {
    val api = HttpClient.createService(GameApi::class.java)
    val coinLiveData = MutableLiveData<Int>()
    val gameContainLiveData = MutableLiveData<GameContainInfo>()
    val userLiveData = MutableLiveData<User>()

    /**
     * Must be called from a coroutine; the lookup is moved to the IO dispatcher so it never blocks
     * the caller's thread.
     */
    suspend fun fetchAreas(configId: Int) {
        withContext(Dispatchers.IO) {
            AreaManager.getInstance().getAreas(configId)
        }
    }

    fun loadAreas(coinId: Int) {
        api.getRegionDetail(coinId)
            .enqueue(object : ResponseCallback<AreaConfig>() {
                override fun onSuccess(data: AreaConfig) {
                    // Only the standard coin value of the coin rule is kept; on failure
                    // coinLiveData keeps its previous value. LiveData allows a direct value
                    // assignment only on the main thread.
                    coinLiveData.value = data.rule_coin.std.coin
                }
            })
    }

    fun loadUser() {
        api.getUserInfo()
            .enqueue(object : ResponseCallback<User>() {
                override fun onSuccess(data: User) {
                    userLiveData.value = data
                }
            })
    }
}
