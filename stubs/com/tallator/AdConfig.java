// Stand-in for the maker's own ad SDK (com.tallator; an ad service, not rebuilt): no ad is ever filled here.
// It keeps the placements that setDefaultAds registers and answers every load, on the main thread,
// through the listener set last with onError(placement, reason).
package com.tallator;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdConfig {
    private static final Map<String, String> placements = new LinkedHashMap<>();
    private static AdsListener listener;

    public static void setDefaultAds(Activity activity, String placement, String network, String unitId,
                                     int a, int b, int c, int d, int e, int f) {
        placements.put(placement, network + ":" + unitId);
    }

    public static Map<String, String> getPlacements() {
        return placements;
    }

    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
    }

    public static void loadAndShowAds(String placement, Activity activity) {
        answer(placement);
    }

    public static void loadAds(String placement, Activity activity) {
        answer(placement);
    }

    public static void showAds(String placement, Activity activity) {
        answer(placement);
    }

    private static void answer(final String placement) {
        final AdsListener target = listener;
        if (target == null) {
            return;
        }
        final String reason = placements.containsKey(placement) ? "no fill" : "unknown placement";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(placement, reason);
            }
        });
    }
}
