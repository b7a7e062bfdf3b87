/*
 * Full-screen activity that shows one native ad as an interstitial or rewarded panel, taking all
 * its input from static fields the loader fills before starting it: the ad, the callbacks, the
 * unit id and the rewarded flag. onCreate picks a template view by which ad assets exist, then
 * runs a countdown (5 s interstitial, 20 s rewarded). While it runs, neither the back key nor the
 * back button can close the screen. finish() reports the close, plus a reward in rewarded use, to
 * whichever callback is set. onDestroy destroys the shared ad and resets the statics, so each
 * launch needs them set again.
 */
package com.belvirex.toolkit.AdNative;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import raltelio.new1010.jewelgames.puzzlegames.R_2;

import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;

public class NativeActivity extends Activity {
	private static String kLDNativeActivityTag = "LDNativeActivity";

	private Button backBtn;
	private ImageView btnView;
	/**
	 * Selects the countdown length in GetAdsTime and is reset to false in onDestroy.
	 */
	public static boolean isRV;
	
	/**
	 * Set by the loader before launch; if it is null, onCreate throws and the screen closes at
	 * once.
	 */
	public static NativeAd curNativeAd;
	
	public static MediationRewardedAdCallback mediationRewardedAdCallback;
	public static MediationAdCallback mediationAdCallback;
	
	public static String adsId;
	/**
	 * Becomes true only in the timer's onFinish, and both close paths check it.
	 */
	private boolean isCanClosePanel = false;
	private TextView delayTextView;
	private CountDownTimer countTimer;
  
 	private TextView backBtnText;
	private OnCallBackListener callback;
	public static boolean isSelfDestroy;
	
	/**
	 * Limits the near-end listener call to once per screen, even if several ticks land at one
	 * second or less.
	 */
	boolean isHasPlaySimulateClick = false;
	
	/**
	 * Ignores every close request until the countdown has finished.
	 */
	private void BackBtnEvent() {
		if (!isCanClosePanel) return;
		
		this.finish();
	}
	
	/**
	 * Hides the close controls and shows the seconds left. With GetAdsTime() at 5, the timer runs
	 * 5000 ms with a tick every 1000 ms; the text starts at 5 and each tick shows whole seconds
	 * left, so 2999 ms gives 2.
	 */
	private void DelayEvent() {
		if (backBtnText != null) backBtnText.setVisibility(View.INVISIBLE);
		backBtn.setVisibility(View.INVISIBLE);
        delayTextView.setVisibility(View.VISIBLE); 

    	int timerCount = GetAdsTime();
        delayTextView.setText(timerCount + "");
        countTimer = new CountDownTimer(timerCount*1000, 1000)
        {
        	public void onTick(long millisUntilFinished)
        	{
        		int num = (int)(millisUntilFinished/1000);
        		if (num <= 0) delayTextView.setVisibility(View.INVISIBLE);
    			else delayTextView.setText( num + "");
        		
        		// Fires the optional listener once, when about one second remains and before
        		// onFinish.
        		if (num <= 1) {        			
        			if (!isHasPlaySimulateClick) {
        				isHasPlaySimulateClick = true;
        				if (callback != null) callback.OnCallBack();
        			}
        			
        		}
        	}

        	// The back button and its label appear, and closing becomes possible, only when the
        	// countdown ends.
        	public void onFinish()
        	{
        		delayTextView.setVisibility(View.INVISIBLE);
        		backBtn.setVisibility(View.VISIBLE);
        		
        		if (backBtnText != null) backBtnText.setVisibility(View.VISIBLE);
        		isCanClosePanel = true;
        	}
        };
        countTimer.start();
	}
	
	public interface OnCallBackListener {
		public void OnCallBack();
	}
	
	public String getMediationAdapterClassName() {
		if (curNativeAd != null && curNativeAd.getResponseInfo() != null) {
			return curNativeAd.getResponseInfo().getMediationAdapterClassName();
		}
		else return null;
	}
	
	/**
	 * Reports the close before the screen goes away. An interstitial callback gets onAdClosed; a
	 * rewarded one gets a reward of type native and amount 1, then video complete, then closed.
	 * Each callback is cleared after use, so a second finish() reports nothing.
	 */
	@Override
    public void finish() {
        if (mediationAdCallback != null) {
        	mediationAdCallback.onAdClosed();
        	mediationAdCallback = null;
        }
        if (mediationRewardedAdCallback != null) {
        	mediationRewardedAdCallback.onUserEarnedReward(new RewardItem() {
        		@NonNull
				@Override
				public String getType() {
					return "native";
				}
				
				@Override
				public int getAmount() {
					return 1;
				}
			});
        	mediationRewardedAdCallback.onVideoComplete();
        	mediationRewardedAdCallback.onAdClosed();
        	mediationRewardedAdCallback = null;
        }
        super.finish();
    }
	
