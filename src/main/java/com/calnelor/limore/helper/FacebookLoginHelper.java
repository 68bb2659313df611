package com.calnelor.limore.helper;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.login.LoginManager;
import com.facebook.login.v_2;

import java.util.ArrayList;

import r1.j_2;
import r1.m_2;

/**
 * Facebook login helper
 */
public final class FacebookLoginHelper implements LifecycleObserver {

    public j_2 callbackManager;
    public final ComponentActivity activity;

    /**
     * Registers the callback on the shared LoginManager and observes the activity, so on
     * ON_DESTROY the same callbackManager is handed back to LoginManager.
     */
    public FacebookLoginHelper(ComponentActivity activity, m_2<v_2> callback) {
        this.activity = activity;
        this.callbackManager = j_2.b_2.a();
        LoginManager.j
                .c()
                .y(callbackManager, callback);
        activity.getLifecycle().addObserver(this);
    }

    /**
     * The empty list requests no extra permissions beyond the defaults.
     */
    public final void login() {
        LoginManager.j
                .c()
                .s(
                        activity,
                        new ArrayList<String>()
                );
    }

    /**
     * Login results reach the callback only if the activity forwards its onActivityResult here.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.a(requestCode, resultCode, data);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestory() {
        LoginManager.j.c().N(callbackManager);
    }

}
