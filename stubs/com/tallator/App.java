// Stand-in for the maker's own ad SDK (com.tallator; an ad service, not rebuilt): no ad is ever filled here.
package com.tallator;

import android.app.Activity;

public class App {
    /** There is no ad server to ask, so the listener never hears back. */
    public static void init(int appId, Activity activity, String flurryKey, String firebaseId, String firebaseKey, RequestListener listener) {
    }
}
