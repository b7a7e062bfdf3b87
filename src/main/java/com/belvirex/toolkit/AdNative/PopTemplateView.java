package com.belvirex.toolkit.AdNative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import raltelio.new1010.jewelgames.puzzlegames.R_2;

/**
 * A full-screen native ad template. Its layout holds a NativeAdView as the first child, with the
 * ad's assets, the countdown text and the back button. The templates differ only in layout; the
 * ones without icon simply have no icon view.
 */
public class PopTemplateView extends FrameLayout {
    /** The back button's size in percent. Set before the layout is inflated. */
    public static int btnSize = 100;
    /** Whether the assets other than the call to action click through to the ad. */
    public static boolean isCanClick = true;

    public TextView delayText;
    public Button backBtn;
    public ImageView callToActionView;

    private NativeAdView nativeAdView;
    private TextView headlineView;
    private ImageView iconView;
    private MediaView mediaView;
    private TextView storeView;
    private TextView callToActionText;

    public PopTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nativeAdView = (NativeAdView) getChildAt(0);
        headlineView = findViewById(R_2.id.headline);
        iconView = findViewById(R_2.id.icon);
        mediaView = findViewById(R_2.id.media_view);
        storeView = findViewById(R_2.id.secondary2);
        callToActionView = findViewById(R_2.id.installbtn);
        callToActionText = findViewById(R_2.id.btntext2);
        delayText = findViewById(R_2.id.delayTime2);
        backBtn = findViewById(R_2.id.backbtn2);
        backBtn.setScaleX(btnSize / 100f);
        backBtn.setScaleY(btnSize / 100f);
    }

    /** The default style keeps the layout's colours and text, so there is nothing to apply. */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Shows the ad's assets and binds them to the ad's view. The call to action always clicks
     * through; the other assets only when isCanClick is set.
     */
    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        storeView.setText(nativeAd.getStore());
        if (iconView != null && nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        mediaView.setMediaContent(nativeAd.getMediaContent());
        callToActionText.setText(nativeAd.getCallToAction());

        nativeAdView.setCallToActionView(callToActionView);
        if (isCanClick) {
            nativeAdView.setHeadlineView(headlineView);
            nativeAdView.setIconView(iconView);
            nativeAdView.setStoreView(storeView);
            nativeAdView.setMediaView(mediaView);
        }
        nativeAdView.setNativeAd(nativeAd);
    }
}
