package com.paypal.checkout.createorder

/** Stand-in (see com.paypal.checkout.PayPalCheckout): hands the checkout its order id. */
class CreateOrderActions {
    var orderId: String? = null
        private set

    fun set(orderId: String) {
        this.orderId = orderId
    }
}

fun interface CreateOrder {
    fun create(createOrderActions: CreateOrderActions)
}
