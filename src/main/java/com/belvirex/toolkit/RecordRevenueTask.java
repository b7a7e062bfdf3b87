package com.belvirex.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Adds ad revenue, in currency units, to the running total kept in the app's SharedPreferences.
 * It is started from the UI thread, and the total is written off it.
 */
public class RecordRevenueTask extends AsyncTask<Double, Void, Void> {
    private static final String PREFS_NAME = "ad_revenue";
    private static final String KEY_TOTAL_REVENUE = "total_ad_revenue";

    /** SharedPreferences keeps no doubles, so the total is stored as the bits of one. */
    public static double getTotalRevenue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return Double.longBitsToDouble(prefs.getLong(KEY_TOTAL_REVENUE, Double.doubleToLongBits(0)));
    }

    @Override
    protected Void doInBackground(Double... values) {
        Activity app = FunctionLibrary.getAppActivity();
        if (app == null) return null;

        // Tasks may overlap, so reading and writing the total is one step.
        synchronized (RecordRevenueTask.class) {
            double total = getTotalRevenue(app);
            for (Double value : values) {
                total += value;
            }
            app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(KEY_TOTAL_REVENUE, Double.doubleToLongBits(total)).commit();
        }
        return null;
    }
}
