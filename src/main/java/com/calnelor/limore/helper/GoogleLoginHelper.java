/*
 * Starts Google sign-in for one activity and passes the resulting ID token string to the given
 * callback. The constructor builds a client that requests email and an ID token, registers a
 * launcher with a contract that reads the token from the returned intent, and observes the
 * lifecycle. signIn launches the client's sign-in intent. On destroy the client signs out and the
 * launcher is unregistered.
 */
package com.calnelor.limore.helper;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Google account login
 */
public final class GoogleLoginHelper implements LifecycleObserver {

    public final GoogleSignInClient signInClient;
    public final ActivityResultLauncher<Intent> launcher;

    public GoogleLoginHelper(ComponentActivity activity, ActivityResultCallback<String> loginCallback) {
        // google client login
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                // set web client id
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
        signInClient = GoogleSignIn.getClient(activity, gso);
        // registerForActivityResult must be called before the activity is started, so this helper
        // has to be built early, such as in onCreate.
        launcher = activity.registerForActivityResult(new GooogleLoginActivityResultContract(), loginCallback);
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestory() {
        signInClient.signOut();
        launcher.unregister();
    }

    public final void signIn() {
        launcher.launch(signInClient.getSignInIntent());
    }
}
