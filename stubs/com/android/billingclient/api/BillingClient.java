/*
 * Stand-in for Google Play Billing's BillingClient, which no registry here serves. It is a small
 * in-process store: every answer is posted to the main thread, a connection always finishes with
 * OK, and a launched purchase flow answers unpaid (USER_CANCELED). Only the public static
 * "...ForTest" hooks, which only tests call, can give a price, make a product paid, leave an owned
 * purchase or drop a connection; a normal run never calls them, so a normal run is always unpaid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    /** The store's answers, with the values of the real library. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null || listener == null) {
                throw new IllegalArgumentException("a context and a PurchasesUpdatedListener are required");
            }
            return new BillingClient(context, listener);
        }
    }

    public static final String TAG = "BillingClient";

    // The store, process-wide as on a device.
    private static final String INAPP = "inapp";
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>(); // by purchase token
    private static final Map<String, ProductDetails.OneTimePurchaseOfferDetails> PRICES = new HashMap<>();
    private static final Set<String> PAID_NEXT = new HashSet<>();
    private static final List<BillingClient> CONNECTED = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private BillingClientStateListener stateListener;
    private boolean ready;
    private boolean ended;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        mainThread.post(() -> {
            if (ended) {
                listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_DISCONNECTED));
                return;
            }
            if (!ready) {
                ready = true;
                CONNECTED.add(this);
            }
            Log.i(TAG, "connected");
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ended = true;
        ready = false;
        CONNECTED.remove(this);
    }

    /** One ProductDetails for each product asked for; a price only where a test gave one. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType, PRICES.get(product.productId)));
        }
        answer(() -> {
            Log.i(TAG, "product details of " + details.size() + " products");
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
        },
                () -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
    }

    /** Returns OK at once and posts the flow's end: unpaid, unless a test made the product paid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (PAID_NEXT.remove(productId)) {
            Purchase purchase = own(productId);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            mainThread.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
        } else {
            mainThread.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    /** OK once for the token of an owned, unconsumed purchase; ITEM_NOT_OWNED otherwise. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.purchaseToken;
        answer(() -> {
            int code = OWNED.remove(token) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
            listener.onConsumeResponse(result(code), token);
        }, () -> listener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), token));
    }

    /** The owned, unconsumed purchases; only one-time ("inapp") products are sold here. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        answer(() -> {
            List<Purchase> purchases = new ArrayList<>();
            if (INAPP.equals(params.productType)) {
                purchases.addAll(OWNED.values());
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
        }, () -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
    }

    /** Answers OK; this store keeps no history. */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        answer(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()),
                () -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
    }

    /** Only tests call this: the product's one-time offer gets this price from now on. */
    public static void setPriceForTest(String productId, long priceAmountMicros, String currencyCode) {
        PRICES.put(productId, new ProductDetails.OneTimePurchaseOfferDetails(priceAmountMicros, currencyCode));
    }

    /** Only tests call this: the next purchase flow of the product ends paid (OK, a PURCHASED purchase). */
    public static void payNextPurchaseForTest(String productId) {
        PAID_NEXT.add(productId);
    }

    /** Only tests call this: the store holds an owned, unconsumed purchase of the product (returned). */
    public static Purchase addOwnedPurchaseForTest(String productId) {
        return own(productId);
    }

    /** Only tests call this: the store drops the connections of clients built with this context. */
    public static void dropConnectionForTest(Context context) {
        for (BillingClient client : new ArrayList<>(CONNECTED)) {
            if (client.context == context) {
                client.ready = false;
                CONNECTED.remove(client);
                BillingClientStateListener listener = client.stateListener;
                client.mainThread.post(listener::onBillingServiceDisconnected);
            }
        }
    }

    private static Purchase own(String productId) {
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(), Purchase.PURCHASE_STATE_PURCHASED);
        OWNED.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    private void answer(Runnable whenReady, Runnable whenNotReady) {
        mainThread.post(ready ? whenReady : whenNotReady);
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }
}
