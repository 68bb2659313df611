/*
 * Runs game searches by keyword and posts the matching rows to searchResults, dropping replies
 * that belong to an outdated key.
 */
package com.calnelor.limore.ui.main.search

import androidx.lifecycle.MutableLiveData
import api.GameApi
import app.network2.HttpClient
import app.network2.ResponseCallback
import com.calnelor.common.base.BaseActivityViewModel
import com.calnelor.limore.bean.SearchGame
import com.calnelor.limore.bean.SearchGames

class SearchGameViewModel : BaseActivityViewModel() {
    val searchResults = MutableLiveData<List<SearchGame>>()

    private val api = HttpClient.createService(GameApi::class.java)

    /**
     * Updated before each request is sent and read in every reply callback.
     */
    private var latestKey: String? = null

    /**
     * Each call starts its own request, and only the latest key's reply decides searchResults.
     */
    fun search(key: String) {
        latestKey = key
        api.searchGames(key).enqueue(object : ResponseCallback<SearchGames>(){
            override fun onSuccess(data: SearchGames) {
                // Example: search("ab") then search("abc"); if the "ab" reply arrives second, "ab"
                // differs from latestKey "abc" and is dropped. Two calls with the same key both
                // pass.
                if (key != latestKey) return
                searchResults.value = data.rows as MutableList<SearchGame>
            }
        })
    }

}
