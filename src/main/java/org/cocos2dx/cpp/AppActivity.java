/*
 * On create it stores itself and new ad, analytics and billing helpers in FunctionLibrary, then
 * starts the Mobile Ads SDK and the billing connection; later it passes pause, resume and destroy
 * on to the helpers.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.belvirex.toolkit.AdmobHelper;
import com.belvirex.toolkit.FunctionLibrary;
import com.belvirex.toolkit.IAPHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It hosts the game and sets the Java helpers going through
 * FunctionLibrary.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These must be set first: initializeIAP and the ad calls below read them.
        FunctionLibrary.m_appActivity = this;
        FunctionLibrary.m_firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FunctionLibrary.m_admobHelper = new AdmobHelper();
        FunctionLibrary.m_iapHelper = new IAPHelper();

        FunctionLibrary.m_admobHelper.initAdSize();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The ad helper is told here, when the SDK reports that its start has finished.
                FunctionLibrary.m_admobHelper.onInitializationComplete();
            }
        });

        FunctionLibrary.initializeIAP();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the ad helper follows pause and resume; the billing helper hears only destroy.
        FunctionLibrary.m_admobHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FunctionLibrary.m_admobHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        // The helpers are released before the activity's own teardown.
        FunctionLibrary.m_admobHelper.onDestroy();
        FunctionLibrary.m_iapHelper.onDestroy();
        super.onDestroy();
    }
}
