/*
 * Sets up the process on start: installs multidex, initializes the utility and MMKV storage
 * libraries, and runs every InitModule found by ServiceLoader. It also keeps one ActivityDialog
 * tied to whichever activity was most recently created or resumed. The companion instance is
 * assigned in onCreate, so reading it earlier throws.
 */
package com.calnelor.common.base

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.calnelor.common.InitModule
import dialog.ActivityDialog
import java.util.ServiceLoader

abstract class BaseApplication : Application(), Application.ActivityLifecycleCallbacks {
    var activityDialog: ActivityDialog?=null
    override fun attachBaseContext(base: Context?) {
            super.attachBaseContext(base)
            MultiDex.install(base)
        }



    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
        Utils.init(this)
        LogUtils.i("mmkv root: " + MMKV.initialize(this))
        initModules()
    }

    fun initModules() {
        // Analytics and modules flagged isOnlyRunMainProcess start only in the main process. All
        // other modules run in every process.
        val isMainProcess: Boolean = ProcessUtils.isMainProcess()
        if (isMainProcess) {
            Analytics.initDefault(this)
        }
        // Implementations are found through the standard META-INF/services registration for
        // InitModule.
        val initModules: ServiceLoader<InitModule> = ServiceLoader.load(InitModule::class.java)
        for (initModule: InitModule in initModules) {
            if (initModule.isOnlyRunMainProcess) {
                if (isMainProcess) {
                    initModule.onApplicationInit(this, false)
                }
            } else {
                initModule.onApplicationInit(this, false)
            }
        }
    }

    /**
     * A newly created activity gets a new dialog, and the dialog bound to the previous activity is
     * dismissed.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activityDialog != null) {
            activityDialog?.dismiss()
            activityDialog = null
        }
        activityDialog = ActivityDialog(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Returning to an earlier activity rebuilds the dialog for it, because the field still
        // points at the activity created last.
        if (activityDialog?.activity != activity || activityDialog == null) {
            activityDialog?.dismiss()
            activityDialog = ActivityDialog(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The dialog is cleared only when it belongs to the destroyed activity, so finishing a
        // background activity leaves the foreground activity's dialog in place.
        if (activityDialog?.activity == activity) {
            activityDialog?.dismiss()
            activityDialog = null
        }
    }

    companion object {
        lateinit var instance: BaseApplication
            private set
    }
}
