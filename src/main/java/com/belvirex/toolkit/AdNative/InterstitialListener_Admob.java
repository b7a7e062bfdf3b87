package com.belvirex.toolkit.AdNative;

import com.google.android.gms.ads.AdError;

/**
 * What Interstitial_Native_Admob reports of its native interstitial. onPaidEvent carries the value
 * in micros of the currency.
 */
public interface InterstitialListener_Admob {
    void onAdClosed();

    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();

    void onAdOpened();

    void onPaidEvent(int precisionType, long valueMicros, String currencyCode);

    void onAdClicked();

    void onAdLeftApplication();
}
