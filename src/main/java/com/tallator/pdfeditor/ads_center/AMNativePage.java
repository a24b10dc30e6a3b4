package com.tallator.pdfeditor.ads_center;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * The AdMob ad page of the reader. It asks AdLoader for a native ad and reports the answer to
 * mListenner when one is set.
 */
public class AMNativePage extends NativePage {
    private boolean isLoaded = false;

    public AMNativePage(Context context) {
        super(context);
        loadAd();
    }

    public static NativePage getInstance(Context context) {
        if (mNativePage == null) {
            mNativePage = new AMNativePage(context.getApplicationContext());
        }
        return mNativePage;
    }

    private void loadAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                isLoaded = true;
                if (mListenner != null) {
                    mListenner.onAdLoaded();
                }
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AMNativePage", "onAdFailedToLoad " + errorCode);
                if (mListenner != null) {
                    mListenner.onError();
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}
