/*
 * Loads, shows and tears down AdMob banner, interstitial, native interstitial and rewarded ads for
 * the app activity. It logs load results and paid revenue to Firebase Analytics and reports show
 * and close outcomes back through FunctionLibrary. Startup goes through onInitializationComplete,
 * which schedules banner creation and delayed preloads; createBanner adds a bottom container, and
 * the container's first layout pass triggers loadBanner. Each full-screen format keeps its loaded
 * ad in a field, drops it when shown or dismissed, and asks FunctionLibrary to reload after a
 * delay, with a counter that caps retries after failed loads. showInterstitialAd chooses between
 * the standard and native interstitial by cache state and last paid price.
 */
package com.belvirex.toolkit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvirex.toolkit.AdNative.InterstitialListener_Admob;
import com.belvirex.toolkit.AdNative.Interstitial_Native_Admob;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.AppActivity;

/**
 * Ad state lives in plain fields, with no synchronization; ad callbacks write these fields and the
 * public methods read them.
 */
public class AdmobHelper {

    /**
     * Cap on consecutive failed loads for each full-screen format; once a failure counter reaches
     * it, failures stop scheduling retries.
     */
    private final int MAX_RELOAD_TIMES = 10;

    /**
     * Set by setAdRemoved or removeBanner. When true, startup skips the banner and interstitial
     * preloads, and showInterstitialAd reports an immediate close; rewarded ads are unaffected.
     */
    private boolean m_isAdRemoved = false;

    private String m_bannerID;
    private String m_interstitalID;
    private String m_rewardedID;

    // AdView
    private FrameLayout m_containerView = null;
    /**
     * Created in loadBanner and added to m_containerView; null before the container's first layout
     * pass and after removeBanner or onDestroy.
     */
    private AdView m_banner = null;
    /**
     * Guards the one-time banner load in the layout listener; reset to false if container setup
     * throws.
     */
    private boolean m_initialAdContainerComplete = false;
    /**
     * Last banner height in pixels reported to FunctionLibrary; 0 until a banner loads, and 0
     * again after removeBanner.
     */
    private int m_bannerHeight = 0;
    /**
     * Remembered so that a visibility chosen before the banner exists is applied when loadBanner
     * creates it.
     */
    private boolean m_bannerVisible = true;
    /**
     * Standard banner size unless initAdSize replaces it with an adaptive size; loadBanner and the
     * height report in onAdLoaded both read it.
     */
    private AdSize m_adSize = AdSize.BANNER;

    // InterstitalAd
    private InterstitialAd m_interstitalAd = null;
    /**
     * Failed loads of the standard interstitial since its last success; it also numbers the
     * Firebase load events.
     */
    private int m_interstialReloadTimes = 0;

    // Native Interstitial Ad
    private Interstitial_Native_Admob m_interstitialNativeAd = null;
    /**
     * Failed native interstitial loads since the last native success, driving the same retry
     * schedule as the standard interstitial.
     */
    private int m_interstialNativeReloadTimes = 0;
    /**
     * True while a loaded native interstitial waits to be shown; cleared on show, open, close or
     * failed load.
     */
    private boolean m_interstitialNativeCached = false;
    /**
     * True from the start of a native load until its loaded or failed callback, so
     * loadNativeInterstitialAd does not start a second load.
     */
    private boolean m_interstitialNativeLoading = false;
    /**
     * Raw micros from the latest paid event of each interstitial kind; showInterstitialAd compares
     * the two, and both start at 0.
     */
    private double m_interstitialPrice = 0;
    private double m_interstitialNativePrice = 0;

    // RewardedAd
    private RewardedAd m_rewardedAd = null;
    /**
     * Set by the reward listener during a showing and reported to FunctionLibrary when the
     * rewarded ad is dismissed.
     */
    private boolean m_userEarnedReward = false;
    private int m_rewardedReloadTimes = 0;

    /**
     * Error code of the most recent failed load, or -1 after a success or before any load has
     * failed.
     */
    public int lastInterstitalLoadError = -1;
    public int lastRewardedLoadError = -1;

