/*
 * A PopTemplateView for the normal layout without icon; its icon view stays null.
 */
package com.belvirex.toolkit.AdNative;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewNormalNoIcon extends PopTemplateView {
    public PopTemplateViewNormalNoIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
