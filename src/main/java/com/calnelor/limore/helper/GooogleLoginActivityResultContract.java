package com.calnelor.limore.helper;

import a4.b_2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import e5.i_2;

/**
 * Google login result
 */
public final class GooogleLoginActivityResultContract extends ActivityResultContract<Intent, String> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        // The caller supplies the sign-in intent, so it is passed through unchanged.
        return input;
    }

    @Override
    public String parseResult(int resultCode, Intent it) {
        String idToken;
        if (it != null) {
            i_2<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(it);
            try {
                GoogleSignInAccount account = task.k(b_2.class);
                String token = account.getIdToken();
                idToken = token != null ? token : "";
            } catch (b_2 e) {
                e.printStackTrace();
                idToken = "";
            }
        } else {
            idToken = "";
        }
        return idToken;
    }
}
