package com.paypal.checkout.approve

/** Stand-in (see com.paypal.checkout.PayPalCheckout): an approved checkout and its callback. */
class Approval(val orderId: String?)

fun interface OnApprove {
    fun onApprove(approval: Approval)
}
