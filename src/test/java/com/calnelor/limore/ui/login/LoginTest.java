/*
 * Covers the splash routing and Google and Facebook sign-in against the test server from
 * WithStandInServer. open() starts a screen and clears what it launched while starting, so
 * nextScreen sees only later starts. signIn() clicks a button, takes the for-result request that
 * it launched, and returns the answer function's intent to LoginActivity through receiveResult.
 * Each sign-in test then polls until Main starts and the user is saved. Every test first logs out
 * so earlier saved users cannot change the routing.
 */
package com.calnelor.limore.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.LoginReq;
import com.calnelor.limore.bean.LoginRes;
import com.calnelor.limore.ui.guide.GuideActivity;
import com.calnelor.limore.ui.main.MainActivity;
import com.calnelor.limore.ui.web.WebViewActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.UnaryOperator;

import account.UserManager;
import api.LoginApi;
import app.network2.HttpClient;
import standin.FacebookLoginStandIn;
import standin.GoogleSignInStandIn;
import standin.WithStandInServer;

/** The start from the splash, and sign-in through the Google and Facebook stand-ins against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithStandInServer {

    @Before
    public void startFacebookSdk() {
        // On a device the platform creates the manifest's providers; Robolectric leaves it to the host.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.raldavik.limore.FacebookInitProvider");
    }

    /** Starts the screen; what was started before it is no longer next. */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Without this, an activity started during setup would be taken for the next screen by
        // nextScreen or signIn.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Taps the sign-in button; the stand-in's answer to the request that it starts goes back to
     * Login.
     */
    private static void signIn(LoginActivity login, View button, UnaryOperator<Intent> standIn, int resultCode) {
        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The request is cleared before the result is delivered, so the next started activity can
        // only be what the result caused.
        shadowOf(login).clearNextStartedActivities();
        // The answer function builds the result intent from the request intent; receiveResult then
        // delivers it as this request's result.
        shadowOf(login).receiveResult(request.intent, resultCode, standIn.apply(request.intent));
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing has started, which the routing assertions use to mean the
        // screen stayed put.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startRoutesToLoginWithoutASavedUserAndToMainWithOne() throws Exception {
        UserManager.instance.logout();
        Activity splash = open(GuideActivity.class);
        // After 2900 ms of main-looper time nothing has started, and 100 ms later Login has, so
        // the splash routes between 2.9 and 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());

        // A real login call to the test server gives a LoginRes that is saved as the current user,
        // so the second splash must route to Main.
        HttpResBean<LoginRes> login = HttpClient.instance.createService(LoginApi.class).login(new LoginReq(1, "t")).execute().body();
        UserManager.instance.saveLoginRes(login.getData());
        splash = open(GuideActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    private static void assertSignedInAndOnMain(LoginActivity login) throws Exception {
        String next = null;
        // The sign-in result leads to server calls before Main starts, so the loop polls up to 500
        // times at 10 ms each.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = nextScreen(login);
        }
        assertEquals(MainActivity.class.getName(), next);
        assertTrue(UserManager.instance.isLoggedIn());
        // The id must match the one in the server's login response, which shows the saved user
        // came from this sign-in.
        assertEquals(9006428, UserManager.instance.getLoginRes().getId());
    }

    @Test
    public void googleSignInThroughTheStandInLogsInSavesTheUserAndOpensMain() throws Exception {
        UserManager.instance.logout();
        LoginActivity login = open(LoginActivity.class);
        signIn(login, login.getDataBinding().rlGoogleLogin, GoogleSignInStandIn::answer, Activity.RESULT_OK);
        assertSignedInAndOnMain(login);
    }

    @Test
    public void facebookLogInThroughTheStandInLogsInAndOpensMain() throws Exception {
        UserManager.instance.logout();
        LoginActivity login = open(LoginActivity.class);
        signIn(login, login.getDataBinding().rlFacebookLogin, FacebookLoginStandIn::answer, Activity.RESULT_OK);
        assertSignedInAndOnMain(login);
    }

    @Test
    public void cancelledSignInStaysOnLoginWhoseTermsOpenInTheWebScreen() throws Exception {
        UserManager.instance.logout();
        LoginActivity login = open(LoginActivity.class);
        signIn(login, login.getDataBinding().rlGoogleLogin, GoogleSignInStandIn::cancel, Activity.RESULT_CANCELED);
        // The sleep and idle give any background work time to post back, so the null check below
        // is not made too early.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(login));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.instance.isLoggedIn());

        // The terms open in the web screen.
        login.getDataBinding().tvTermsOfService.performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://docs.example/terms", terms.getStringExtra("extra_url"));
    }
}
