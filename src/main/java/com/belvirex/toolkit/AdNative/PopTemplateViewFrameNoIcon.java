/*
 * A PopTemplateView for the frame layout without icon; setNativeAd skips the missing icon.
 */
package com.belvirex.toolkit.AdNative;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewFrameNoIcon extends PopTemplateView {
    public PopTemplateViewFrameNoIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
