/*
 * Sends each call as one Firebase Analytics event named PDF10 with a single string parameter;
 * since the event name never changes, only key and value tell calls apart.
 */
package com.tallator.pdfeditor.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FBTracker{
    public static void logMe(Context context,String key,String value){
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle point = new Bundle();
        point.putString(key, value);
        mFirebaseAnalytics.logEvent("PDF10", point);
    }
}
