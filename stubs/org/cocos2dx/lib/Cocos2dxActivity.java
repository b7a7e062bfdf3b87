/*
 * Stand-in for the cocos2d-x engine's activity, which is not rebuilt here. The engine would put
 * its GL surface in the content view; this plain frame takes its place.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
