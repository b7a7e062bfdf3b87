package com.belvirex.toolkit.AdNative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import raltelio.new1010.jewelgames.puzzlegames.R_2;

/**
 * The template with the icon on top. Its back button carries its word in a text of its own.
 */
public class PopTemplateViewMaxIconTop extends PopTemplateView {
    /** How long the countdown runs, in milliseconds. */
    public static long delayTime = 5000;

    public TextView backBtnText;

    public PopTemplateViewMaxIconTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backBtnText = findViewById(R_2.id.btntext);
    }
}
