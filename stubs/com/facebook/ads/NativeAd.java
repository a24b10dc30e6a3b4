// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad is ever filled here.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    /** No listener is given to this ad, so no one hears the "no fill" answer. */
    public void loadAd() {
    }
}
