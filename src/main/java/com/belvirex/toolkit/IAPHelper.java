/*
 * Sells one-time in-app products through the Play Billing library and reports each outcome through
 * FunctionLibrary callbacks. A call to purchase stores the requested product ID. If no billing
 * client exists yet, connect builds one and starts its connection. It then loads details for a
 * fixed list of product IDs, consumes any owned purchases and launches the stored purchase. When a
 * client already exists, purchase_ launches the purchase directly from the loaded details. Results
 * of the purchase screen come back to onPurchasesUpdated, which hands each purchase to
 * handlePurchase, where purchased products are consumed and, on success, reported along with their
 * price.
 */
package com.belvirex.toolkit;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;

/**
 * Implements PurchasesUpdatedListener because connect registers this object as the client's
 * listener, so every purchase flow result arrives in onPurchasesUpdated.
 */
public class IAPHelper implements PurchasesUpdatedListener {
    /**
     * Stays null until connect manages to build a client, and becomes null again in onDestroy;
     * most methods return early or report failure while it is null.
     */
    private BillingClient m_billingClient = null;
    /**
     * Counts disconnect-triggered reinitializations; it only ever increases, so the limit applies
     * over the whole life of this object, not per connection.
     */
    private int m_reloadTimes = 0;
    /**
     * With a limit of 3, the first three disconnects call FunctionLibrary.initializeIAP and any
     * later ones are ignored.
     */
    private final int MAX_RELOAD_TIMES = 3;

    /**
     * Details for the products the store returned in the last successful query; purchase_ can only
     * launch products found here, and handlePurchase reads prices from it.
     */
    private List<ProductDetails> m_productDetailsList = new ArrayList<>();
    /**
     * Product ID waiting to be bought; the empty string means none is pending. It is set by
     * purchase and cleared once purchase_ finds the matching product, or when connect cannot build
     * a client.
     */
    private String m_tmpSkuName = "";

