/*
 * Stand-in for Google Play Billing's BillingClientStateListener: told when a connection to the
 * store stand-in (BillingClient) is set up or dropped.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
