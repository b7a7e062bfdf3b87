package com.belvirex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * In-app purchases from AppActivity's start, against the Play Billing stand-in. The store is
 * process-wide, so each test uses its own products and leaves nothing owned behind.
 */
@RunWith(RobolectricTestRunner.class)
public class IAPHelperTest {
    private static final String FAILED = "onPurchaseFailed()";

    private ActivityController<AppActivity> controller;

    /** Starts the game as a device does and lets the store answer the start's connect. */
    private AppActivity start() throws InterruptedException {
        controller = GameStart.start(true);
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static IAPHelper helper() {
        return FunctionLibrary.m_iapHelper;
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    /** What the game was told about purchases. */
    private static List<String> told() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative")) {
            if (item.msg.startsWith("onPurchase") || item.msg.startsWith("onConsume")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }

    private static List<String> tracked() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void connectConsumesOwnedPurchaseAndTracksRevenue() throws Exception {
        BillingClient.setPriceForTest("sku_3_gold", 1_990_000, "EUR");
        BillingClient.addOwnedPurchaseForTest("sku_3_gold");

        start();

        // Each connect ends with purchase_() and no pending sku, which tells onPurchaseFailed.
        assertEquals(List.of(FAILED, "onConsumeSuccess(sku_3_gold)"), told());
        assertEquals(List.of("logEvent(af_purchase, {af_content_id=sku_3_gold, af_content_type=inapp,"
                + " af_currency=EUR, af_revenue=1.99})"), tracked());
    }

    @Test
    public void paidPurchaseIsConsumedAndTrackedAndEmptySkuFails() throws Exception {
        start();
        ShadowLog.clear();
        BillingClient.setPriceForTest("sku_1_gold", 990_000, "USD");
        BillingClient.payNextPurchaseForTest("sku_1_gold");
        IAPHelper noClientYet = new IAPHelper();

        noClientYet.purchase("sku_1_gold"); // connects first, then launches the flow
        idle();
        helper().purchase("");

        assertEquals(List.of("onConsumeSuccess(sku_1_gold)", FAILED), told());
        assertEquals(List.of("logEvent(af_purchase, {af_content_id=sku_1_gold, af_content_type=inapp,"
                + " af_currency=USD, af_revenue=0.99})"), tracked());
        noClientYet.onDestroy();
    }

    @Test
    public void cancelledFlowAndStoreErrorTellPurchaseFailed() throws Exception {
        start();
        ShadowLog.clear();

        helper().purchase("sku_2_gold"); // unpaid: the flow ends USER_CANCELED
        idle();
        assertEquals(List.of(FAILED), told());

        helper().onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        assertEquals(List.of(FAILED, FAILED), told());
    }

    @Test
    public void pendingPurchaseIsNotConsumed() throws Exception {
        start();
        ShadowLog.clear();
        String token = BillingClient.addOwnedPurchaseForTest("sku_4_gold").getPurchaseToken();
        Purchase pending = new Purchase("sku_4_gold", token, Purchase.PURCHASE_STATE_PENDING);

        helper().onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(pending));
        idle();
        List<String> toldWhilePending = told();
        FunctionLibrary.initializeIAP(); // consumes the owned purchase: no later test finds it
        idle();

        assertEquals(List.of(), toldWhilePending);
    }

    @Test
    public void droppedConnectionIsRetriedAtMostThreeTimes() throws Exception {
        AppActivity activity = start();
        ShadowLog.clear();

        for (int i = 0; i < 4; i++) {
            BillingClient.dropConnectionForTest(activity);
            idle();
        }

        // Each reconnect ends like a connect, with onPurchaseFailed for no pending sku.
        assertEquals(Collections.nCopies(3, FAILED), told());
    }

    @Test
    public void destroyEndsTheConnection() throws Exception {
        AppActivity activity = start();
        controller.destroy();
        ShadowLog.clear();

        BillingClient.dropConnectionForTest(activity); // an ended connection has nothing to drop
        idle();

        assertEquals(List.of(), told());
    }
}
