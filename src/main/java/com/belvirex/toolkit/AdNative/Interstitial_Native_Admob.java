/*
 * Loads one native ad through the Google Mobile Ads AdLoader and shows it full screen by handing
 * it to NativeActivity, so a native ad acts like an interstitial. loadAd keeps the newest ad in
 * curNativeAd and forwards load, failure, paid, open and close events to the
 * InterstitialListener_Admob callback, and the getters read that ad's response info. show()
 * belongs after a successful load: it copies the ad, its unit id and an open/close callback into
 * NativeActivity's static fields, then starts that activity, which destroys the ad when it closes.
 * sharedInstance hands out one process-wide object whose activity and callback are replaced on
 * every call.
 */
package com.belvirex.toolkit.AdNative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.safedk.android.utils.Logger;

public class Interstitial_Native_Admob {   
    /**
     * Holds the ad from the latest successful load. It is null before any load, after a failed
     * load and after destroy(), and once shown it is the same object NativeActivity holds.
     */
    private NativeAd curNativeAd = null;
    /**
     * Set by each loadAd call and passed on to NativeActivity.adsId when showing.
     */
    private String adUnitId = "";
    /**
     * Serves both as the AdLoader context and as the context that starts NativeActivity; show()
     * does nothing while it is null.
     */
    private Activity activity;

    private InterstitialListener_Admob callback;
    private static Interstitial_Native_Admob __sharedInterstitial_Native_Admob;

    public Interstitial_Native_Admob(final Activity activity, final InterstitialListener_Admob callback) {
        this.activity = activity;
        this.callback =callback;
    }

    /**
     * Only the first call constructs the instance. Later calls return that same object, now
     * working with their activity and callback, so an earlier activity is not kept.
     */
    public static Interstitial_Native_Admob sharedInstance(final Activity activity, final InterstitialListener_Admob callback) {
        if (__sharedInterstitial_Native_Admob == null) {
        	__sharedInterstitial_Native_Admob = new Interstitial_Native_Admob(activity, callback);
        }
        __sharedInterstitial_Native_Admob.activity = activity;
        __sharedInterstitial_Native_Admob.callback = callback;
        return __sharedInterstitial_Native_Admob;
    }
    
    
    /**
     * Releases the held ad and clears it, so the getters then return empty or null; with nothing
     * held the call does nothing.
     */
    public void destroy() {
        if (curNativeAd != null) {
        	curNativeAd.destroy();
        	curNativeAd = null;        	
        }
    }
    
    /**
     * Each of the four ad-source getters walks from the ad to its response info to the loaded
     * adapter info, and returns an empty string as soon as any step is missing.
     */
    public String getAdSourceId() {
    	if (curNativeAd != null) {
        	if (curNativeAd.getResponseInfo() != null) {
        		AdapterResponseInfo info = curNativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
            	if (info != null) return info.getAdSourceId();//ad source id
        	}
        }
        return "";
    }

	public String getAdSourceInstanceId(){
		if (curNativeAd != null) {
			if (curNativeAd.getResponseInfo() != null) {
				AdapterResponseInfo info = curNativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
				if (info != null) return info.getAdSourceInstanceId();//instance id
			}
		}
		return "";
	}
	
	public String getAdSourceInstanceName() {
		if (curNativeAd != null) {
			if (curNativeAd.getResponseInfo() != null) {
				AdapterResponseInfo info = curNativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
				if (info != null) return info.getAdSourceInstanceName();//instance name
			}
		}
		return "";
	}
    
    public String getAdSourceName() {
    	if (curNativeAd != null) {
        	if (curNativeAd.getResponseInfo() != null) {
        		AdapterResponseInfo info = curNativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
            	if (info != null) return info.getAdSourceName();//Mediation name
        	}
        }
        return "";
    }
    
    /**
     * Returns the response id of the loaded ad, not the unit id passed to loadAd. It gives null
     * rather than an empty string when there is no ad or no response info.
     */
    public String getAdUnitId() {
    	if (curNativeAd != null) {
        	if (curNativeAd.getResponseInfo() != null) {
            	return curNativeAd.getResponseInfo().getResponseId();
        	}
        }
        return null;
    }
    
