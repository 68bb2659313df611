package com.calnelor.limore

import com.calnelor.common.base.BaseApplication

/**
 * The application that the manifest names: BaseApplication's start, nothing added.
 */
class LimoreApplication : BaseApplication()
