/*
 * Typed accessors over a SecurePreferences store. The logout flag is kept as a plain boolean. The
 * refresh token, risk visitor id and auth URL go through the encrypted put and get calls.
 */
package auth2;

import android.content.Context;

import app.auth.SecurePreferences;

public class AuthPreferences extends SecurePreferences {
    public AuthPreferences(Context appContext) {
        super(appContext, "com.paypal.android.authcore.refreshToken");
    }

    public Boolean isLoggedOut() {return getBoolean("isLoggedOut");}
    public String getRefreshToken() {return getDecryptedString("refreshToken", null);};
    public String getRiskVisitorId() {return getDecryptedString("riskVisitorId", null);}
    public void setLoggedOut(Boolean loggedOut) {putBoolean("isLoggedOut", loggedOut);}
    public void setRefreshToken(String token) {putEncryptedString("refreshToken", token);};
    public void setRiskVisitorId(String riskVisitorId) {putEncryptedString("riskVisitorId", riskVisitorId);}
    public void setAuthUrl(String authUrl) {putEncryptedString("authUrl", authUrl);}
    /**
     * Wipes the whole store but restores the logout flag read before clearAll, so a logged-out
     * user stays marked as logged out afterwards.
     */
    public void clearPreservingLogout() {
        Boolean loggedOut = isLoggedOut();
        clearAll();
        setLoggedOut(loggedOut);
    }
}
