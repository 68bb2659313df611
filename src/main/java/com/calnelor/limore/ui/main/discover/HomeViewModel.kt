/*
 * loadAdvs fetches banners asynchronously into advsList. loadHomeList suspends, makes its network
 * calls one after another on the IO dispatcher, and publishes the flattened section list to
 * homeList.
 */
package com.calnelor.limore.ui.main.discover

import androidx.lifecycle.MutableLiveData
import api.GameApi
import app.network2.HttpClient
import app.network2.executeOrNull
import app.network2.ResponseCallback
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.limore.bean.Advs
import com.calnelor.limore.bean.AdvsItem
import com.calnelor.limore.bean.HomeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Discover's data: the banners, and the home list that DiscoverAdapter shows. Each home section
 * (a Mainkind) is a title row (type 1) whose id is the section's game category, then that
 * category's first page of games in the section's row type (endpoint): one row per game for
 * type 2, or one row holding them all for the horizontal list (3) and the top-10 grid (4).
 */
class HomeViewModel : BaseActivityViewModel() {
    private val api = HttpClient.createService(GameApi::class.java)
    val advsList = MutableLiveData<List<AdvsItem>>()
    val homeList = MutableLiveData<List<HomeEntity>>()

    fun loadAdvs(idx: String) {
        api.getAdvs(idx).enqueue(object : ResponseCallback<Advs>(showLoading = false) {
            override fun onSuccess(data: Advs) {
                advsList.value = data.advs.filter { !it.disable }
            }
        })
    }

    suspend fun loadHomeList() {
        val list = withContext(Dispatchers.IO) {
            val entities = arrayListOf<HomeEntity>()
            // A failed kinds call yields an empty list, so homeList is still set, to empty.
            val kinds = api.getMainKinds().executeOrNull()?.body()?.data?.kinds ?: emptyList()
            for (kind in kinds) {
                // A section whose games fail to load is skipped whole, its title row included.
                val games = api.getHotGameList(1, kind.index_category).executeOrNull()?.body()?.data ?: continue
                entities.add(HomeEntity(null, null, 1, games.release_no, kind.title, kind.index_category))
                // For example, a type-2 kind with 3 games adds 4 entities (the title plus 3 rows),
                // while a type-3 kind with 5 games adds 2.
                if (kind.endpoint == 2) {
                    games.rows.forEach { entities.add(HomeEntity(it, null, 2, games.release_no)) }
                } else {
                    entities.add(HomeEntity(null, games.rows, kind.endpoint, games.release_no))
                }
            }
            entities
        }
        // withContext returns to the caller's context, and LiveData.setValue needs the main
        // thread, so this must be called from a main-thread coroutine.
        homeList.value = list
    }
}
