/*
 * Stand-in for SafeDK's logger, which no registry here serves: it logs through android.util.Log.
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