    /**
     * Launches the purchase screen for the pending product ID using the loaded details. It is
     * called straight from purchase when a client exists, and again at the end of each successful
     * product load in connect. That second call is how a purchase requested before the connection
     * finished gets launched. An empty ID, which is the case when connect completes with no
     * purchase waiting, is reported as a failure.
     */
    private void purchase_() {
        if (m_tmpSkuName.isEmpty()) {
            FunctionLibrary.onPurchaseFailed();
            return;
        }
        // The activity from FunctionLibrary both runs the runnable and hosts the purchase screen.
        final AppActivity appActivity = FunctionLibrary.getAppActivity();
        // The purchase screen is launched from the UI thread; the readiness checks sit inside the
        // runnable so they reflect the state at the moment it actually runs.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing client, or one that is not yet connected, is reported as a failure
                // instead of launching anything.
                if (appActivity == null || m_billingClient == null || m_billingClient.isReady() == false) {
                    FunctionLibrary.onPurchaseFailed();
                    return;
                }
                try {
                    // Linear search by product ID. If nothing matches, no callback is made and the
                    // ID stays pending, so the next successful product load in connect tries it
                    // again.
                    for (ProductDetails productDetails: m_productDetailsList){
                        String productId = productDetails.getProductId();
                        if (productId.equals(m_tmpSkuName)) {
                            // Clearing the ID before launching keeps a later product reload from
                            // opening the same purchase screen a second time.
                            m_tmpSkuName = "";
                            // A single-product flow: the list holds only the matched product's
                            // details.
                            ImmutableList productDetailsParamsList =
                                    ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails)
                                                    .build()
                                    );
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build();

                            // launchBillingFlow only says whether the screen could be shown; the
                            // purchase itself is delivered later to onPurchasesUpdated.
                            BillingResult billingResult = m_billingClient.launchBillingFlow(appActivity, billingFlowParams);

                            // On OK nothing is reported here, since success is reported only after
                            // the purchase has been consumed in handlePurchase.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                return;
                            }
                            // Any other response code means the screen did not open, so failure is
                            // reported right away.
                            FunctionLibrary.onPurchaseFailed();
                            return;
                        }
                    }
                }
                catch (Exception ex) {}
            }
        });
    }

    /**
     * Builds the billing client on first use and starts its connection; the connection result
     * drives the product load and the pending purchase. An existing client is reused, and
     * startConnection is called on it again each time.
     */
    public void connect() {
        if (m_billingClient == null) {
            try {
                AppActivity appActivity = FunctionLibrary.getAppActivity();
                if (appActivity != null) {
                    // setListener(this) routes every purchase flow result to onPurchasesUpdated.
                    // Pending purchases are enabled so they can arrive with
                    // PURCHASE_STATE_PENDING.
                    m_billingClient = BillingClient.newBuilder(appActivity)
                            .enablePendingPurchases()
                            .setListener(this)
                            .build();
                }
            }
            catch (Exception ex) {}
        }

        // Without an activity, or after a build error, there is no client, so the pending product
        // ID is dropped; no failure callback is made on this path.
        if (m_billingClient == null) {
            m_tmpSkuName = "";
            return;
        }
        try {
            // The listener's callbacks run after this method has returned; connect itself never
            // waits for setup to finish.
            m_billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // Each disconnect asks FunctionLibrary.initializeIAP to set things up again,
                    // up to MAX_RELOAD_TIMES over the object's life.
                    if (m_reloadTimes < MAX_RELOAD_TIMES) {
                        ++m_reloadTimes;
                        FunctionLibrary.initializeIAP();
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Only a successful setup loads products; any other setup result leaves the
                    // pending ID in place and makes no callback.
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        try {
                            // Every ID is queried as a one-time (inapp) product. IDs the store
                            // does not know are simply absent from the response, and only returned
                            // ones can later be bought or priced.
                            QueryProductDetailsParams queryProductDetailsParams =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(
                                                    ImmutableList.of(
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("remove_ad")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_popular_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_beginner_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_best_back")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_superior_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_1_gold")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_2_gold")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_3_gold")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_4_gold")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_5_gold")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_6_gold")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_lives")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_halloween_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_thanksgiving_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_christmas_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_valentine_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_easter_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("championship_league_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_summer_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_new_starter_pack")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("sku_treasure_planet")
                                                                    .setProductType("inapp")
                                                                    .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_1_offer")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_2_offer")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_3_offer")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_4_offer")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_5_offer")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_6_offer")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_7_offer")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_easter_party")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_mini_offer_1")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_mini_offer_2")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_new_lucky_offer_01")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_new_lucky_offer_02")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_merge_1")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_merge_2")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_merge_3")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                                    QueryProductDetailsParams.Product.newBuilder()
                                                                            .setProductId("sku_merge_4")
                                                                            .setProductType("inapp")
                                                                            .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("sku_special_offer")
                                                                    .setProductType("inapp")
                                                                    .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("sku_gamepass_common")
                                                                    .setProductType("inapp")
                                                                    .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("sku_gamepass_super")
                                                                    .setProductType("inapp")
                                                                    .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("sku_monopoly_offer")
                                                                    .setProductType("inapp")
                                                                    .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("sku_treasure_frog")
                                                                    .setProductType("inapp")
                                                                    .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("sku_gamepass_upgrade")
                                                                    .setProductType("inapp")
                                                                    .build()
                                                    ))
                                            .build();

                            // The response arrives asynchronously; nothing in the listener runs
                            // until the store answers.
                            m_billingClient.queryProductDetailsAsync(
                                    queryProductDetailsParams,
                                    new ProductDetailsResponseListener() {
                                        public void onProductDetailsResponse(
                                                BillingResult billingResult,
                                                List<ProductDetails> productDetailsList) {
                                            // On a non-OK response the previous details list is
                                            // kept and no purchase is launched.
                                            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                // The list is replaced rather than merged, so it
                                                // always mirrors the latest successful query.
                                                m_productDetailsList.clear();
                                                for (ProductDetails productDetails: productDetailsList){
                                                    m_productDetailsList.add(productDetails);
                                                }

                                                // Owned purchases are requested first, so any left
                                                // unconsumed get consumed and reported. purchase_
                                                // then launches the pending product, if any, against
                                                // the fresh details. The first call is asynchronous
                                                // and the second posts to the UI thread, so neither
                                                // waits for the other.
                                                queryPurchasesAsync();
                                                purchase_();
                                            }
                                        }
                                    }
                            );
                        }
                        catch (Exception ex) { }
                    }
                }
            });
        } catch (Exception ex) {}
    }

    /**
     * Finishes a purchase by consuming it. Only purchases in the PURCHASED state are handled, and
     * each of their product IDs gets a consume request for the purchase token. Consuming is what
     * lets a one-time product be bought again. Success is reported per product through
     * FunctionLibrary.onConsumeSuccess, followed by a revenue event.
     */
    public void handlePurchase(Purchase purchase) {
        if (m_billingClient == null) {
            return;
        }
        try {
            if (purchase.getPurchaseState() == Purchase.PURCHASE_STATE_PURCHASED) {

                // A single purchase can list several product IDs, and each is handled separately
                // below.
                List<String> productIDs = purchase.getProducts();

                // productID is final so the consume callback below can capture it; each callback
                // reports only its own product.
                for (final String productID : productIDs) {
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    ConsumeResponseListener listener = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                            // A failed consume reports nothing, so the purchase stays owned and is
                            // picked up again by queryPurchasesAsync on the next successful
                            // product load.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                FunctionLibrary.onConsumeSuccess(productID);

                                // Revenue is tracked only for products present in the loaded
                                // details, since the price and currency come from there.
                                for (ProductDetails productDetails : m_productDetailsList) {
                                    try {
                                        String productId = productDetails.getProductId();
                                        if (productId.equals(productID)) {
                                            // Prices are given in micros, so dividing by 1000000.0
                                            // yields the amount as a double; for example 1990000
                                            // micros becomes 1.99 in the offer's currency code.
                                            FunctionLibrary.trackAFRevenue(productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()/1000000.0,
                                                    productDetails.getProductType(), productId, productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                                        }
                                    }
                                    catch (Exception ex) {}
                                }
                            }
                        }
                    };

                    // Consumption is asynchronous; the listener above runs when the store answers.
                    m_billingClient.consumeAsync(consumeParams, listener);
                }
            } else if (purchase.getPurchaseState() == Purchase.PURCHASE_STATE_PENDING) {

            }
        }
        catch (Exception ex) {}
    }

    /**
     * Ends the store connection and releases the client and the product details; the list is set
     * to null as well as cleared.
     */
    public void onDestroy() {
        try {
            m_productDetailsList.clear();
            m_productDetailsList = null;
            if (null != m_billingClient) {
                m_billingClient.endConnection();
                m_billingClient = null;
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Receives every purchase flow result because connect registered this object as the client's
     * listener. Only an OK result with a non-null list leads to handlePurchase. User cancellation
     * and every other code, including OK with a null list, call FunctionLibrary.onPurchaseFailed,
     * so callers see no difference between them.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            FunctionLibrary.onPurchaseFailed();
        } else {
            // Handle any other error codes.
            FunctionLibrary.onPurchaseFailed();
        }
    }

    /**
     * Entry point for buying one product by ID. The ID is stored first because the asynchronous
     * connect path reads it only after setup and the product load have finished. A client that
     * exists but is not connected is not reconnected here; purchase_ reports that case as a
     * failure.
     */
    public void purchase(String skuName) {
        m_tmpSkuName = skuName;
        if (m_billingClient == null) {
            connect();
        } else {
            purchase_();
        }
    }

    /**
     * Requests the history of one-time product purchases from the client; it does nothing when no
     * client has been built.
     */
    public void queryPurchaseHistoryAsync() {
        if (m_billingClient == null) {
            return;
        }
        try {
            QueryPurchaseHistoryParams queryPurchaseHistoryParams =
                    QueryPurchaseHistoryParams.newBuilder().setProductType("inapp").build();

            m_billingClient.queryPurchaseHistoryAsync(
                    queryPurchaseHistoryParams,
                    new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(
                                BillingResult billingResult,
                                List<PurchaseHistoryRecord> purchaseHistoryList) {
                        }
                    }
            );
        }
        catch (Exception ex) {}
    }

    /**
     * Fetches the one-time purchases the account currently owns and passes each one to
     * handlePurchase. This way, owned purchases that were never consumed go through the same
     * consume-and-report path as a new purchase. It is called after each successful product load
     * in connect, and returns at once without a client.
     */
    public void queryPurchasesAsync() {
        if (m_billingClient == null) {
            return;
        }
        try {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType("inapp").build();

            m_billingClient.queryPurchasesAsync(
                    queryPurchasesParams,
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult,
                                                             List<Purchase> purchases) {
                            // A non-OK result is ignored; the next successful product load asks
                            // again.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                for (Purchase purchase : purchases) {
                                    handlePurchase(purchase);
                                }
                            }
                        }
                    }
            );
        }
        catch (Exception ex) {}
    }
}
