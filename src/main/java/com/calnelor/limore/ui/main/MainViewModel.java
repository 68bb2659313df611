/*
 * Holds main-screen LiveData that asynchronous HttpClient service calls fill: a version check,
 * invite code reports and the user's coin count, plus a call that connects the live socket. Each
 * request sets exactly one LiveData, and only from onSuccess. uploadInviteIfNeeded sends a cached
 * inviter once while a cached flag reads false, and on success writes that inviter into the saved
 * login as its register channel.
 */
package com.calnelor.limore.ui.main;

import androidx.lifecycle.MutableLiveData;

import com.calnelor.common.base.BaseActivityViewModel;
import com.calnelor.limore.bean.LoginRes;
import com.calnelor.limore.bean.PrizeBean;
import com.calnelor.limore.bean.ReportInviteCodeReq;
import com.calnelor.limore.bean.User;
import com.calnelor.limore.bean.UserInfo;
import com.calnelor.limore.bean.VersionRes;

import api.GameApi;
import api.InviteApi;
import api.LiveSocketManager;
import api.VersionService;

import app.network2.HttpClient;
import app.network2.ResponseCallback;


import account.UserManager;

import viewmodel.CacheUtils;

public final class MainViewModel extends BaseActivityViewModel {
    public final MutableLiveData<VersionRes> versionLiveData = new MutableLiveData<>();

    public final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> coinLiveData = new MutableLiveData<>();

    /**
     * Set by the automatic upload in uploadInviteIfNeeded, kept apart from reportPrizeLiveData so
     * observers can tell which path produced a prize.
     */
    public final MutableLiveData<PrizeBean> invitePrizeLiveData = new MutableLiveData<>();

    /**
     * Set only by explicit reportInviteCode calls.
     */
    public final MutableLiveData<PrizeBean> reportPrizeLiveData = new MutableLiveData<>();

    public final void checkVersion() {
        // The version string is a literal fixed in code; when getHas is false nothing is posted,
        // so observers hear only when the flag is set.
        HttpClient.instance.createService(VersionService.class).get("1.1.8").enqueue(new ResponseCallback<VersionRes>() {
            @Override
            public void onSuccess(VersionRes data) {
                if (data.getHas()) {
                    getVersionLiveData().setValue(data);
                }
            }
        });
    }

    public final void reportInviteCode(String inviteCode) {
        // The code goes out wrapped in a ReportInviteCodeReq, and a successful response is posted
        // unchanged.
        HttpClient.instance.createService(InviteApi.class).reportInviteCode(new ReportInviteCodeReq(inviteCode)).enqueue(new ResponseCallback<PrizeBean>() {
            @Override
            public void onSuccess(PrizeBean data) {
                getReportPrizeLiveData().setValue(data);
            }
        });
    }

    public final void connectLiveSocket() {
        // Delegates to the shared socket manager; nothing is observed here.
        LiveSocketManager.instance.connect();
    }

    public final void loadUserCoin() {
        // Unlike the other calls, the second constructor argument (showToast) is passed as false.
        HttpClient.instance.createService(GameApi.class).getUserInfo().enqueue(new ResponseCallback<User>(true, false) {
            @Override
            public void onSuccess(User data) {
                // The coin count is boxed into an Integer for the LiveData.
                getCoinLiveData().setValue(data.getCoin());
            }
        });
    }

    public final void uploadInviteIfNeeded() {
        // The default true means a missing key skips the upload; it runs only when the flag was
        // stored as false, e.g. unset returns true and returns early, stored false proceeds.
        if (!CacheUtils.instance.getBoolean("invite_is_upload", true)) {
            UserManager instance = UserManager.instance;
            // Sent for the signed-in user, whose saved login takes the inviter as its channel below.
            if (instance.isLoggedIn()) {
                // Only the first argument keeps its default; the two flags after it are false.
                HttpClient.instance.createService(InviteApi.class).reportInviteCode(new ReportInviteCodeReq(CacheUtils.instance.getString("invite_user"))).enqueue(new ResponseCallback<PrizeBean>(true, false, false) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The flag is written in onFinish, not onSuccess, so marking the upload
                        // done depends on when ResponseCallback calls onFinish rather than on a
                        // successful result.
                        CacheUtils.instance.put("invite_is_upload", Boolean.TRUE);
                    }

                    @Override
                    public void onSuccess(PrizeBean data) {
                        getInvitePrizeLiveData().setValue(data);
                        UserManager instance = UserManager.instance;
                        LoginRes loginRes = instance.getLoginRes();
                        // The inviter is read from the cache again here, and saveLoginRes persists
                        // the changed login; getLoginRes must be non-null.
                        loginRes.setRegister_channel(CacheUtils.instance.getString("invite_user"));
                        instance.saveLoginRes(loginRes);
                    }
                });
            }
        }
    }

    public final MutableLiveData<VersionRes> getVersionLiveData() {
        return this.versionLiveData;
    }

    public final MutableLiveData<PrizeBean> getInvitePrizeLiveData() {
        return this.invitePrizeLiveData;
    }

    public final MutableLiveData<PrizeBean> getReportPrizeLiveData() {
        return this.reportPrizeLiveData;
    }

    /**
     * loadUserCoin is the only writer of this LiveData in this class.
     */
    public final MutableLiveData<Integer> getCoinLiveData() {
        return this.coinLiveData;
    }
}