	private int GetBackBtnScaleSize() {
		return 100;
	}
	
	private int GetAutoGoogleStorePercent() {
		return 0;
	}
	
 	private int GetNativeInterstitialTimeLength() {
		return 5;
	}
	
	private int GetNativeRVTimeLength() {
		return 20;
	}
	
	private int GetNativeType() {
		return 0;
	}
	
	private int RandomNum() {
		return 1;
	}
 
	private boolean IsCanClick() {
		return true;
	}
	
	/**
	 * Given the fixed values above, rewarded use waits 20 seconds and interstitial use 5.
	 */
	private int GetAdsTime() {
		if (isRV) return GetNativeRVTimeLength();
		else return GetNativeInterstitialTimeLength();
	}
	
  	@Override
    public void onBackPressed() {
    	BackBtnEvent();
    }
  	
  	/**
  	 * Inflates the template that fits the ad's assets. It takes from that template the countdown
  	 * text, the back button and, where present, the call-to-action view that DelayEvent and
  	 * onCreate use.
  	 */
  	private void ShowContentView() {
  		curNativeAd.getMediaContent().getAspectRatio();
	    
  		getMediationAdapterClassName();
	    
	    boolean isNullIcon = curNativeAd.getIcon() == null;
	    boolean isNullHeadLine = curNativeAd.getHeadline() == null;
	    boolean isNullStore = curNativeAd.getStore() == null;
	    
	    // Templates with an icon need icon, headline and store all present
	    if (!isNullIcon && !isNullHeadLine && !isNullStore) {	    	
	    	// RandomNum() returns 1, so Math.random() in [0,1) times 1 truncates to 0 and the
	    	// first template is taken. A return of n would spread the picks over 0 to n-1.
	    	int randomNo = (int) (Math.random() * RandomNum());
	  	    if (randomNo == 0) {
	  	    	PopTemplateViewMax.btnSize = GetBackBtnScaleSize();
	  			PopTemplateViewMax.isCanClick = IsCanClick();
	  	    	setContentView(R_2.layout.activity_native_big_max);
	  	    	PopTemplateViewMax popTemplateView = findViewById(R_2.id.pop_template_max);
	  	    	
	  	    	
	  	    	NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
	  	    	popTemplateView.setStyles(styles);
	  	  		popTemplateView.setNativeAd(curNativeAd);
	  	  		delayTextView = popTemplateView.delayText;
	  	  		backBtn = popTemplateView.backBtn;
	  	  		
	  	 		btnView = popTemplateView.callToActionView;
	  	 		btnView.setVisibility(View.VISIBLE);    	  		
	  	    }else if(randomNo == 1){
	  	    	PopTemplateViewFrame.btnSize = GetBackBtnScaleSize();
	  			PopTemplateViewFrame.isCanClick = IsCanClick();
	  	    	setContentView(R_2.layout.activity_native_big_frame);
	  	    	PopTemplateViewFrame popTemplateView = findViewById(R_2.id.pop_template_frame);
	  	    	NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
	  	    	popTemplateView.setStyles(styles);
	  	  		popTemplateView.setNativeAd(curNativeAd);
	  	  		delayTextView = popTemplateView.delayText;
	  	  		backBtn = popTemplateView.backBtn;
	  	  		
	  	 		btnView = popTemplateView.callToActionView;
	  	 		btnView.setVisibility(View.VISIBLE);
	  	    } else  {
	  	    	// Only this template also gets the delay in milliseconds and supplies a
	  	    	// back-button label. The other templates leave backBtnText null, which DelayEvent
	  	    	// and onFinish check.
	  	    	PopTemplateViewMaxIconTop.btnSize = GetBackBtnScaleSize();
	  			PopTemplateViewMaxIconTop.isCanClick = IsCanClick();
	  			PopTemplateViewMaxIconTop.delayTime = GetAdsTime()*1000L;
	  	    	setContentView(R_2.layout.activity_native_big_max_icon_top);
	  	    	PopTemplateViewMaxIconTop iconTopPopTemplateView = findViewById(R_2.id.pop_template_max_icon_top);
	  	    	NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
	  	    	iconTopPopTemplateView.setStyles(styles);
	  	    	iconTopPopTemplateView.setNativeAd(curNativeAd);
	  	    	delayTextView = iconTopPopTemplateView.delayText;
	  	    	backBtn = iconTopPopTemplateView.backBtn;
	  	    	backBtnText = iconTopPopTemplateView.backBtnText;
	  	 		btnView = iconTopPopTemplateView.callToActionView;
	  	 		btnView.setVisibility(View.VISIBLE);
	  	 		
			}
	    } else {
	    	// When the icon, headline or store is missing, a template without an icon is used,
	    	// picked the same way as above.
	    	int randomNo = (int) (Math.random() * RandomNum());
	  	    if (randomNo == 0) {
	  	    	PopTemplateViewNormalNoIcon.btnSize = GetBackBtnScaleSize();
	  			PopTemplateViewNormalNoIcon.isCanClick = IsCanClick();
	  	    	setContentView(R_2.layout.activity_native_big_max_no_icon);
	  	    	PopTemplateViewNormalNoIcon popTemplateView = findViewById(R_2.id.pop_template_max_no_icon);
	  	    	NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
	  	    	popTemplateView.setStyles(styles);
	  	  		popTemplateView.setNativeAd(curNativeAd);
	  	  		
	  	  		delayTextView = popTemplateView.delayText;
	  	  		backBtn = popTemplateView.backBtn;	  	 		
	  	    } else {
	  	    	PopTemplateViewFrameNoIcon.btnSize = GetBackBtnScaleSize();
	  			PopTemplateViewFrameNoIcon.isCanClick = IsCanClick();
	  	    	setContentView(R_2.layout.activity_native_big_frame_no_icon);
	  	    	PopTemplateViewFrameNoIcon popTemplateView = findViewById(R_2.id.pop_template_frame_no_icon);
	  	    	NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
	  	    	popTemplateView.setStyles(styles);
	  	  		popTemplateView.setNativeAd(curNativeAd);
	  	  		
	  	  		delayTextView = popTemplateView.delayText;
	  	  		backBtn = popTemplateView.backBtn;
			}
	    }
  	}
  	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Any exception while building the screen, such as a null ad, ends in finish(), so the
	    // caller still receives its close report.
	    try {
		    hideNavigationBar();	    
		    ShowContentView();
		    
		    // Must follow ShowContentView, which assigns backBtn from the inflated template.
		    backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isCanClosePanel) return;
					
