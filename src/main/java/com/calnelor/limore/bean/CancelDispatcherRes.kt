/*
 * Carries two flags, is_free and popup, as one value.
 */
package com.calnelor.limore.bean

data class CancelDispatcherRes(
    val is_free:Boolean,
    val popup:Boolean
)