    /**
     * Sets the ad unit IDs read by the banner, interstitial and rewarded loaders; the native
     * interstitial unit is passed directly in loadNativeInterstitialAd.
     */
    public AdmobHelper()
    {
        m_bannerID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
        m_interstitalID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
        m_rewardedID = "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
    }

    /**
     * Runs on the UI thread from the timer in onInitializationComplete. Adds a full-width,
     * wrap-content FrameLayout anchored bottom-center over the activity content. The banner loads
     * later, on the container's first layout pass, so m_containerView already exists when
     * loadBanner adds the AdView to it.
     */
    private void createBanner() {
        Activity app = FunctionLibrary.getAppActivity();
        if (app == null) return;

        try {
            m_containerView = new FrameLayout(app);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            app.addContentView(m_containerView, params);

            // Global layout callbacks fire on every layout pass. The flag makes the banner load
            // only once, on the first pass after the container is attached, and the listener then
            // removes itself.
            m_containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!m_initialAdContainerComplete) {
                        m_initialAdContainerComplete = true;
                        loadBanner();
                    }
                    app.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {
            // On failure the banner state is reset, so the one-time guard does not block a banner
            // in a later container.
            m_banner = null;
            m_initialAdContainerComplete = false;
        }
    }

    /**
     * Builds an anchored adaptive banner size from the screen width in density-independent pixels.
     * Example: 1080 pixels at density 2.75 gives 392.7, which is truncated to 392 dp. Any
     * exception or error leaves m_adSize unchanged, AdSize.BANNER by default. It affects the
     * banner only if it runs before loadBanner.
     */
    private void getAdSize() {
        AppActivity app = FunctionLibrary.getAppActivity();
        if (app == null) return;

        try {
            if (app.getWindowManager() == null) return;
            Display display = app.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);

            m_adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(app, adWidth);
        } catch (Exception | Error e) {
        }
    }

    /**
     * Creates the AdView inside m_containerView, so createBanner must have set the container
     * first. It applies the stored size and visibility, attaches the listeners and then requests
     * an ad; blocking descendant focus keeps views inside the banner from taking focus.
     */
    private void loadBanner() {
        try {
            AppActivity app = FunctionLibrary.getAppActivity();
            if (app == null) return;

            m_banner = new AdView(app);
            m_containerView.addView(m_banner);

            m_banner.setBackgroundColor(Color.TRANSPARENT);
            m_banner.setAdUnitId(m_bannerID);
            m_banner.setAdSize(m_adSize);
            m_banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            m_banner.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
            m_banner.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdLoaded() {
                    // Reports the height only when it changes, so refreshes at the same size do
                    // not call FunctionLibrary again. The height comes from the configured ad
                    // size, not from the measured view.
                    if (m_banner != null) {
                        Activity app = FunctionLibrary.getAppActivity();
                        if (app == null) return;

                        int adHeight = m_adSize.getHeightInPixels(app);
                        if (m_bannerHeight != adHeight) {
                            m_bannerHeight = adHeight;
                            FunctionLibrary.updateBannerHeight(m_bannerHeight);
                        }
                    }
                }

                @Override
                public void onAdOpened() {

                }
            });
            // Logs banner revenue to Firebase and passes the amount in currency units to
            // RecordRevenueTask on the UI thread; nothing is logged or recorded when analytics is
            // not initialized.
            m_banner.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    try {
                        if (FunctionLibrary.m_firebaseAnalytics != null) {
                            Bundle params = new Bundle();
                            // In currency units: for example, 1,500 micros becomes 0.0015.
                            double value = adValue.getValueMicros() / 1_000_000d;
                            params.putDouble(FirebaseAnalytics.Param.VALUE, value);
                            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                            params.putString(FirebaseAnalytics.Param.AD_FORMAT, "banner");
                            params.putInt("precision_type", adValue.getPrecisionType());
                            FunctionLibrary.m_firebaseAnalytics.logEvent("onPaidEvent", params);
                            FunctionLibrary.m_firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
                            app.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new RecordRevenueTask().execute(value);
                                }
                            });
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            m_banner.loadAd(new AdRequest.Builder().build());
        } catch (Exception | Error e) {
        }
    }

    /**
     * Pixel height from the last banner load; 0 before any load and after removeBanner.
     */
    public int getBannerHeight() {
        return m_bannerHeight;
    }

    /**
     * Must run before the banner is created for the adaptive size to take effect.
     */
    public void initAdSize() {
        getAdSize();
    }

    /**
     * True if the standard interstitial is held or a native one is cached; a native ad that is
     * still loading does not count.
     */
    public boolean isInterstitialAdLoaded() {
        if (m_interstitalAd != null) return true;
        if (m_interstitialNativeAd != null && m_interstitialNativeCached) return true;
        return false;
    }

    public boolean isRewardedAdLoaded() {
        return m_rewardedAd != null;
    }

    /**
     * Starts an asynchronous standard interstitial load. The callback either stores the ad or
     * schedules a retry through FunctionLibrary.
     */
    public void loadInterstitialAd() {
        try {
            AppActivity app = FunctionLibrary.getAppActivity();
            if (app == null) return;

            InterstitialAd.load(app, m_interstitalID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    try {
                        if (FunctionLibrary.m_firebaseAnalytics != null) {
                            Bundle params = new Bundle();
                            params.putString("type", "fail");
                            // The event name carries the attempt number: the first attempt logs
                            // suffix _1, and after three failures the fourth attempt logs _4.
                            String type = "f_loadAd_interstitial_" + (m_interstialReloadTimes + 1);
                            FunctionLibrary.m_firebaseAnalytics.logEvent(type, params);
                        }
                    } catch (Exception ignored) {
                    }

                    m_interstitalAd = null;
                    lastInterstitalLoadError = loadAdError.getCode();
                    // Retry schedule: failures one to nine raise the counter to 1 through 9 and
                    // retry after 1 s. The tenth raises it to 10 and retries after 60 s. An
                    // eleventh finds the counter at 10 and schedules nothing, so no retry follows
                    // until another call starts a load.
                    if (m_interstialReloadTimes < MAX_RELOAD_TIMES) {
                        m_interstialReloadTimes++;

                        long delay = 60000;
                        if ( m_interstialReloadTimes < MAX_RELOAD_TIMES )
                        {
                            delay = 1000;
                        }
                        FunctionLibrary.delayLoadInterstitialAd(delay);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    try {
                        if (FunctionLibrary.m_firebaseAnalytics != null) {
                            Bundle params = new Bundle();
                            params.putString("type", "success");
                            // Read before the counter is reset below, so the success event carries
                            // the number of the attempt that succeeded.
                            String type = "f_loadAd_interstitial_" + (m_interstialReloadTimes + 1);
                            FunctionLibrary.m_firebaseAnalytics.logEvent(type, params);
                        }
                    } catch (Exception ignored) {
                    }

                    m_interstitalAd = interstitialAd;
                    m_interstialReloadTimes = 0;
                    lastInterstitalLoadError = -1;
                    m_interstitalAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {

                        }

                        // Whether the ad was dismissed or failed to show, the used ad is dropped,
                        // the game gets the close callback, and a new load starts in 5 s.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            m_interstitalAd = null;
                            FunctionLibrary.onInterstitialAdClosed();
                            FunctionLibrary.delayLoadInterstitialAd(5000);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            m_interstitalAd = null;
                            FunctionLibrary.onInterstitialAdClosed();
                            FunctionLibrary.delayLoadInterstitialAd(5000);
                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                    m_interstitalAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {

                            try {
                                if (FunctionLibrary.m_firebaseAnalytics != null) {
                                    Bundle params = new Bundle();
                                    double value = adValue.getValueMicros() / 1_000_000d;
                                    params.putDouble(FirebaseAnalytics.Param.VALUE, value);
                                    params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                                    params.putString(FirebaseAnalytics.Param.AD_FORMAT, "interstitial");
                                    params.putInt("precision_type", adValue.getPrecisionType());
                                    FunctionLibrary.m_firebaseAnalytics.logEvent("onPaidEvent", params);
                                    FunctionLibrary.m_firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
                                    app.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new RecordRevenueTask().execute(value);
                                        }
                                    });
                                }
                                // Stored in micros even when analytics is off, because
                                // showInterstitialAd compares it with the native price.
                                m_interstitialPrice = adValue.getValueMicros();
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            });
        } catch (Exception | Error e) {
        }
    }

    /**
     * Starts a native interstitial load unless one is already cached or loading. The
     * Interstitial_Native_Admob instance and its listener are created once and reused across
     * loads, and the listener keeps the cached and loading flags in step with the ad's lifecycle.
     */
    public void loadNativeInterstitialAd() {
        try {
            AppActivity app = FunctionLibrary.getAppActivity();
            if (app == null) return;

            if (m_interstitialNativeCached || m_interstitialNativeLoading) return;

            if (m_interstitialNativeAd == null) {
                m_interstitialNativeAd = new Interstitial_Native_Admob(app, new InterstitialListener_Admob() {
                    // After the ad closes both flags clear, the game gets the close callback, and
                    // a fresh load is scheduled in 5 s.
                    @Override
                    public void onAdClosed() {
                        m_interstitialNativeCached = false;
                        m_interstitialNativeLoading = false;
                        FunctionLibrary.onInterstitialAdClosed();
                        FunctionLibrary.delayLoadNativeInterstitialAd(5000);

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull AdError loadAdError) {
                        m_interstitialNativeCached = false;
                        m_interstitialNativeLoading = false;

                        // Same retry schedule as the standard interstitial: 1 s for the first nine
                        // failures, 60 s for the tenth, then none until a success resets the counter.
                        if (m_interstialNativeReloadTimes < MAX_RELOAD_TIMES) {
                            m_interstialNativeReloadTimes++;

                            long delay = 60000;
                            if ( m_interstialNativeReloadTimes < MAX_RELOAD_TIMES )
                            {
                                delay = 1000;
                            }
                            FunctionLibrary.delayLoadNativeInterstitialAd(delay);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // Success marks the ad as ready for showInterstitialAd and resets the
                        // retry counter.
                        m_interstitialNativeCached = true;
                        m_interstitialNativeLoading = false;
                        m_interstialNativeReloadTimes = 0;

                    }

                    @Override
                    public void onAdOpened() {
                        // Opening also clears the cache flag, as showInterstitialAd does just
                        // before calling show.
                        m_interstitialNativeCached = false;
                        m_interstitialNativeLoading = false;
                    }

                    @Override
                    public void onPaidEvent(int precisionType, long valueMicros, String currencyCode) {
                        try {
                            if (FunctionLibrary.m_firebaseAnalytics != null) {
                                Bundle params = new Bundle();
                                params.putDouble(FirebaseAnalytics.Param.VALUE, valueMicros / 1_000_000d);
                                params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                                params.putString(FirebaseAnalytics.Param.AD_FORMAT, "native interstitial");
                                params.putInt("precision_type", precisionType);
                                FunctionLibrary.m_firebaseAnalytics.logEvent("onPaidEvent", params);
                                FunctionLibrary.m_firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
                            }
                            m_interstitialNativePrice = valueMicros;
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            }

            m_interstitialNativeAd.loadAd("YOUR_ADMOB_NATIVE_INTERSTITIAL_AD_UNIT_ID");
            // Set only after loadAd returns; if loadAd throws, the catch leaves the flag false, so
            // a later call can try again.
            m_interstitialNativeLoading = true;
        } catch (Exception | Error e) {
        }
    }

    /**
     * Starts an asynchronous rewarded load. The callbacks follow the standard interstitial, with
     * the same retry counter rules and attempt-numbered events.
     */
    public void loadRewardedAd() {
        try {
            AppActivity app = FunctionLibrary.getAppActivity();
            if (app == null) return;

            RewardedAd.load(app, m_rewardedID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    try {
                        if (FunctionLibrary.m_firebaseAnalytics != null) {
                            Bundle params = new Bundle();
                            params.putString("type", "fail");
                            String type = "f_loadAd_rewarded_" + (m_rewardedReloadTimes + 1);
                            FunctionLibrary.m_firebaseAnalytics.logEvent(type, params);
                        }
                    } catch (Exception ignored) {
                    }

                    m_rewardedAd = null;
                    lastRewardedLoadError = loadAdError.getCode();
                    // Same schedule as the interstitial: 1 s after failures one to nine, 60 s
                    // after the tenth, and none after that until a load succeeds.
                    if (m_rewardedReloadTimes < MAX_RELOAD_TIMES) {
                        m_rewardedReloadTimes++;

                        long delay = 60000;
                        if ( m_rewardedReloadTimes < MAX_RELOAD_TIMES )
                        {
                            delay = 1000;
                        }
                        FunctionLibrary.delayLoadRewardedAd(delay);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {

                    try {
                        if (FunctionLibrary.m_firebaseAnalytics != null) {
                            Bundle params = new Bundle();
                            params.putString("type", "success");
                            String type = "f_loadAd_rewarded_" + (m_rewardedReloadTimes + 1);
                            FunctionLibrary.m_firebaseAnalytics.logEvent(type, params);
                        }
                    } catch (Exception ignored) {
                    }

                    m_rewardedAd = rewardedAd;
                    m_rewardedReloadTimes = 0;
                    lastRewardedLoadError = -1;
                    // The game is told that a rewarded ad is ready before its callbacks are
                    // attached.
                    FunctionLibrary.onRewardedAdLoaded();
                    m_rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Reports whether the reward listener fired during this showing, then
                            // drops the used ad and schedules a reload in 2 s.
                            m_rewardedAd = null;
                            FunctionLibrary.onRewardedAdClosed(m_userEarnedReward);
                            FunctionLibrary.delayLoadRewardedAd(2000);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            m_rewardedAd = null;
                            // A failed show is reported as rewarded, the same report
                            // showRewardedAd gives when no ad is available.
                            m_userEarnedReward = true;
                            FunctionLibrary.onRewardedAdClosed(m_userEarnedReward);
                            FunctionLibrary.delayLoadRewardedAd(2000);
                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                    m_rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {

                            try {
                                if (FunctionLibrary.m_firebaseAnalytics != null) {
                                    Bundle params = new Bundle();
                                    double value = adValue.getValueMicros() / 1_000_000d;
                                    params.putDouble(FirebaseAnalytics.Param.VALUE, value);
                                    params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                                    params.putString(FirebaseAnalytics.Param.AD_FORMAT, "rewarded");
                                    params.putInt("precision_type", adValue.getPrecisionType());
                                    FunctionLibrary.m_firebaseAnalytics.logEvent("onPaidEvent", params);
                                    FunctionLibrary.m_firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
                                    app.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new RecordRevenueTask().execute(value);
                                        }
                                    });
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            });
        } catch (Exception | Error e) {
        }
    }

    /**
     * Detaches callbacks and releases the interstitial, native interstitial, rewarded ad, banner
     * and banner container. Each field is nulled, so the load and show paths treat these ads as
     * absent afterward.
     */
    public void onDestroy() {

        try {
            if (m_interstitalAd != null) {
                m_interstitalAd.setFullScreenContentCallback(null);
                m_interstitalAd.setOnPaidEventListener(null);
                m_interstitalAd = null;
            }

            if (m_interstitialNativeAd != null) {
                m_interstitialNativeAd.destroy();
                m_interstitialNativeAd = null;
            }

            if (m_rewardedAd != null) {
                m_rewardedAd.setFullScreenContentCallback(null);
                m_rewardedAd.setOnPaidEventListener(null);
                m_rewardedAd = null;
            }

            if (m_banner != null) {
                m_banner.setAdListener(null);
                m_banner.setOnPaidEventListener(null);
                m_banner.destroy();
                m_banner = null;
            }

            if (m_containerView != null) {
                m_containerView.removeAllViews();
                m_containerView = null;
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Starts ad loading. Unless ads are removed, it creates the banner 1 s later and preloads both
     * interstitial kinds after 5 s; rewarded ads load after 2 s in either case.
     */
    public void onInitializationComplete() {

        if (!m_isAdRemoved) {
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The single task ends the timer, so its thread does not linger.
                    t.cancel();
                    // The TimerTask runs on the timer's own thread, so creating the banner views
                    // is posted to the UI thread.
                    Activity app = FunctionLibrary.getAppActivity();
                    if (app != null) {
                        app.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createBanner();
                            }
                        });
                    }
                }
            }, 1000);

            // 預載入廣告。
            FunctionLibrary.delayLoadInterstitialAd(5000);
            FunctionLibrary.delayLoadNativeInterstitialAd(5000);
        }
        FunctionLibrary.delayLoadRewardedAd(2000);
    }

    /**
     * Forwards the activity's pause to the banner, if one exists.
     */
    public void onPause() {
        try {
            if (m_banner != null)
                m_banner.pause();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Forwards the activity's resume to the banner, if one exists.
     */
    public void onResume() {
        try {
            if (m_banner != null)
                m_banner.resume();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Turns ads off until setAdRemoved(false): hides the banner, zeroes the stored height, and
     * destroys the banner and the container's children. Setting m_isAdRemoved also makes
     * showInterstitialAd report an immediate close.
     */
    public void removeBanner() {
        m_isAdRemoved = true;
        setBannerVisible(false);
        m_bannerHeight = 0;
        try {
            if (m_banner != null) {
                m_banner.setAdListener(null);
                m_banner.setOnPaidEventListener(null);
                m_banner.destroy();
                m_banner = null;
            }

            if (m_containerView != null) {
                m_containerView.removeAllViews();
                m_containerView = null;
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Only changes the flag. An existing banner stays until removeBanner, and the flag is read
     * only by onInitializationComplete and showInterstitialAd.
     */
    public void setAdRemoved(boolean isAdRemoved) {
        m_isAdRemoved = isAdRemoved;
    }

    public void setBannerVisible(boolean visible) {
        // Stored even when no banner exists, so loadBanner applies it later; GONE also frees the
        // banner's layout space.
        m_bannerVisible = visible;
        if (m_banner != null)
            m_banner.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends with a close callback instead of a show when ads are removed, nothing is loaded, or the
     * chosen ad or the activity is missing, so the caller can continue in each of these cases.
     */
    public void showInterstitialAd() {

        if (m_isAdRemoved) {
            FunctionLibrary.onInterstitialAdClosed();
            return;
        }

        if (!isInterstitialAdLoaded()) {
            FunctionLibrary.onInterstitialAdClosed();
            return;
        }

        try {
            boolean useNative = false;
            // Example: with the standard ad loaded and no native ad cached, useNative becomes
            // false. With both available and prices of 0 and 0, the native ad is picked, because
            // ties favor it.
            if (m_interstitalAd == null || m_interstitialNativeAd == null || !m_interstitialNativeCached) { // 兩種廣告未同時可用時，原生廣告已快取才使用原生廣告。
                useNative = m_interstitialNativeCached;
            } else { // 如果都有可用廣告時，比較價格，選較高的廣告顯示。
                if (m_interstitialNativePrice >= m_interstitialPrice) {
                    useNative = true;
                }
            }

            if (useNative) {
                if (FunctionLibrary.getAppActivity() == null || m_interstitialNativeAd == null || !m_interstitialNativeCached) {
                    FunctionLibrary.onInterstitialAdClosed();
                    return;
                }
                // Cleared before show, so a second call cannot show the same native ad again.
                m_interstitialNativeCached = false;
                m_interstitialNativeAd.show();
            } else {
                AppActivity app = FunctionLibrary.getAppActivity();
                if (app == null || m_interstitalAd == null) {
                    FunctionLibrary.onInterstitialAdClosed();
                    return;
                }
                // The standard ad stays in its field until its dismiss or failed-show callback
                // clears it.
                m_interstitalAd.show(app);
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Reports a close with true when no ad or no activity is available. Otherwise it resets the
     * earned flag and shows the ad; the reward listener sets the flag, and the dismiss callback
     * reports it.
     */
    public void showRewardedAd() {

        try {
            AppActivity app = FunctionLibrary.getAppActivity();
            if (app == null || m_rewardedAd == null) {
                FunctionLibrary.onRewardedAdClosed(true);
                return;
            }

            m_userEarnedReward = false;
            m_rewardedAd.show(app, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    m_userEarnedReward = true;
                }
            });
        } catch (Exception | Error e) {
        }
    }
}
