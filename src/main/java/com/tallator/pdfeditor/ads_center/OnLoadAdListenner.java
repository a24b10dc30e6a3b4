/*
 * Callback pair for native ad pages: one for a loaded ad, one for a load error.
 */
package com.tallator.pdfeditor.ads_center;

public interface OnLoadAdListenner {
    void onAdLoaded();
    void onError();
}