    public NativeAd getCurNativeAd() {
    	if (curNativeAd != null) return curNativeAd;
    	else return null;
	}
    
    
    public String getMediationAdapterClassName() {
		if (curNativeAd != null && curNativeAd.getResponseInfo() != null) {
			return curNativeAd.getResponseInfo().getMediationAdapterClassName();
		}
		else return null;
	}
    
    
    /**
     * Reads one string from the loaded ad's response extras, where a missing key gives null from
     * Bundle.getString; no ad at all gives an empty string instead.
     */
    public String getMediationValueByKey(String key) {
    	if (curNativeAd != null && curNativeAd.getResponseInfo() != null) {
			Bundle bundle = curNativeAd.getResponseInfo().getResponseExtras();
        	return bundle.getString(key);
    	}
        return "";
    }
    
    /**
     * Each call builds a new AdLoader and sends one request, and the result arrives later on the
     * listeners below. Callers wait for onAdLoaded or onAdFailedToLoad before calling show().
     */
    public void loadAd(final String adUnitId) {
        this.adUnitId = adUnitId;
    	AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            // OnLoadedListener implementation.
        	@Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
            	// The ad held so far is released, unless NativeActivity is still showing it.
            	if (curNativeAd != NativeActivity.curNativeAd) destroy();
            	curNativeAd = nativeAd;  
            	// Paid events are forwarded as precision type, value in micros and currency code;
            	// 2500 micros means 0.0025 of that currency.
            	curNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            		public void onPaidEvent(@NonNull AdValue adValue) {
            	  	 	callback.onPaidEvent(adValue.getPrecisionType(), adValue.getValueMicros(), adValue.getCurrencyCode());  	         		       
            	    }
            	});
            	callback.onAdLoaded();
            }
        });
    	        // Set ad options.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Ads are requested with AdChoices placed in the top-left corner and with video starting
        // muted.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
        	.setVideoOptions(videoOptions).build());

        builder.withAdListener(new AdListener() {
            // AdListener implementation.
        	@Override
            public void onAdClosed() {
        		callback.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {        	
            	// Clearing the ad makes the getters return empty or null after a failed load,
            	// instead of describing an earlier ad, which is released as on a new load.
            	if (curNativeAd != NativeActivity.curNativeAd) destroy();
            	curNativeAd = null;
            	callback.onAdFailedToLoad(new AdError(error.getCode(), error.getMessage(), error.getDomain()));
            }

            @Override
            public void onAdOpened() {
            	callback.onAdOpened();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public void show() {
		if(activity != null) {
			ShowNativeAd(activity);
		}
	}

    /**
     * Runs on a new thread. The NativeActivity statics are filled before the Intent is sent
     * because the activity reads the ad and isRV while it is created, and isRV false selects the
     * 5-second interstitial countdown.
     */
    private void ShowNativeAd(Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				NativeActivity.curNativeAd = curNativeAd;
				// Replaces any earlier callback. NativeActivity.finish calls its onAdClosed and
				// then clears it, and clicks and impressions reported through it are dropped.
				NativeActivity.mediationAdCallback = new MediationAdCallback() {
					@Override
					public void onAdClosed() {
						callback.onAdClosed();
					}

					@Override
					public void onAdOpened() {
						callback.onAdOpened();
					}

					@Override
					public void reportAdClicked() {
					}


					@Override
					public void reportAdImpression() {
					}
				};

				NativeActivity.adsId = adUnitId;
				NativeActivity.isRV = false;
				NativeActivity.isSelfDestroy = true;
				Intent intent = new Intent(context, NativeActivity.class);
				
				logAndStartActivity(context, intent);
			}

			// Skips the launch for a null intent; otherwise starts NativeActivity from the given
			// context.
			public void logAndStartActivity(Context context, Intent intent) {
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if (intent == null) {
					return;
				}
				context.startActivity(intent);
			}
		}).start();
	}
	
}
