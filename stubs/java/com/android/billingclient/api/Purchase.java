package com.android.billingclient.api;

import java.util.List;

/** Stand-in (see BillingClient): a purchased, not yet acknowledged product. */
public final class Purchase {
    private final String packageName;
    private final String purchaseToken;
    private final List<String> products;
    private final String orderId;

    Purchase(String packageName, String purchaseToken, List<String> products, String orderId) {
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
        this.products = products;
        this.orderId = orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getOrderId() {
        return orderId;
    }

    /** 1 = PURCHASED. */
    public int getPurchaseState() {
        // Fixed here, so no purchase is ever pending, unlike the library, where a pending purchase
        // reports 2.
        return 1;
    }

    public boolean isAcknowledged() {
        return false;
    }

    @Override
    public String toString() {
        return "Purchase(" + orderId + ", " + products + ")";
    }
}
