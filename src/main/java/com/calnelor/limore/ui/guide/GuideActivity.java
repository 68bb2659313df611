/*
 * Startup screen that installs the AndroidX splash screen and holds it for three seconds. It then
 * opens the main screen for a logged-in user or the login screen otherwise, and finishes itself.
 */
package com.calnelor.limore.ui.guide;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.blankj.utilcode.util.BarUtils;
import com.calnelor.limore.ui.login.LoginActivity;
import com.calnelor.limore.ui.main.MainActivity;

import executor.MainThreadExecutor;

import account.UserManager;

public final class GuideActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // BarUtils.transparentStatusBar runs before the splash screen is installed and before super.onCreate.
        BarUtils.transparentStatusBar(this);
        SplashScreen splashScreen = SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        // Keep the splash screen visible until the delayed navigation runs.
        splashScreen.setKeepOnScreenCondition(() -> true);
        // The delay is 3000 milliseconds. Releasing the keep-on-screen condition first lets the
        // splash dismiss as the next activity starts.
        MainThreadExecutor.postDelayed(3000L, () -> {
            splashScreen.setKeepOnScreenCondition(() -> false);
            navigateNext();
        });
    }

    public void navigateNext() {
        if (UserManager.INSTANCE.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
