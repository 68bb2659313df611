package com.paypal.checkout

import android.os.Handler
import android.os.Looper
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.approve.OnApprove
import com.paypal.checkout.cancel.OnCancel
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.createorder.CreateOrderActions
import com.paypal.checkout.error.OnError

/**
 * Stand-in for PayPal's checkout SDK (com.paypal.checkout:android-sdk is not served, and PayPal's
 * service can't be had here): only the members the app calls. A checkout takes the order id from
 * CreateOrder and ends in onCancel, unless a test's own call to setApproving makes it approve.
 * Callbacks come on the main thread.
 */
object PayPalCheckout {
    private var approving = false
    private var onApprove: OnApprove? = null
    private var onCancel: OnCancel? = null
    private var onError: OnError? = null

    /** For tests only: whether checkouts end approved instead of cancelled. */
    @JvmStatic
    fun setApproving(approve: Boolean) {
        approving = approve
    }

    fun registerCallbacks(onApprove: OnApprove?, onCancel: OnCancel?, onError: OnError?) {
        this.onApprove = onApprove
        this.onCancel = onCancel
        this.onError = onError
    }

    fun startCheckout(createOrder: CreateOrder) {
        val actions = CreateOrderActions()
        createOrder.create(actions)
        // No PayPal screen opens and onError is never called; the outcome comes only from
        // setApproving, unlike the SDK, where the buyer decides.
        Handler(Looper.getMainLooper()).post {
            if (approving) onApprove?.onApprove(Approval(actions.orderId)) else onCancel?.onCancel()
        }
    }
}
