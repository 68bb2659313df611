/*
 * Holds a pre-order response with an order number, integer expiry, payment URL and external order
 * number.
 */
package com.calnelor.limore.bean

data class PreOrderRep(
    val order_no: String,
    val order_expire_at: Int,
    val pay_url: String,
    val out_order_no:String
) {
    /**
     * Keeps constructor field order and puts the three string values in single quotes.
     */
    override fun toString(): String {
        return "PreOrderRep(order_no='$order_no', order_expire_at=$order_expire_at, pay_url='$pay_url', out_order_no='$out_order_no')"
    }
}
