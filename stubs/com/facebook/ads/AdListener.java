// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad is ever filled here.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
