/*
 * Reads the Google Play install referrer once per connection and caches it as an invite code when
 * it starts with "D". startConnection builds the client, stores it in the shared field and
 * connects asynchronously. When setup succeeds, the listener calls processInstallReferrer. Both
 * listener callbacks then end the connection. processInstallReferrer only works while that client
 * is set and connected.
 */
package referrer;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.blankj.utilcode.util.LogUtils;

import viewmodel.CacheUtils;

import kotlin.text.StringsKt;

public final class ReferrerTracker {
    /**
     * Null until startConnection runs; the listener callbacks and processInstallReferrer all
     * dereference it.
     */
    public InstallReferrerClient referrerClient;

    public final void startConnection(Context context) {
        InstallReferrerClient build = InstallReferrerClient.newBuilder(context).build();
        referrerClient = build;
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
                LogUtils.d("referrer onInstallReferrerServiceDisconnected");
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerSetupFinished(int result) {
                // 0 is InstallReferrerResponse.OK; other codes skip the read but still log and
                // disconnect.
                if (result == 0) {
                    ReferrerTracker.this.processInstallReferrer();
                }
                LogUtils.d("referrer--" + result);
                referrerClient.endConnection();
            }
        });
    }

    public final void processInstallReferrer() {
        try {
            InstallReferrerClient installReferrerClient = referrerClient;
            ReferrerDetails installReferrer = installReferrerClient.getInstallReferrer();
            String installReferrerValue = installReferrer.getInstallReferrer();
            installReferrer.getReferrerClickTimestampSeconds();
            installReferrer.getInstallBeginTimestampSeconds();
            installReferrer.getGooglePlayInstantParam();
            // An empty referrer is ignored, and the prefix test is case-sensitive, so "D42" is
            // cached but "d42" is not.
            if (installReferrerValue.length() > 0) {
                if (StringsKt.startsWith(installReferrerValue, "D", false)) {
                    CacheUtils.put("invite_user", installReferrerValue);
                    // Each matching referrer overwrites both keys, so the flag is reset to false
                    // alongside the new value.
                    CacheUtils.put("invite_is_upload", Boolean.FALSE);
                }
            }
        } catch (RemoteException remoteError) {
            // A binder failure is logged and swallowed, leaving the cache untouched.
            LogUtils.e("referrer read failed", remoteError);
        } catch (Throwable thrown) {
            // Any other failure propagates out of the listener callback unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast is unchecked and the original exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
