/*
 * Loads and saves one AuthState as encrypted JSON under the key "state" in the "AuthState"
 * preference file, relying on SecurePreferences for encryption and for migrating plain values.
 * Reads and writes take the same lock, so on one instance they run one at a time. Separate
 * instances do not share it.
 */
package app.auth;

import android.content.Context;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paypal.openid.AuthState;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class AuthStatePreferences extends SecurePreferences {
    public static final String TAG = "AuthStatePreferences";

    public final ReentrantLock lock = new ReentrantLock();


    public AuthStatePreferences(Context context) {
        super(context, "AuthState");
    }

    @NonNull
    @AnyThread
    public AuthState readAuthState() {
        // The lock is held during the read as well, because getDecryptedString may write when it
        // migrates a plain value.
        lock.lock();

        try {
            String currentState = super.getDecryptedString("state", null);

            AuthState state;
            if (currentState == null) {
                state = new AuthState();
            } else {
                try {
                    state = AuthState.jsonDeserialize(currentState);
                } catch (JSONException ex) {
                    Log.w(TAG, "Failed to deserialize stored auth state - discarding");
                    state = new AuthState();
                }

            }

            return state;
        } finally {
            lock.unlock();
        }

    }

    @AnyThread
    public void writeAuthState(@Nullable AuthState state) {
        this.lock.lock();

        try {
            if (state == null) {
                super.remove("state");
            } else {
                super.putEncryptedString("state", state.jsonSerializeString());
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Failed to write state to shared prefs", ex);
        } finally {
            this.lock.unlock();
        }

    }
}
