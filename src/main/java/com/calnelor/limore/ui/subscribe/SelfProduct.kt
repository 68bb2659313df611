package com.calnelor.limore.ui.subscribe

import com.android.billingclient.api.ProductDetails
import com.calnelor.common.KeepNotProguard

/**
 * A store product joined with its billing detail. Kept from shrinking for JSON mapping.
 */
@KeepNotProguard
data class SelfProduct(
    val id : Int, // int	商品唯一 id
    val expired_at: Int, // int	商品过期时间
    val subscribed: Boolean, // boolean	是否已订阅
    val google_product_id: String, // string	Android 上架 id
    var productDetail: ProductDetails,
) {
    override fun toString(): String {
        return "SelfProduct(id=$id, expired_at=$expired_at, subscribed=$subscribed, google_product_id='$google_product_id', productDetail=$productDetail)"
    }
}
