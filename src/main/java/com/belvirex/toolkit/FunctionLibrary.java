/*
 * Its static calls fall into three groups: ad loads put off on the main thread, the billing start
 * and an AppsFlyer purchase event, and one-line forwards to GameNative. Each helper call
 * dereferences a static field. The fields start null, so no call may run before
 * AppActivity.onCreate has set the field it uses.
 */
package com.belvirex.toolkit;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.belvirex.toolkit.model.MatchItemData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameNative;

/**
 * The bridge between the game's C++ side and the Java helpers. AppActivity fills the static fields
 * on create; the calls back to the game are handed on to its native side.
 */
public class FunctionLibrary {
    /**
     * Also the Context for the AppsFlyer event; it stays null until AppActivity.onCreate runs.
     */
    public static AppActivity m_appActivity = null;
    public static FirebaseAnalytics m_firebaseAnalytics = null;
    public static AdmobHelper m_admobHelper = null;
    public static IAPHelper m_iapHelper = null;

    // Persistence may be enabled only once per database instance, so each match type remembers it.
    public static boolean m_hasCupMatchSetPersistence = false;
    public static boolean m_hasClassicMatchSetPersistence = false;

    public static AppActivity getAppActivity() {
        return m_appActivity;
    }

    /**
     * A Handler bound to the main looper runs the task on the UI thread after the delay, whichever
     * thread asked; a delay of zero still waits its turn in the queue.
     */
    private static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void delayLoadInterstitialAd(long delayMillis) {
        // m_admobHelper is read when the task runs, not when it is posted.
        runOnMainThreadDelayed(() -> m_admobHelper.loadInterstitialAd(), delayMillis);
    }

    public static void delayLoadNativeInterstitialAd(long delayMillis) {
        runOnMainThreadDelayed(() -> m_admobHelper.loadNativeInterstitialAd(), delayMillis);
    }

    public static void delayLoadRewardedAd(long delayMillis) {
        runOnMainThreadDelayed(() -> m_admobHelper.loadRewardedAd(), delayMillis);
    }

    public static void initializeIAP() {
        // Needs m_iapHelper set; AppActivity.onCreate creates it before calling this.
        m_iapHelper.connect();
    }

    /**
     * Reports a purchase to AppsFlyer. The revenue is in currency units, not micros.
     */
    public static void trackAFRevenue(double revenue, String productType, String productId, String currency) {
        // A fresh map per event, so calls share no state; for example, a revenue of 0.99 is passed
        // as 0.99, not 990000.
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.REVENUE, revenue);
        eventValues.put(AFInAppEventParameterName.CURRENCY, currency);
        eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, productType);
        eventValues.put(AFInAppEventParameterName.CONTENT_ID, productId);
        AppsFlyerLib.getInstance().logEvent(m_appActivity, AFInAppEventType.PURCHASE, eventValues);
    }

    public static void updateBannerHeight(int height) {
        GameNative.updateBannerHeight(height);
    }

    /**
     * Like the other forwards below, it passes its arguments to GameNative unchanged, on whatever
     * thread called.
     */
    public static void onInterstitialAdClosed() {
        GameNative.onInterstitialAdClosed();
    }

    public static void onRewardedAdLoaded() {
        GameNative.onRewardedAdLoaded();
    }

    public static void onRewardedAdClosed(boolean earned) {
        GameNative.onRewardedAdClosed(earned);
    }

    public static void onPurchaseFailed() {
        GameNative.onPurchaseFailed();
    }

    public static void onConsumeSuccess(String productId) {
        GameNative.onConsumeSuccess(productId);
    }

    public static void onUpdateMatchRankData(int matchType, List<MatchItemData> items) {
        GameNative.onUpdateMatchRankData(matchType, items);
    }

    public static void onJoinMatchSuc(int matchType, String groupName, String userKey) {
        GameNative.onJoinMatchSuc(matchType, groupName, userKey);
    }
}
