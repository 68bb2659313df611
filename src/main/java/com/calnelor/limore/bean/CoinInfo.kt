/*
 * Holds one purchasable coin package: its prices, coin amount, display labels, per-store product
 * ids, Play Billing product details and a selection flag. Store ids, product details and isCheck
 * are mutable, so one instance can be filled in and toggled after creation.
 */
package com.calnelor.limore.bean

import com.android.billingclient.api.ProductDetails

/**
 * Because price_desc is an Array, the generated equals and hashCode compare it by reference, so
 * two instances with equal array contents are not equal.
 */
data class CoinInfo(
    val id: Int,
    val price: Int,
    val original_price: Int,
    val amount: Int,
    val corner_label: String,
    val is_first_pay: Boolean,
    val is_default: Boolean,
    val original_price_desc: String,
    val price_desc: Array<String>,
    var ios_product_id: String,
    var google_product_id: String,
    val client: Int,
    var productDetail: ProductDetails,
    var isCheck: Boolean
) {
    // Quotes string fields and prints the array contents
    override fun toString(): String {
        // The default data class output would show the array's reference; contentToString prints
        // its elements instead.
        return "CoinInfo(id=$id, price=$price, original_price=$original_price, amount=$amount" +
            ", corner_label='$corner_label', is_first_pay=$is_first_pay, is_default=$is_default" +
            ", original_price_desc='$original_price_desc', price_desc=${price_desc.contentToString()}" +
            ", ios_product_id='$ios_product_id', google_product_id='$google_product_id', client=$client" +
            ", productDetail=$productDetail, isCheck=$isCheck)"
    }
}
