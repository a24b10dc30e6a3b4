// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a load answers "no fill".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class NativeAppInstallAdView extends NativeAdView {
    private View headline;
    private View body;
    private View callToAction;
    private View icon;
    private View price;
    private View starRating;
    private View store;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headline = view;
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setBodyView(View view) {
        body = view;
    }

    public View getBodyView() {
        return body;
    }

    public void setCallToActionView(View view) {
        callToAction = view;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setIconView(View view) {
        icon = view;
    }

    public View getIconView() {
        return icon;
    }

    public void setPriceView(View view) {
        price = view;
    }

    public View getPriceView() {
        return price;
    }

    public void setStarRatingView(View view) {
        starRating = view;
    }

    public void setStoreView(View view) {
        store = view;
    }

    public View getStoreView() {
        return store;
    }

    /**
     * The media view is ignored here, while the real view shows the ad's image or video in it.
     */
    public void setMediaView(MediaView view) {
    }

    public void setImageView(ImageView view) {
    }

    /**
     * Does nothing in this stub, whereas the real view binds the ad to itself to record
     * impressions and clicks.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
