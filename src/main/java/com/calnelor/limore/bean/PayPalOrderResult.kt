/*
 * Holds an order response with an integer expiry, two order numbers and a payment URL.
 */
package com.calnelor.limore.bean

data class PayPalOrderResult(
    val order_expire_at: Int,
    val order_no: String,
    val pay_url: String,
    val out_order_no: String
) {
    /**
     * Wraps the three string fields in single quotes and leaves the integer expiry bare.
     */
    override fun toString(): String {
        return "PayPalOrderResult(order_expire_at=$order_expire_at, order_no='$order_no', pay_url='$pay_url', out_order_no='$out_order_no')"
    }
}
