package com.android.billingclient.api;

import java.util.List;

/** Stand-in (see BillingClient): the answer to a product details query. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
