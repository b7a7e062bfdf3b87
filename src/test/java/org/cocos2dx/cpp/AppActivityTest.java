package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.belvirex.toolkit.FunctionLibrary;
import com.belvirex.toolkit.GameStart;
import com.google.android.gms.ads.StandInAdServer;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsTheHelpersAndTheAdsGoing() throws Exception {
        ActivityController<AppActivity> controller = GameStart.start(true);

        assertSame(controller.get(), FunctionLibrary.getAppActivity());
        assertNotNull(FunctionLibrary.m_firebaseAnalytics);
        assertTrue(GameStart.logs(StandInAdServer.TAG).contains("initialized"));
        assertTrue(GameStart.told().contains("updateBannerHeight(50)"));
        assertTrue(GameStart.told().contains("onRewardedAdLoaded()"));
        assertTrue(FunctionLibrary.m_admobHelper.isInterstitialAdLoaded());
        assertTrue(FunctionLibrary.m_admobHelper.isRewardedAdLoaded());
        assertTrue(GameStart.logs(FirebaseAnalytics.TAG).toString().contains("f_loadAd_interstitial_1"));
        assertEquals(List.of("connected", "product details of 43 products"), GameStart.logs(BillingClient.TAG));
    }
}
