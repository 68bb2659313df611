package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Google Play Billing's client (com.android.billingclient:billing is not served, and
 * the store is a service that can't be had here): only the members the app calls. It connects at
 * once, answers product details for the asked ids that its store catalog
 * (stubs/play-store.json) lists, and ends every purchase flow unpaid (USER_CANCELED), unless a
 * test's own call to {@link #setPurchasesAnswered} makes it answer a purchase. The purchases it
 * answered are kept in {@link #issuedPurchases}, where the server stand-in checks a token. Callbacks
 * come on the main thread, as the library's do.
 */
public final class BillingClient {
    private static final String CATALOG_FILE = "stubs/play-store.json";
    private static boolean purchasesAnswered;
    private static int nextOrder = 1;
    private static final List<Purchase> issued = new CopyOnWriteArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only: whether purchase flows end in a purchase instead of USER_CANCELED. */
    public static void setPurchasesAnswered(boolean answered) {
        purchasesAnswered = answered;
    }

    /** The purchases that purchase flows answered, oldest first. */
    public static List<Purchase> issuedPurchases() {
        return issued;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always answers OK, and onBillingServiceDisconnected is never called, unlike the library,
        // which binds to the Play Store's billing service and can report it unavailable or lost.
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        JsonObject catalog = catalog();
        for (QueryProductDetailsParams.Product product : params.products) {
            JsonObject price = catalog.getAsJsonObject(product.productId);
            if (price != null) {
                details.add(new ProductDetails(product.productId, new ProductDetails.OneTimePurchaseOfferDetails(
                        price.get("formatted_price").getAsString(), price.get("price_currency_code").getAsString())));
            }
        }
        // The listener runs on the calling thread before this method returns, unlike the library,
        // which answers later, after its query to the Play Store.
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        // The activity goes unused and no purchase screen appears, unlike the library; the outcome
        // comes only from setPurchasesAnswered.
        main.post(() -> {
            if (purchasesAnswered) {
                int order = nextOrder++;
                Purchase purchase = new Purchase(context.getPackageName(), "standin-token-" + order,
                        Collections.singletonList(productId), "GPA.standin-" + order);
                issued.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    private static JsonObject catalog() {
        try (Reader reader = Files.newBufferedReader(Paths.get(CATALOG_FILE))) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, unlike the library, where it turns on support for pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }
}
