// Stand-in for the maker's ad-config receiver (com.officetool; an ad service, not rebuilt): it keeps
// the values it is given.
package com.officetool;

import android.app.Activity;

public class ReaderReceiver {
    public static boolean started;
    public static String blockedCountries;
    public static boolean requestOnStart;
    public static Object[] defaultOAP;

    public static void start(Activity activity) {
        started = true;
    }

    public static void setBLOAP(Activity activity, String countries) {
        blockedCountries = countries;
    }

    public static void SRQOAP(Activity activity, boolean enable) {
        requestOnStart = enable;
    }

    public static void setDefaultOAP(Activity activity, long interval, long delay, String admobId, String admobNetwork,
                                     String fbId, String fbNetwork) {
        defaultOAP = new Object[]{interval, delay, admobId, admobNetwork, fbId, fbNetwork};
    }
}
