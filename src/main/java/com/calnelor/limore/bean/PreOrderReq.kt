/*
 * Carries the same five integer fields as PayPalOrderReq, in a different order.
 */
package com.calnelor.limore.bean

data class PreOrderReq(
    val coin: Int,
    val goods_id: Int,
    val money: Int,
    val pay_type: Int,
    val type: Int
)
