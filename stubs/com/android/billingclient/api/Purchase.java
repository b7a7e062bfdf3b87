/*
 * Stand-in for Google Play Billing's Purchase: one product bought, its token and its state. The
 * public constructor lets a test hand over a purchase (e.g. a pending one) itself.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public static final int PURCHASE_STATE_PURCHASED = 1;
    public static final int PURCHASE_STATE_PENDING = 2;

    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;

    public Purchase(String productId, String purchaseToken, int purchaseState) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        products.add(productId);
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
