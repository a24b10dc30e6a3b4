/*
 * A LinearLayout that inflates item_native_ad and finds its media, title, body, icon, choices and
 * call-to-action views. showNativeAd creates a NativeAd from the Facebook Audience Network
 * library, attaches a listener and starts loading. Only the error callback has a body: it forwards
 * to the OnLoadAdListenner passed to the constructor. The found views are not filled from the ad
 * anywhere in this class.
 */
package com.tallator.pdfeditor.ads_center;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.tallator.pdfeditor.R;

public class FbNative extends LinearLayout {

    private NativeAd nativeAd;
    private MediaView nativeAdMedia;
    private TextView tvTitle;
    private TextView tvBody;
    private ImageView ivIcon;
    private LinearLayout adChoicesContainer;
    private Button nativeAdCallToAction;

    private Context mContext;
    /**
     * onError calls this without a null check, so any instance that calls showNativeAd needs a
     * non-null listener.
     */
    private OnLoadAdListenner mListenner;


    public FbNative(Context context, OnLoadAdListenner listenner) {
        super(context);
        mListenner = listenner;

        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_native_ad, this);
        initViews();
    }


    public FbNative(Context context, @Nullable AttributeSet attrs, OnLoadAdListenner listenner) {
        super(context, attrs);
        mContext = context;
        this.mListenner = listenner;
        LayoutInflater.from(context).inflate(R.layout.item_native_ad, this);
        initViews();
    }

    private void initViews() {
        nativeAdMedia = findViewById(R.id.media_item_native_ads);
        tvTitle = findViewById(R.id.tv_item_native_ads_title);
        // The title starts with fixed text, which stays because nothing later in this class
        // replaces it.
        tvTitle.setText("title1");
        tvBody = findViewById(R.id.tv_item_native_ads_body);
        ivIcon = findViewById(R.id.iv_item_native_ads_icon);
        adChoicesContainer = findViewById(R.id.lnl_item_native_ads_choices_container);
        nativeAdCallToAction = findViewById(R.id.btn_item_native_ads_action);
    }

    public void showNativeAd() {
        // Each call builds a new NativeAd and replaces the earlier reference.
        nativeAd = new NativeAd(mContext, "YOUR_PLACEMENT_ID");

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // The listener is notified before the error message is logged.
                mListenner.onError();
                Log.e("pdf", "AdError : " + error.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        nativeAd.setAdListener(adListener);
        // loadAd returns at once, and the listener callbacks arrive later.
        nativeAd.loadAd();
    }
}
