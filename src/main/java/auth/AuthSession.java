/*
 * Mutable holder for one token, its expiry time and the authentication state. reset() returns all
 * three to the values set by the field initializers.
 */
package auth;

import com.paypal.android.platform.authsdk.authinterface.AuthenticationContext;
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState;

public final class AuthSession {
    public String token;
    /**
     * -1 is both the initial value and the value restored by reset().
     */
    public long expiryTime = -1;
    public AuthenticationState authState = AuthenticationState.Anonymous;

    public void reset() {
        token = null;
        expiryTime = -1;
        authState = AuthenticationState.Anonymous;
    }

    /**
     * True only when a token exists and the session is either LoggedIn, which satisfies any
     * requested state, or in exactly the state the context asks for. Expiry is not checked.
     */
    public boolean matchesAuthState(AuthenticationContext authenticationContext) {
        return token != null && (authState == AuthenticationState.LoggedIn ||
                authState == authenticationContext.getAuthState());
    }

    public String getToken() {
        return token;
    }

    public final String getTokenValue () {
        return token;
    }

    public final void setToken(String str) {
        token = str;
    }

    public final void setAuthState(AuthenticationState authenticationState) {
        authState = authenticationState;
    }

    public final void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }
}
