/*
 * Ordinals follow declaration order, GOOGLE 0 through LOCAL 4.
 */
package com.calnelor.limore.bean

/**
 * How a coin package is paid: Google Play, PayPal, a Visa or Mastercard card page, or locally.
 */
enum class PayMethodType {
    GOOGLE, PAYPAL, VISA, MASTER, LOCAL
}
