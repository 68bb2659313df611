/*
 * Adapts host navigation callbacks to an AuthPresenter. dismiss and navigate pass the fragment and
 * flag straight to the presenter's dismiss and present requests, and the class holds no state
 * besides that presenter.
 */
package auth;

import androidx.fragment.app.Fragment;

import com.paypal.android.platform.authsdk.authcommon.ui.AuthPresenter;
import com.paypal.android.platform.authsdk.authcommon.ui.PartnerHostNavigationController;

public final class PartnerNavigator implements PartnerHostNavigationController {

    public final AuthPresenter presenter;

    public PartnerNavigator(AuthPresenter authPresenter) {
        presenter = authPresenter;
    }

    @Override
    public void dismiss(Fragment fragment, boolean d) {
        presenter.onViewDismissRequested(fragment, d);
    }

    @Override
    public void navigate(Fragment fragment, boolean d) {
        presenter.onViewPresentRequested(fragment, d);
    }
}
