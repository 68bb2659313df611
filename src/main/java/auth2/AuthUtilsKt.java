/*
 * Static helpers that pull identifiers out of a risk JSON string, map login and error types onto
 * the auth interface types, and reduce a URL to its scheme and host. The extract methods do not
 * let a parse failure escape. Each falls back to a default value instead. Null receivers are still
 * rejected by the parameter checks.
 */
package auth2;

import android.content.Context;

import com.paypal.android.platform.authsdk.authinterface.AuthenticationError;
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState;
import com.paypal.openid.b_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import kotlinsupport.KotlinChecks;

import org.json.JSONObject;

public final class AuthUtilsKt {
    /**
     * optString yields an empty string when app_guid is missing, so only a parse failure or other
     * exception produces a fresh random UUID.
     */
    public static final String extractAppGuid(String str) {
        String string;
        KotlinChecks.checkNotNullParameter(str, "<this>");
        try {
            string = new JSONObject(str).optString("app_guid");
            KotlinChecks.checkNotNullExpressionValue(string, "{\n        val riskJson =\u2026ID_KEY) // guid key\n    }");
        } catch (Exception e) {
            string = UUID.randomUUID().toString();
            KotlinChecks.checkNotNullExpressionValue(string, "{\n        UUID.randomUUI\u2026f null or exception\n    }");
        }
        return string;
    }

    /**
     * Works like extractAppGuid, but for app_id. On failure it falls back to the package name of
     * the given context.
     */
    public static final String extractAppId(String str, Context context) {
        String string;
        KotlinChecks.checkNotNullParameter(str, "<this>");
        KotlinChecks.checkNotNullParameter(context, "context");
        try {
            string = new JSONObject(str).optString("app_id");
            KotlinChecks.checkNotNullExpressionValue(string, "{\n        val riskJson =\u2026_KEY) // app_id key\n    }");
        } catch (Exception e) {
            string = context.getPackageName();
            KotlinChecks.checkNotNullExpressionValue(string, "{\n        context.packageName\n    }");
        }
        return string;
    }

    /**
     * Only LoggedIn maps to LoggedIn; every other LoginState value becomes Remembered.
     */
    public static final AuthenticationState toAuthenticationState(LoginState loginState) {
        KotlinChecks.checkNotNullParameter(loginState, "<this>");
        return loginState == LoginState.LoggedIn ? AuthenticationState.LoggedIn : AuthenticationState.Remembered;
    }

    /**
     * Wraps the exception as an Auth error of kind AuthenticationFailure, reusing its message in
     * three fields and passing an empty string and null for the rest.
     */
    public static final AuthenticationError toAuthenticationError(b_2 exception) {
        KotlinChecks.checkNotNullParameter(exception, "<this>");
        return new AuthenticationError.Auth(exception.getMessage(), exception.getMessage(), "", exception.getMessage(), AuthenticationError.AuthError.AuthenticationFailure.INSTANCE, null);
    }

    public static final String extractBaseUrl(String str) {
        KotlinChecks.checkNotNullParameter(str, "<this>");
        try {
            URL url = new URL(str);
            return url.getProtocol() + "://" + url.getHost();
        } catch (MalformedURLException e) {
            return "https://api.paypal.com";
        }
    }
}
