/*
 * Both calls read BaseApplication.instance each time, and getLoadingDialog may return null.
 */
package com.calnelor.common.base

import android.app.Application
import dialog.ActivityDialog

/**
 * The loading dialog of the screen in front (BaseApplication keeps one per activity), and the
 * running application.
 */
object LoadingDialogManager {
    /**
     * The object itself, so Java reaches it as LoadingDialogManager.instance.
     */
    @JvmField
    val instance: LoadingDialogManager = this

    fun getApplication(): Application = BaseApplication.instance

    fun getLoadingDialog(): ActivityDialog? = BaseApplication.instance.activityDialog
}
