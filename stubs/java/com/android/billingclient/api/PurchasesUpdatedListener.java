package com.android.billingclient.api;

import java.util.List;

/** Stand-in (see BillingClient): the result of a purchase flow. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
