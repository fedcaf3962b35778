// Stand-in for the app maker's analytics helper (com.android.business.analytics.AnalyticsHelper). Analytics are not
// rebuilt: an event goes to the local log only (tag "AnalyticsHelper") and is sent nowhere.
package com.android.business.analytics;

import android.content.Context;
import android.util.Log;

public final class AnalyticsHelper {
    private static final String TAG = "AnalyticsHelper";

    private AnalyticsHelper() {
    }

    public static void logEvent(Context context, String event) {
        Log.d(TAG, String.valueOf(event));
    }
}
