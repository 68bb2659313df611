/*
 * Wraps the Facebook SDK login flow for one activity. The constructor creates a CallbackManager,
 * registers the given callback with the shared LoginManager and observes the activity lifecycle.
 * login starts the flow. The activity must pass its onActivityResult arguments to
 * handleActivityResult, or the callback never fires. On destroy the callback is unregistered from
 * the shared manager.
 */
package com.calnelor.limore.helper;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;

/**
 * Facebook login helper
 */
public final class FacebookLoginHelper implements LifecycleObserver {

    public CallbackManager callbackManager;
    public final ComponentActivity activity;

    public FacebookLoginHelper(ComponentActivity activity, FacebookCallback<LoginResult> callback) {
        this.activity = activity;
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.Companion
                .getInstance()
                .registerCallback(callbackManager, callback);
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Asks for no extra read permissions, since the list passed is empty.
     */
    public final void login() {
        LoginManager.Companion
                .getInstance()
                .logIn(
                        activity,
                        new ArrayList<String>()
                );
    }

    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestory() {
        LoginManager.Companion.getInstance().unregisterCallback(callbackManager);
    }

}
