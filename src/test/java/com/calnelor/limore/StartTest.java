/*
 * Checks what the manifest's application does at start. It must be a LimoreApplication that is
 * registered as BaseApplication's instance and has analytics initialised. Values written through
 * CacheUtils must persist in MMKV's default store. Any newly created activity must become the one
 * the activity dialog is bound to.
 */
package com.calnelor.limore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;


import com.calnelor.common.base.BaseApplication;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.Analytics;
import viewmodel.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationFromManifestStartsAnalyticsStoreAndActivityDialog() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LimoreApplication);
        assertSame(app, BaseApplication.Companion.getInstance());
        assertTrue(Analytics.initialized);

        // The key-value store keeps a value: a new store instance reads it back.
        CacheUtils.INSTANCE.put("token", "t-1");
        // The value is read back through MMKV's own default instance, not through CacheUtils, so
        // the check covers what was actually stored.
        MMKV.initialize(app);
        assertEquals("t-1", MMKV.defaultMMKV().decodeString("token", ""));

        // A plain Activity is enough here, because the assertion expects the application to track
        // every activity it sees created, not just the app's own screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ((BaseApplication) app).getActivityDialog().getActivity());
    }
}
