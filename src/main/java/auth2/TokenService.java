/*
 * Finishes an authorization-code flow from a returned Intent. processAuthIntent records the
 * intent's authorization state and error on AuthManager. When the state has a non-null d, it
 * builds a token request with the intent's claims and sends it. The callback from
 * handleAuthResponse persists the refresh token and risk visitor id, then announces the outcome as
 * a local broadcast. authManager is assigned only in processAuthIntent, so that call must come
 * before performTokenRequest.
 */
package auth2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.paypal.openid.b_2;
import com.paypal.openid.c_2;
import com.paypal.openid.d_2;
import com.paypal.openid.e_2;
import com.paypal.openid.f_2;
import com.paypal.openid.g_2;

public class TokenService {

    public AuthManager authManager;

    /**
     * Early failures either broadcast false or only log, and never reach this callback, which runs
     * once the token service answers.
     */
    public void handleAuthResponse(final Context context, Intent intent) {
        this.processAuthIntent(context, intent, new d_2.a_2() {
            @Override
            public void a(@Nullable g_2 tokenResponse, @Nullable b_2 error) {

                AuthPreferences authPreferences = new AuthPreferences(context);
                if (tokenResponse != null) {
                    authManager.updateTokenResponse(tokenResponse, error);

                    // Add refresh token
                    authPreferences.setRefreshToken(tokenResponse.f);

                    // h is optional; when it is null, any stored risk visitor id stays as it was.
                    if (null != tokenResponse.h) {
                        authPreferences.setRiskVisitorId(tokenResponse.h);
                    }

                    broadcastResult(context, true);
                } else {
                    // With no response, the error still goes to AuthManager, and then a failure is
                    // broadcast.
                    authManager.updateTokenResponse(tokenResponse, error);
                    broadcastResult(context, false);
                    Log.d("TokenService", "Token response is null. Authorization exception " + error.errorDescription);
                }
            }
        });
    }

    public void processAuthIntent(Context context, Intent intent,
                                  d_2.a_2 completeAction) {

        authManager = AuthManager.getInstance(context);

        // Extract authorization state to allow reauthorization on fail
        c_2 authorizationState = c_2.d(intent);
        b_2 authorizationError =
                b_2.fromIntent(intent);

        // Also records an intent that carries only an error, so AuthManager reflects failed flows
        // as well.
        if (null != authorizationState || null != authorizationError) {
            authManager.updateAuthState(authorizationState, authorizationError) ;
        }

        if (null != authorizationState && null != authorizationState.d) {
            authManager.updateAuthState(authorizationState, authorizationError) ;
            // Claims come from the "claims[]" string extra; getStringExtra gives null when it is
            // absent.
            String claims = intent.getStringExtra("claims[]");
            requestTokenWithClaims(authorizationState, completeAction, claims);
        } else {
            String errorMessage =
                    authorizationError != null ? "Authorization flow failed: " + authorizationError.getMessage()
                            : "No authorization state retained - reauthorization required";
            Log.d("TokenService",errorMessage);
            broadcastResult(context, false);
        }
    }

    public final void requestTokenWithClaims(c_2 authorizationState, d_2.a_2 completeAction, String claims) {
        f_2 authorizationCodeTokenRequest = authorizationState.b(claims);
        performTokenRequest(authorizationCodeTokenRequest, completeAction);
    }


    public final void performTokenRequest(
            f_2 request,
            d_2.a_2 callback) {
        d_2 service = authManager.getAuthState();

        // If building client authentication throws, the request is dropped after a log, with
        // neither a callback nor a broadcast.
        try {
            authManager.getClientAuth().b();
        } catch (e_2.a_2 ex) {
            Log.d("TokenService",
                    "Token request cannot be made, client authentication for the token "
                            + "endpoint could not be constructed (%s)", ex);
            return;
        }

        //Performing token request
        Log.d("Authenticator", "The authcode is being sent");
        service.e(request, callback);
    }


    public static void notifyResult(TokenService tokenService, Context context, boolean tokenFetchStatus) {
        tokenService.broadcastResult(context, tokenFetchStatus);
    }

    /**
     * Receivers registered for this action read the boolean TokenRequestSuccess extra.
     */
    public final void broadcastResult(Context context, boolean tokenRequestResult) {
        Intent intent = new Intent();
        intent.putExtra("TokenRequestSuccess", tokenRequestResult);
        intent.setAction("com.paypal.authcore.authentication");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns null if processAuthIntent has not yet run on this instance.
     */
    public static AuthManager getAuthManager(TokenService tokenService) {
        return tokenService.authManager;
    }
}
