package com.calnelor.common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * The base of a fragment-scoped view model; it observes the lifecycle of the fragment's view.
 */
open class BaseFragmentViewModel : ViewModel(), LifecycleObserver
