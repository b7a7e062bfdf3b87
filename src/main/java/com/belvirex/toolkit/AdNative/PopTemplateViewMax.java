/*
 * A PopTemplateView for the max layout, inheriting all of its binding unchanged.
 */
package com.belvirex.toolkit.AdNative;

import android.content.Context;
import android.util.AttributeSet;

public class PopTemplateViewMax extends PopTemplateView {
    public PopTemplateViewMax(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
