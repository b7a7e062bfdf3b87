/*
 * Stand-in for Google Play Billing's ConsumeResponseListener: the store stand-in's answer to consumeAsync.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
