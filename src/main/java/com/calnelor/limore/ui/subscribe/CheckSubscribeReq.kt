/*
 * Holds one purchase's package, token, product and both order identifiers, and its toString prints
 * every field, including the purchase token.
 */
package com.calnelor.limore.ui.subscribe

import com.calnelor.common.KeepNotProguard

@KeepNotProguard
data class CheckSubscribeReq(
    val package_name:String,
    val purchase_token:String,
    val product_id:String,
    val order_no:String,
    val google_order_id:String
) {
    override fun toString(): String {
        return "CheckSubscribeReq(package_name='$package_name', purchase_token='$purchase_token', product_id='$product_id', order_no='$order_no', google_order_id='$google_order_id')"
    }
}
