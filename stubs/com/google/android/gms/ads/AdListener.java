// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a load answers "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
