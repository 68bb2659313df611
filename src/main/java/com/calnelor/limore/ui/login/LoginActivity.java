/*
 * Login screen where the Google and Facebook rows start sign-in through helpers owned by the view
 * model, and the terms and privacy links open fixed URLs in the web view screen. initData hands
 * this activity to the view model and observes its login LiveData. Any value that arrives opens
 * the main screen and finishes this one. The Facebook flow reports back through onActivityResult,
 * which passes every result on to the view model's Facebook helper.
 */
package com.calnelor.limore.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.ui.ClickUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivityLoginBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.limore.bean.LoginRes;
import com.calnelor.limore.ui.main.MainActivity;
import com.calnelor.limore.ui.web.WebViewActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    @Override
    public int getLayoutId2() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        RelativeLayout googleLoginLayout = getDataBinding().rlGoogleLogin;
        ClickUtils.setDebouncedClickListener(googleLoginLayout, new GoogleLoginClickHandler());
        RelativeLayout facebookLoginLayout = getDataBinding().rlFacebookLogin;
        ClickUtils.setDebouncedClickListener(facebookLoginLayout, new FacebookLoginClickHandler());
        TextView termsOfServiceText = getDataBinding().tvTermsOfService;
        ClickUtils.setDebouncedClickListener(termsOfServiceText, new TermsClickHandler());
        TextView privacyPolicyText = getDataBinding().tvPrivacyPolicy;
        ClickUtils.setDebouncedClickListener(privacyPolicyText, new PrivacyClickHandler());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, and every result goes to the Facebook helper; the Google helper
        // receives nothing from this method.
        getViewModel().getFacebookLoginHelper().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The view model receives this activity before its login LiveData is read and observed.
        getViewModel().init(this);
        LiveData<LoginRes> loginLiveData = getViewModel().getLoginLiveData();
        LoginResultObserver loginResultObserver = new LoginResultObserver();
        // The observer is bound to this activity's lifecycle; each value goes through
        // observeLoginResult to the LoginResultObserver.
        loginLiveData.observe(this, (value) -> {
            observeLoginResult(loginResultObserver, value);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final class GoogleLoginClickHandler extends Lambda implements Function1 {
        GoogleLoginClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // Starts the Google sign-in owned by the view model; the click itself does nothing
            // else.
            LoginActivity.this.getViewModel().getGoogleLoginHelper().signIn();
        }
    }

    final class FacebookLoginClickHandler extends Lambda implements Function1 {
        FacebookLoginClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // Starts the Facebook login; its result comes back through onActivityResult above.
            LoginActivity.this.getViewModel().getFacebookLoginHelper().login();
        }
    }

    final class TermsClickHandler extends Lambda implements Function1 {
        TermsClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // The page title comes from a string resource, while the URL is fixed in code.
            WebViewActivity.Companion.start(LoginActivity.this, LoginActivity.this.getString(R.string.terms_of_service), "https://docs.example/terms");
        }
    }

    final class PrivacyClickHandler extends Lambda implements Function1 {
        PrivacyClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            WebViewActivity.Companion.start(LoginActivity.this, LoginActivity.this.getString(R.string.privacy_policy), "https://docs.example/privacy");
        }
    }

    /**
     * Passes the value unchanged to the function and discards what invoke returns.
     */
    public static final void observeLoginResult(Function1 function, Object value) {
        function.invoke(value);
    }

    final class LoginResultObserver extends Lambda implements Function1 {
        LoginResultObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((LoginRes) o);
            return Unit.INSTANCE;
        }

        /**
         * The LoginRes itself is never read, so any value posted to the LiveData, null included,
         * leads to the main screen.
         */
        public final void invoke(LoginRes loginRes) {
            LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // Finishing after starting the main screen keeps the login screen off the back stack.
            LoginActivity.this.finish();
        }
    }
}
