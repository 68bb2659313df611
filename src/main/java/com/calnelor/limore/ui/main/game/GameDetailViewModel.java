/*
 * Fetches one hot game's detail from GameApi and publishes the response row through gameInfo for
 * observers.
 */
package com.calnelor.limore.ui.main.game;

import androidx.lifecycle.MutableLiveData;

import api.GameApi;

import com.calnelor.common.base.BaseActivityViewModel;
import com.calnelor.limore.bean.HotGameDetail;
import com.calnelor.limore.bean.HotGameInfo;

import app.network2.HttpClient;

import app.network2.ResponseCallback;

public final class GameDetailViewModel extends BaseActivityViewModel {
    /**
     * The service is created once per view model instance, when the instance is constructed.
     */
    public final GameApi api = HttpClient.instance.createService(GameApi.class);
    public final MutableLiveData<HotGameInfo> gameInfo = new MutableLiveData<>();

    public final void loadGameDetail(int gameId, int pte) {
        // gameId and pte go to the request unchanged. Only onSuccess is overridden here, so a
        // failed call leaves gameInfo as it was.
        this.api.getHotGameDetail(gameId, pte).enqueue(new ResponseCallback<HotGameDetail>() {
            @Override
            public void onSuccess(HotGameDetail data) {
                // Publishes the inner row rather than the HotGameDetail wrapper; LiveData.setValue
                // requires the main thread.
                GameDetailViewModel.this.getGameInfo().setValue(data.getRow());
            }
        });
    }

    public final MutableLiveData<HotGameInfo> getGameInfo() {
        return this.gameInfo;
    }
}
