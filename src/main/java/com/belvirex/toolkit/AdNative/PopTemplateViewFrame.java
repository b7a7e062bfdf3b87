/*
 * A PopTemplateView for the frame layout; all of its behaviour is inherited unchanged.
 */
package com.belvirex.toolkit.AdNative;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewFrame extends PopTemplateView {
    public PopTemplateViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
