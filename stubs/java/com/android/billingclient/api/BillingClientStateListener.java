package com.android.billingclient.api;

/** Stand-in (see BillingClient): the billing connection's callbacks. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
