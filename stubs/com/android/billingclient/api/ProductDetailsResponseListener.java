/*
 * Stand-in for Google Play Billing's ProductDetailsResponseListener: the store stand-in's answer
 * to queryProductDetailsAsync.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
