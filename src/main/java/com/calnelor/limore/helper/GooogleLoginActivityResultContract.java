/*
 * Passes a prepared sign-in intent through unchanged and reads the returned intent into the
 * signed-in account's ID token. Each failure path yields an empty string rather than null: no
 * intent, an ApiException, or an account without a token.
 */
package com.calnelor.limore.helper;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Google login result
 */
public final class GooogleLoginActivityResultContract extends ActivityResultContract<Intent, String> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public String parseResult(int resultCode, Intent it) {
        String idToken;
        // resultCode is never checked, so only the intent decides the outcome.
        if (it != null) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(it);
            try {
                // getResult throws ApiException when sign-in did not succeed, which sends control
                // to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String token = account.getIdToken();
                idToken = token != null ? token : "";
            } catch (ApiException e) {
                e.printStackTrace();
                idToken = "";
            }
        } else {
            idToken = "";
        }
        return idToken;
    }
}
