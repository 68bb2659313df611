package com.paypal.checkout.cancel

/** Stand-in (see com.paypal.checkout.PayPalCheckout): a cancelled checkout's callback. */
fun interface OnCancel {
    fun onCancel()
}