					BackBtnEvent();
				}
			});
		    
		    // Starts the countdown only after the layout exists, since DelayEvent uses
		    // delayTextView and backBtn.
		    DelayEvent();
	    
		  	curNativeAd.setMuteThisAdListener(new MuteThisAdListener() {
				
				@Override
				public void onAdMuted() {
					curNativeAd.muteThisAd(new MuteThisAdReason() {
						
						@NonNull
						@Override
						public String getDescription() {
							return null;
						}
					});
					
				}
			});
    	
	  	    
	  	   	// Video ads start playing as soon as the screen is built; the lifecycle callbacks only
	  	   	// pass through to the defaults.
	  	   	if (curNativeAd.getMediaContent().hasVideoContent()) {
	  	   		VideoController videoController = curNativeAd.getMediaContent().getVideoController();
	  	   		videoController.play();
	  	   		
	  	   		videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
	  	   			public void onVideoEnd(){
		  	 		   super.onVideoEnd();
		  		   }
		  		   public void onVideoMute(boolean isMuted){
		  			   super.onVideoMute(isMuted);
		  		   }
		  		   public void onVideoPause(){
		  			   super.onVideoPause();
		  		   }
		  	
		  		   public void onVideoPlay(){
		  			   super.onVideoPlay();
		  		   }
		  		   public void onVideoStart(){
		  			   super.onVideoStart();
		  		   }
	  	   	    });
	  	   	}
	        
    	} catch (Exception e) {
			this.finish();
		}
    }
    
 	@Override
    protected void onDestroy() {
		// Destroys the ad shared with the loader and clears the static, so every later launch
		// needs a new ad set first. A countdown still running stops with the screen.
		if (countTimer != null) countTimer.cancel();
		if (curNativeAd != null) {
			curNativeAd.destroy();
			curNativeAd = null;
		}
        callback = null;
        isRV = false;
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the fullscreen flags each time the screen returns to the foreground.
        hideNavigationBar();
    }
    
    /**
     * Hides the status and navigation bars in sticky immersive mode, so a swipe shows them only
     * briefly.
     */
    private void hideNavigationBar() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
			| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
