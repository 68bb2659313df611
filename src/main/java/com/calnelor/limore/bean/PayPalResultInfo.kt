/*
 * Pairs an integer coin count with a string id.
 */
package com.calnelor.limore.bean

data class PayPalResultInfo(
    val coin: Int,
    val id: String
) {
    override fun toString(): String {
        return "PayPalResultInfo(coin=$coin, id='$id')"
    }
}
