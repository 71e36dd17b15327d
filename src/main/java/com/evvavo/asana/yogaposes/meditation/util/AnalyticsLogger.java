/*
 * Lazily created singleton over FirebaseAnalytics. getInstance is synchronized so only one
 * instance is built, and the context from that first call is the one used; later contexts are
 * ignored.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    private static AnalyticsLogger instance;
    private FirebaseAnalytics analytics;

    private AnalyticsLogger(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public synchronized static AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger(context);
        }
        return instance;
    }

    /**
     * A null Bundle logs the event with no parameters.
     */
    public void logEvent(String event) {
        analytics.logEvent(event, null);
    }

    public void logEventWithBundle(String event, Bundle bundle) {
        analytics.logEvent(event, bundle);
    }

    /**
     * Sets the user property name to value; this logs no event.
     */
    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }
}
