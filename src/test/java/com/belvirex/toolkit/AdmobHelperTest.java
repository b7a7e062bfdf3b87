/*
 * Robolectric tests of AdmobHelper through a started AppActivity. They cover the banner's place,
 * height, visibility, lifecycle and removal, and showing, closing and reloading the interstitial
 * and rewarded ads with their paid events and the running revenue total. They also check what the
 * game hears when nothing is loaded, and the retry schedule for failed loads.
 */
package com.belvirex.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandInAdServer;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobHelperTest {

    @After
    public void resetPaidValue() {
        AdValue.setPaidValueForTests(0, 0, "");
    }

    private static FrameLayout bannerContainer(AppActivity app) {
        ViewGroup content = app.findViewById(android.R.id.content);
        // The banner's container is the last child added to the content view, with the banner as
        // its first child.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    private static int count(List<String> messages, String message) {
        return Collections.frequency(messages, message);
    }

    @Test
    public void bannerSitsAtTheBottomAndFollowsVisibilityRemovalAndLifecycle() throws Exception {
        ActivityController<AppActivity> controller = GameStart.start(true);
        AppActivity app = controller.get();
        AdmobHelper ads = FunctionLibrary.m_admobHelper;

        FrameLayout container = bannerContainer(app);
        AdView banner = (AdView) container.getChildAt(0);
        // The container pins the banner to the bottom centre.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The banner measures 50, and the game is told that height exactly once.
        assertEquals(50, banner.getMeasuredHeight());
        assertEquals(1, count(GameStart.told(), "updateBannerHeight(50)"));
        assertEquals(50, ads.getBannerHeight());

        ads.setBannerVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
        ads.setBannerVisible(true);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Pause and resume reach the banner through AppActivity's forwards.
        controller.pause().resume();
        assertTrue(GameStart.logs(StandInAdServer.TAG).containsAll(List.of("banner paused", "banner resumed")));

        // Removing hides the banner, detaches it, destroys it and sets the reported height to 0.
        ads.removeBanner();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, container.getChildCount());
        assertEquals(0, ads.getBannerHeight());
        assertTrue(GameStart.logs(StandInAdServer.TAG).contains("banner destroyed"));
        // Ads are now removed: the game is told the interstitial closed without one being shown.
        ShadowLog.clear();
        ads.showInterstitialAd();
        assertEquals(List.of("onInterstitialAdClosed()"), GameStart.told());
        // No interstitial screen starts after removal.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannerHiddenBeforeItExistsIsCreatedHidden() throws Exception {
        ShadowLog.clear();
        // The banner comes a second after the ads' start, so this call is well before it.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        // Hiding before the banner exists must still apply once the banner is made.
        FunctionLibrary.m_admobHelper.setBannerVisible(false);
        controller.start().resume().visible();
        GameStart.waitForBanner(controller.get());

        View banner = bannerContainer(FunctionLibrary.getAppActivity()).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsClosesAndReloadsWithItsRevenueRecorded() throws Exception {
        // 1500 micros, so each paid event below is worth 0.0015.
        AdValue.setPaidValueForTests(1, 1500, "EUR");
        GameStart.start(true);
        AdmobHelper ads = FunctionLibrary.m_admobHelper;
        AppActivity app = FunctionLibrary.getAppActivity();
        // Both ads are cached with no value yet, so the native one wins the first show.
        ads.showInterstitialAd();
        GameStart.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("NativeActivity"));

        ShadowLog.clear();
        // The second show uses the standard interstitial, which closes at once and leaves nothing
        // loaded.
        ads.showInterstitialAd();
        GameStart.idleFor(0);
        assertEquals(List.of("onInterstitialAdClosed()"), GameStart.told());
        assertFalse(ads.isInterstitialAdLoaded());
        String paid = "{ad_format=interstitial, currency=USD, precision_type=1, value=0.0015}";
        assertTrue(GameStart.logs(FirebaseAnalytics.TAG).contains("logEvent(onPaidEvent, " + paid + ")"));
        // The same value is logged both as the paid event and as an ad_impression.
        assertTrue(GameStart.logs(FirebaseAnalytics.TAG).contains("logEvent(ad_impression, " + paid + ")"));
        // The banner's impression at the start and this one are both in the running total.
        GameStart.idleUntil(() -> RecordRevenueTask.getTotalRevenue(app) > 0.0029);
        assertEquals(0.003, RecordRevenueTask.getTotalRevenue(app), 1e-9);

        // The reload lands between 4.9 s and 5.1 s after the close.
        GameStart.idleFor(4900);
        assertFalse(ads.isInterstitialAdLoaded());
        GameStart.idleFor(200);
        assertTrue(ads.isInterstitialAdLoaded());
    }

    @Test
    public void rewardedAdReportsTheEarnedRewardAndReloads() throws Exception {
        GameStart.start(true);
        AdmobHelper ads = FunctionLibrary.m_admobHelper;
        // The rewarded ad was preloaded during the start.
        assertTrue(ads.isRewardedAdLoaded());
        ShadowLog.clear();

        ads.showRewardedAd();
        GameStart.idleFor(0);
        // The reward counts as earned, and no rewarded ad is loaded until the reload.
        assertEquals(List.of("onRewardedAdClosed(true)"), GameStart.told());
        assertFalse(ads.isRewardedAdLoaded());
        GameStart.idleFor(2000);
        // Within 2 s the reload succeeds, and the game hears of it after the close.
        assertEquals(List.of("onRewardedAdClosed(true)", "onRewardedAdLoaded()"), GameStart.told());
    }

    @Test
    public void withNothingLoadedTheGameIsToldAtOnce() throws Exception {
        GameStart.start(false);
        ShadowLog.clear();

        // Offline, each show tells the game at once; the rewarded one still reports true.
        FunctionLibrary.m_admobHelper.showInterstitialAd();
        FunctionLibrary.m_admobHelper.showRewardedAd();
        assertEquals(List.of("onInterstitialAdClosed()", "onRewardedAdClosed(true)"), GameStart.told());
    }

    @Test
    public void failedLoadsRetryEverySecondThenAfterAMinuteThenStopUntilASuccess() throws Exception {
        GameStart.start(false);
        AdmobHelper ads = FunctionLibrary.m_admobHelper;
        List<String> analytics = GameStart.logs(FirebaseAnalytics.TAG);
        // The first failure is logged with count 1; 2 is the last error code of both kinds.
        assertTrue(analytics.contains("logEvent(f_loadAd_interstitial_1, {type=fail})"));
        assertEquals(2, ads.lastInterstitalLoadError);
        assertEquals(2, ads.lastRewardedLoadError);

        // Interstitial: first try at 5 s, nine more a second apart; rewarded started at 2 s.
        GameStart.idleFor(9000);
        analytics = GameStart.logs(FirebaseAnalytics.TAG);
        assertTrue(analytics.contains("logEvent(f_loadAd_interstitial_10, {type=fail})"));
        assertTrue(analytics.contains("logEvent(f_loadAd_rewarded_10, {type=fail})"));
        // With the start's 6 s, tries 1 to 10 are done by about 15 s; the 11th is absent at about
        // 70 s and present by about 75 s, a minute after the 10th.
        GameStart.idleFor(55000);
        assertFalse(GameStart.logs(FirebaseAnalytics.TAG).contains("logEvent(f_loadAd_interstitial_11, {type=fail})"));
        GameStart.idleFor(5000);
        analytics = GameStart.logs(FirebaseAnalytics.TAG);
        assertTrue(analytics.contains("logEvent(f_loadAd_interstitial_11, {type=fail})"));
        assertTrue(analytics.contains("logEvent(f_loadAd_rewarded_11, {type=fail})"));

        int tries = GameStart.logs(FirebaseAnalytics.TAG).size();
        // Ten more minutes add no log entry, so retries have stopped after the 11th.
        GameStart.idleFor(600000);
        assertEquals(tries, GameStart.logs(FirebaseAnalytics.TAG).size());

        GameStart.setOnline(true);
        // Once online, a manual load succeeds under count 11 and resets the error to -1.
        ads.loadInterstitialAd();
        GameStart.idleFor(0);
        assertTrue(GameStart.logs(FirebaseAnalytics.TAG).contains("logEvent(f_loadAd_interstitial_11, {type=success})"));
        assertEquals(-1, ads.lastInterstitalLoadError);
        assertTrue(ads.isInterstitialAdLoaded());
    }
}
