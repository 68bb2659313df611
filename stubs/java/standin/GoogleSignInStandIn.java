package standin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.UUID;

/**
 * Stand-in for Google Play services' sign-in screen, which can't be had here. It answers the
 * sign-in request that GoogleSignInClient.getSignInIntent() makes as that screen does: with the
 * result intent that GoogleSignIn.getSignedInAccountFromIntent reads, holding a signed-in account
 * and, when the request asks for one, a new ID token. The host (Robolectric) hands the answer to
 * the activity that asked, with the result code that goes with it.
 */
public final class GoogleSignInStandIn {
    public static final String EMAIL = "player@standin.example";

    private GoogleSignInStandIn() {
    }

    /** The user picks the stand-in account. */
    public static Intent answer(Intent request) {
        SignInConfiguration config = request.getBundleExtra("config").getParcelable("config");
        GoogleSignInOptions options = config.zba();
        // The ID token is a random string, unlike the signed JWT that Google issues, and every
        // scope in the options is granted.
        String idToken = options.isIdTokenRequested() ? "google-" + UUID.randomUUID() : null;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("standin-google-user", idToken, EMAIL,
                "Stand-in Player", null, null, null, Long.MAX_VALUE / 1000, "standin-google-user",
                new HashSet<Scope>(options.getScopes()));
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** The user backs out of the screen. */
    public static Intent cancel(Intent request) {
        return new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
    }
}
