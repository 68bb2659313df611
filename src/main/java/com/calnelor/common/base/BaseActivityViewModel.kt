package com.calnelor.common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * The base of an activity-scoped view model; it observes the lifecycle of the screen it serves.
 */
open class BaseActivityViewModel : ViewModel(), LifecycleObserver
