package com.paypal.checkout.error

/** Stand-in (see com.paypal.checkout.PayPalCheckout): a failed checkout and its callback. */
class ErrorInfo(val reason: String)

fun interface OnError {
    fun onError(errorInfo: ErrorInfo)
}
