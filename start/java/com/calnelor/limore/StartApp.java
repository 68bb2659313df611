/*
 * Moves from screen to screen by taking each next activity from the intents the current one
 * started, so the run follows the app's own navigation rather than opening screens directly. Every
 * screen goes through open(), which sets it up through Robolectric, drains the main looper, prints
 * its visible text and saves a PNG. A missing launcher or a null intent ends the run with a
 * printed line instead of a failure. The server url is set once for the class, before start()
 * runs.
 */
package com.calnelor.limore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calnelor.common.network.ServerSettings;
import com.calnelor.limore.ui.login.LoginActivity;
import com.calnelor.limore.ui.main.MainActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import standin.GoogleSignInStandIn;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric from its start (README, "Start the app"), with the server stand-in
 * as its server: the application that the manifest names, then the activity of the manifest's
 * MAIN/LAUNCHER filter, the splash. Follows it to the screen it opens; on Login, signs in with the
 * Google stand-in (README, "Stand-ins") and follows to Main, whose four tabs it opens in turn.
 * Prints each screen and its visible text, and saves a screenshot of each under target/. Not a
 * test: the build's test run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The app's server is the stand-in (README), on this machine, before the app starts. */
    @BeforeClass
    public static void startServer() {
        StandInServer server = StandInServer.start();
        System.setProperty(ServerSettings.PROPERTY, server.url());
        System.out.println("Server stand-in: " + server.url());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        // On a device the platform creates the manifest's providers; Robolectric leaves it to the host.
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");

        // MAIN plus LAUNCHER, limited to the app's own package, matches the manifest's entry
        // activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Robolectric resolves this from the merged manifest. Only the first match is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        // Setting the component explicitly is needed because open() reads getComponent(), which is
        // null for an implicit intent.
        Activity activity = open(launcher.setClassName(app, found.get(0).activityInfo.name));
        // The splash opens the next screen after 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If the splash started nothing, open() returns null and neither branch below runs.
        activity = open(shadowOf(activity).getNextStartedActivity());

        if (activity instanceof LoginActivity) {
            System.out.println("Sign in with Google; the Google stand-in answers with its account.");
            ((LoginActivity) activity).getDataBinding().rlGoogleLogin.performClick();
            // Robolectric records the sign-in request instead of launching it, so the test answers
            // it itself.
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            // Cleared so that the polling below only sees intents started after the result
            // arrives.
            shadowOf(activity).clearNextStartedActivities();
            // Delivers RESULT_OK, with the answer built from the request, through the activity's
            // onActivityResult for the same request code.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, GoogleSignInStandIn.answer(request.intent));
            Intent next = null;
            // Polls up to 1000 times at 10 ms, about 10 s. Each pass idles the main looper so that
            // work posted from other threads can start the next screen.
            for (int i = 0; i < 1000 && next == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            activity = open(next);
        }

        if (activity instanceof MainActivity) {
            ViewGroup tabs = ((MainActivity) activity).getDataBinding().bottomLayout;
            // Clicks from the last tab to the first, so tab 0 is the one showing when the
            // screenshot is taken.
            for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
                tabs.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which
                // is the position unless the adapter overrides it.
                Fragment tab = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("f" + i);
                System.out.println("Tab " + i + ": " + (tab == null ? "none" : tab.getClass().getName()));
                if (tab != null && tab.getView() != null) {
                    printText(tab.getView());
                }
            }
            screenshot(activity, "target/start-screen.png");
        }
    }

    /** Starts the screen that the intent names and shows it. */
    private static Activity open(Intent intent) throws Exception {
        // Callers test the result with instanceof, so returning null just ends their branch.
        if (intent == null) {
            System.out.println("No screen opens.");
            return null;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs tasks the screen posted during setup so that their text is printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getName());
        printText(activity.getWindow().getDecorView());
        screenshot(activity, "target/start-" + activity.getClass().getSimpleName() + ".png");
        return activity;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height. A decor view that was never laid out is
        // therefore drawn into a 1x1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode, drawing produces real pixels.
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory. The target folder must already
        // exist, or the stream constructor throws FileNotFoundException.
        File file = new File(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printText(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // Depth-first, children in index order, so text prints in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
