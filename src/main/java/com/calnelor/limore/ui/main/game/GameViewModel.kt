/*
 * Loads the game categories and a hot-game list and publishes each into LiveData for the screen to
 * observe. getGameTypeList fetches the categories on the IO dispatcher, then, back on the caller's
 * context, sets gameTypes and calls loadHotGames with the first kind's id. loadHotGames enqueues
 * its own asynchronous request, and only its success callback writes hotGames.
 */
package com.calnelor.limore.ui.main.game

import androidx.lifecycle.MutableLiveData
import api.GameApi
import app.network2.HttpClient
import app.network2.executeOrNull
import app.network2.ResponseCallback
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.limore.bean.GameType
import com.calnelor.limore.bean.HotGameList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameViewModel : BaseActivityViewModel() {
    private val api = HttpClient.createService(GameApi::class.java)
    val gameTypes = MutableLiveData<List<GameType>>()
    val hotGames = MutableLiveData<HotGameList>()

    suspend fun getGameTypeList(page: Int) {
        val execute = withContext(Dispatchers.IO) {
            // If executeOrNull returns null, the safe-call chain below stops, so neither gameTypes
            // nor loadHotGames is touched.
            api.getGameCategory().executeOrNull()
        }
        execute?.body()?.data?.kinds?.let {
            // LiveData.value may only be set on the main thread, so this suspend function must be
            // called from a coroutine running there; withContext returns to that context before
            // this line.
            gameTypes.value = it as MutableList<GameType>
            // The first kind's id is passed as the second argument of loadHotGames; an empty
            // kinds list loads nothing.
            it.firstOrNull()?.let { kind -> loadHotGames(page, kind.id) }
        }
    }

    /**
     * The call returns at once; overlapping calls can finish in any order, and whichever reply
     * arrives last sets hotGames.
     */
    fun loadHotGames(page: Int, pageSize: Int) {
        api.getHotGameList(page, pageSize).enqueue(object : ResponseCallback<HotGameList>(showLoading = false) {
            override fun onSuccess(data: HotGameList) {
                hotGames.value = data
            }
        })
    }
}
