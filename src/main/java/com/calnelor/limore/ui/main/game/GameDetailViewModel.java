package com.calnelor.limore.ui.main.game;

import androidx.lifecycle.MutableLiveData;

import api.GameApi;

import com.calnelor.common.base.BaseActivityViewModel;
import com.calnelor.limore.bean.HotGameDetail;
import com.calnelor.limore.bean.HotGameInfo;

import http.RetrofitClient;

import app.network2.ResponseCallback;

public final class GameDetailViewModel extends BaseActivityViewModel {
    public final GameApi api = RetrofitClient.INSTANCE.create(GameApi.class);
    public final MutableLiveData<HotGameInfo> gameInfo = new MutableLiveData<>();

    /**
     * Result is published to gameInfo on success only; a failure leaves the previous value in
     * place.
     */
    public final void loadGameDetail(int gameId, int pte) {
        // The callback's constructor arguments are library defaults selected by mask 7.
        this.api.getHotGameDetail(gameId, pte).subscribe(new ResponseCallback<HotGameDetail>(null, false, false, 7, null) {
            @Override
            public void onSuccess(HotGameDetail data) {
                // setValue requires the main thread, so the subscription is expected to deliver
                // there.
                GameDetailViewModel.this.getGameInfo().setValue(data.getRow());
            }
        });
    }

    public final MutableLiveData<HotGameInfo> getGameInfo() {
        return this.gameInfo;
    }
}
