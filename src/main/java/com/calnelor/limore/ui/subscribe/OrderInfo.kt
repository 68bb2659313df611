/*
 * Holds one order record: its ids, order number, payment time and validity window as plain values,
 * with a toString that lists every field.
 */
package com.calnelor.limore.ui.subscribe

import com.calnelor.common.KeepNotProguard

@KeepNotProguard
data class OrderInfo(
    val id: Int,
    val business: Int,
    val business_id: Int,
    val order_no: String,
    val paid_at: Int,
    val valid_start: Int,
    val valid_end: Int,
) {
    override fun toString(): String {
        return "OrderInfo(id=$id, business=$business, business_id=$business_id, order_no='$order_no', paid_at=$paid_at, valid_start=$valid_start, valid_end=$valid_end)"
    }
}
