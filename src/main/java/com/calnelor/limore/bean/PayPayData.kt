/*
 * Wraps a PayPalResultInfo payload alongside an integer code.
 */
package com.calnelor.limore.bean

data class PayPayData(
    val code: Int,
    val data: PayPalResultInfo
)
