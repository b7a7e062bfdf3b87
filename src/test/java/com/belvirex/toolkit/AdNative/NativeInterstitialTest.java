/*
 * Robolectric tests of the native interstitial: AdmobHelper shows it by starting NativeActivity,
 * whose template shows the ad's assets and counts down before it may close. They cover the
 * template chosen for an ad without icon or store, and the pick between native and standard
 * interstitial by paid value. They also cover Interstitial_Native_Admob's getters and empty show,
 * and how retry spacing resets after a success.
 */
package com.belvirex.toolkit.AdNative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.toolkit.AdmobHelper;
import com.belvirex.toolkit.FunctionLibrary;
import com.belvirex.toolkit.GameStart;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import raltelio.new1010.jewelgames.puzzlegames.R_2;

@RunWith(RobolectricTestRunner.class)
public class NativeInterstitialTest {
    /**
     * What the listener from listener() heard, in order; JUnit builds a new instance, and so a new
     * list, for each test.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void resetPaidValue() {
        // The paid value is static, so it is put back to zero after each test.
        AdValue.setPaidValueForTests(0, 0, "");
    }

    /** The NativeActivity that the last show asked for, started as the device would. */
    private static ActivityController<NativeActivity> startedNativeActivity() throws InterruptedException {
        AppActivity app = FunctionLibrary.getAppActivity();
        // The start may follow work off the main thread, so this polls instead of idling once.
        GameStart.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NativeActivity.class, intent).setup();
    }

    private static int nativeLoads() {
        // Counts the successful loads the ad server logged for the native unit.
        return Collections.frequency(GameStart.logs(StandInAdServer.TAG), "native YOUR_ADMOB_NATIVE_INTERSTITIAL_AD_UNIT_ID loaded");
    }

    @Test
    public void nativeAdShowsItsAssetsAndClosesOnlyAfterTheCountdown() throws Exception {
        // 2500 micros with precision 1; the analytics event below shows it as 2500 / 1,000,000 =
        // 0.0025.
        AdValue.setPaidValueForTests(1, 2500, "USD");
        GameStart.start(true);
        AdmobHelper ads = FunctionLibrary.m_admobHelper;
        // The start loaded one native ad; clearing the log keeps later checks to this show.
        assertEquals(1, nativeLoads());
        ShadowLog.clear();

        ads.showInterstitialAd();
        ActivityController<NativeActivity> controller = startedNativeActivity();
        NativeActivity screen = controller.get();
        PopTemplateViewMax template = screen.findViewById(R_2.id.pop_template_max);
        assertEquals("Stand-in native ad", ((TextView) template.findViewById(R_2.id.headline)).getText().toString());
        assertEquals("Google Play", ((TextView) template.findViewById(R_2.id.secondary2)).getText().toString());
        assertEquals("Install", ((TextView) template.findViewById(R_2.id.btntext2)).getText().toString());
        // The headline clicks through because isCanClick is left at true.
        assertTrue(template.findViewById(R_2.id.headline).hasOnClickListeners());
        assertTrue(GameStart.logs(FirebaseAnalytics.TAG).contains(
                "logEvent(onPaidEvent, {ad_format=native interstitial, currency=USD, precision_type=1, value=0.0025})"));

        // The countdown reads 4 at once and 1 after 3000 ms; after 2000 ms more it is gone and the
        // back button appears.
        assertEquals("4", template.delayText.getText().toString());
        assertEquals(View.INVISIBLE, template.backBtn.getVisibility());
        // Back press and back button both do nothing while the countdown runs.
        screen.onBackPressed();
        template.backBtn.performClick();
        assertFalse(screen.isFinishing());
        GameStart.idleFor(3000);
        assertEquals("1", template.delayText.getText().toString());
        GameStart.idleFor(2000);
        assertEquals(View.INVISIBLE, template.delayText.getVisibility());
        assertEquals(View.VISIBLE, template.backBtn.getVisibility());
        // Nothing reaches the game until the screen closes.
        assertEquals(List.of(), GameStart.told());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Closing tells the game exactly once.
        assertEquals(List.of("onInterstitialAdClosed()"), GameStart.told());
        controller.destroy();
        GameStart.idleFor(5000);
        // No further native load happens in the 5 s after the close, yet an interstitial still
        // counts as loaded.
        assertEquals(1, nativeLoads());
        assertTrue(ads.isInterstitialAdLoaded());
    }

    @Test
    public void adWithoutIconOrStoreGetsTheNoIconTemplate() throws Exception {
        // The next ad to load has neither icon nor store.
        NativeAd.setNextAdWithoutIconAndStoreForTests();
        GameStart.start(true);

        FunctionLibrary.m_admobHelper.showInterstitialAd();
        NativeActivity screen = startedNativeActivity().get();
        // The max template is absent; the no-icon one is used, with no icon view at all.
        assertNull(screen.findViewById(R_2.id.pop_template_max));
        PopTemplateViewNormalNoIcon template = screen.findViewById(R_2.id.pop_template_max_no_icon);
        assertNotNull(template.backBtn);
        assertNull(template.findViewById(R_2.id.icon));
    }

    @Test
    public void higherPaidStandardInterstitialWinsOverTheNativeOne() throws Exception {
        GameStart.start(true);
        AdmobHelper ads = FunctionLibrary.m_admobHelper;
        AppActivity app = FunctionLibrary.getAppActivity();
        // A tie goes to the native ad, which is paid nothing; the standard one is paid more.
        ads.showInterstitialAd();
        // Takes the native show's start intent, so the last check sees only new starts.
        startedNativeActivity();
        // Paid events from here on carry 1500 micros.
        AdValue.setPaidValueForTests(1, 1500, "USD");
        ads.showInterstitialAd();
        GameStart.idleFor(5000);
        // Reloads the native ad, so both kinds are cached for the last show.
        ads.loadNativeInterstitialAd();
        GameStart.idleFor(0);
        ShadowLog.clear();

        ads.showInterstitialAd();
        GameStart.idleFor(0);
        // No NativeActivity starts and the game hears one close, so the standard interstitial won.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("onInterstitialAdClosed()"), GameStart.told());
    }

    @Test
    public void nativeActivityWithoutAnAdFinishesAndStillReportsTheClose() throws Exception {
        GameStart.start(true);
        // Built directly with the recording listener and no ad loaded.
        Interstitial_Native_Admob loader = new Interstitial_Native_Admob(FunctionLibrary.getAppActivity(), listener());

        loader.show();
        // The screen finishes on start, and closed is the only event heard.
        assertTrue(startedNativeActivity().get().isFinishing());
        assertEquals(List.of("closed"), heard);
    }

    @Test
    public void gettersDescribeTheLoadedAdAndAreEmptyWithout() throws Exception {
        GameStart.start(true);
        Interstitial_Native_Admob loader = new Interstitial_Native_Admob(FunctionLibrary.getAppActivity(), listener());
        // Before any load the unit id is null, but the source name is an empty string.
        assertNull(loader.getAdUnitId());
        assertEquals("", loader.getAdSourceName());

        loader.loadAd("unit");
        GameStart.idleFor(0);
        assertEquals(List.of("loaded"), heard);
        // The reported unit id has 36 characters, so it is not the string passed to loadAd.
        assertEquals(36, loader.getAdUnitId().length());
        assertEquals(StandInAdServer.class.getName(), loader.getMediationAdapterClassName());
        assertEquals("Stand-in ad server", loader.getAdSourceName());
        assertFalse(loader.getAdSourceId().isEmpty());
        assertFalse(loader.getAdSourceInstanceName().isEmpty());

        // Offline, the load fails with error code 2, and the adapter getters go back to null and
        // empty.
        GameStart.setOnline(false);
        loader.loadAd("unit");
        GameStart.idleFor(0);
        assertEquals(List.of("loaded", "failed 2"), heard);
        assertNull(loader.getMediationAdapterClassName());
        assertEquals("", loader.getAdSourceInstanceId());
    }

    @Test
    public void nativeRetriesStartAfreshAfterASuccessfulLoad() throws Exception {
        GameStart.start(false);
        AdmobHelper ads = FunctionLibrary.m_admobHelper;
        GameStart.idleFor(7000);
        GameStart.setOnline(true);
        GameStart.idleFor(1000);
        assertTrue(ads.isInterstitialAdLoaded());

        // Nine failures came before the success; after it, failures retry every second again.
        ads.showInterstitialAd();
        startedNativeActivity();
        GameStart.idleFor(5000);
        // Closes the native ad through NativeActivity's static callback before the network is cut.
        NativeActivity.mediationAdCallback.onAdClosed();
        GameStart.setOnline(false);
        ShadowLog.clear();
        // Four failures within 8 s means retries are seconds apart again, not a minute apart.
        GameStart.idleFor(5000 + 3000);
        assertEquals(4, Collections.frequency(GameStart.logs(StandInAdServer.TAG),
                "native YOUR_ADMOB_NATIVE_INTERSTITIAL_AD_UNIT_ID failed to load: network error"));
    }

    /**
     * Records only loaded, closed and failed with its error code; the other events are ignored.
     */
    private InterstitialListener_Admob listener() {
        return new InterstitialListener_Admob() {
            @Override
            public void onAdClosed() {
                heard.add("closed");
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                heard.add("failed " + adError.getCode());
            }

            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onPaidEvent(int precisionType, long valueMicros, String currencyCode) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        };
    }
}
