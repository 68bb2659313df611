/*
 * Declares what an auth flow obtains from its host: the SDK's core component, its auth providers
 * and an analytics tracker.
 */
package auth;

import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent;
import com.paypal.android.platform.authsdk.authcommon.analytics.ITracker;
import com.paypal.platform.authsdk.AuthProviders;

public interface AuthDependencies {

    AuthCoreComponent getAuthCoreComponent();

    AuthProviders getAuthProviders();

    ITracker getTracker();
}
