/*
 * Builds an order request with payment, goods and amount fields, plus language, currency and
 * country fields that default to the device's current locale.
 */
package com.calnelor.limore.bean

import java.util.Currency
import java.util.Locale

/**
 * Each default is read again for every instance built without that argument. Currency.getInstance
 * throws IllegalArgumentException when the locale's country is not a supported ISO code, as with a
 * language-only locale.
 */
data class PingPongOrderReq(
    val pay_type: Int,
    val sub_pay_type:String,
    val type: Int,
    val goods_id:Int,
    val coin : Int,
    val money : Int,
    val amount : String?,
    val language : String = Locale.getDefault().language,
    val currency: String? = Currency.getInstance(Locale.getDefault()).getCurrencyCode(),
    val country: String = Locale.getDefault().country
) {
    /**
     * Lists the fields in constructor order, quoting only non-null strings.
     */
    override fun toString(): String {
        return "PingPongOrderReq(pay_type=$pay_type, sub_pay_type='$sub_pay_type', type=$type, goods_id=$goods_id, coin=$coin, money=$money, amount=$amount, language='$language', currency=$currency, country='$country')"
    }
}
