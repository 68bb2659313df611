/*
 * Carries five integer order-request fields: payment type, order type, goods id, coin and money.
 */
package com.calnelor.limore.bean

data class PayPalOrderReq(
    val pay_type: Int,
    val type: Int,
    val goods_id : Int,
    val coin : Int,
    val money : Int
)
