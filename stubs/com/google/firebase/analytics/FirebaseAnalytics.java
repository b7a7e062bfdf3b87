/*
 * Stand-in for Firebase Analytics, which no registry here serves: it logs each event with its
 * parameters through android.util.Log instead of reporting it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one shared instance for the process, and logEvent writes each event as one log line with
 * its parameters sorted by key; getInstance ignores its context, which the real client requires.
 */
public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics s_instance;

    public static final class Event {
        public static final String AD_IMPRESSION = "ad_impression";
    }

    public static final class Param {
        public static final String AD_FORMAT = "ad_format";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new FirebaseAnalytics();
        }
        return s_instance;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        Log.i(TAG, "logEvent(" + name + ", " + values + ")");
    }
}
