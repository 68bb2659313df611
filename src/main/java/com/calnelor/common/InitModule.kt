/*
 * One unit of startup work: onApplicationInit gets the application and the isDebug flag, and
 * isOnlyRunMainProcess limits where it runs.
 */
package com.calnelor.common

import android.app.Application

/**
 * A module that BaseApplication finds through ServiceLoader (META-INF/services) and starts in
 * Application.onCreate.
 */
interface InitModule {
    /** True when the module starts only in the app's main process. */
    val isOnlyRunMainProcess: Boolean

    fun onApplicationInit(application: Application, isDebug: Boolean)
}
