/*
 * A static call, usable from Java too, that returns BaseApplication.instance.
 */
package com.calnelor.common.base

import android.app.Application

/**
 * The running application, for code that has no context of its own.
 */
object ApplicationHelper {
    @JvmStatic
    fun getApplication(): Application = BaseApplication.instance
}
