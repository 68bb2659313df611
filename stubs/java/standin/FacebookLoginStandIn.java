package standin;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import java.util.UUID;

/**
 * Stand-in for Facebook's log-in (its app or site, reached through FacebookActivity), which can't
 * be had here. It answers the log-in request that LoginManager.logIn starts as FacebookActivity
 * does: with the result intent that LoginManager reads, holding a new access token for the
 * stand-in user with the permissions asked for. The host (Robolectric) hands the answer to the
 * activity that asked, with the result code that goes with it.
 */
public final class FacebookLoginStandIn {
    public static final String USER_ID = "standin-facebook-user";

    private FacebookLoginStandIn() {
    }

    /** The user logs in. */
    public static Intent answer(Intent request) {
        LoginClient.Request login = request(request);
        // Every permission asked for is granted and none is declined, unlike Facebook's own
        // log-in, where the user can decline some.
        AccessToken token = new AccessToken("facebook-" + UUID.randomUUID(), login.getApplicationId(), USER_ID,
                login.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(login, token));
    }

    /** The user backs out. */
    public static Intent cancel(Intent request) {
        return new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createCancelResult(request(request), "User canceled log in."));
    }

    private static LoginClient.Request request(Intent request) {
        return request.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
    }
}
