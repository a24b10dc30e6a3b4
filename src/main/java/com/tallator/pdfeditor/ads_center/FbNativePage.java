/*
 * A full-screen RelativeLayout that holds a native ad's widgets. getInstance inflates
 * R.layout.native_page_ad, which runs the XML constructor and then onFinishInflate, where
 * initViews finds the ad views by id and calls showNativeAd. The page is kept in the static
 * mNativePage inherited from NativePage, so later getInstance calls reuse it unless isInit asks
 * for a new inflation. onMeasure keeps the width from the normal measure pass and replaces the
 * height with a value built from the display height. The listener constructor builds a page in
 * code with no inflation, so its view fields stay unset.
 */
package com.tallator.pdfeditor.ads_center;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.tallator.pdfeditor.R;

public class FbNativePage extends NativePage {
    private MediaView mediaItemNativeAds;
    private LinearLayout lnlPartialNativeFullAdChoicesContainer;
    private ImageView ivPartialNativeFullAdIcon;
    private TextView tvPartialNativeFullAdTitle;
    private TextView tvPartialNativeFullAdSponsored;
    private TextView tvPartialNativeFullAdBody;
    private Button btnPartialNativeFullAdAction;
    private CardView cardView;
    private NativeAd nativeAd;
    private View view;
    private boolean isLoaded = false;
    private Context mContext;

    private String TAG = "FbNativePage";

    /**
     * The inflater calls this constructor; the layout params make the page fill a RelativeLayout
     * parent and center inside it.
     */
    public FbNativePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        mContext = context;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(layoutParams);

    }

    /**
     * Code-only constructor that stores the listener for ad callbacks; nothing is inflated, so
     * onFinishInflate and initViews never run for this instance.
     */
    public FbNativePage(Context context, OnLoadAdListenner loadNativeAdListenner) {
        super(context);
        Log.e(TAG, "FbNativePage: ");
        mContext = context;
        mListenner = loadNativeAdListenner;
        mContext = context;
        setBackgroundColor(Color.RED);
    }

    /**
     * Returns the single page kept in NativePage.mNativePage and inflates it only on the first
     * call. It is inflated with the application context, so the cached page keeps no activity
     * alive.
     */
    public static NativePage getInstance(Context context) {
        // The cast needs the root element of native_page_ad to be an FbNativePage, or it throws
        // ClassCastException; if the slot already holds a page, that page is returned whatever its
        // subclass.
        if(mNativePage == null){
            mNativePage = (FbNativePage) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.native_page_ad, null);
        }
        return mNativePage;
    }

    /**
     * With isInit true, the cached page is dropped and a new one is inflated into the shared
     * static slot; with false, this behaves like the one-argument version.
     */
    public static NativePage getInstance(Context context, boolean isInit) {
        if (isInit || mNativePage == null) {
            mNativePage = (FbNativePage) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.native_page_ad, null);
        }
        return mNativePage;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Each lookup needs a matching id in the inflated layout; a missing id leaves that field null.
     */
    private void initViews() {
        cardView = (CardView) findViewById(R.id.card_view);
        mediaItemNativeAds = (MediaView) findViewById(R.id.media_item_native_ads__);
        lnlPartialNativeFullAdChoicesContainer = (LinearLayout) findViewById(R.id.lnl_partial_native_full_ad__choices_container);
        ivPartialNativeFullAdIcon = (ImageView) findViewById(R.id.iv_partial_native_full_ad__icon);
        tvPartialNativeFullAdTitle = (TextView) findViewById(R.id.tv_partial_native_full_ad__title);
        tvPartialNativeFullAdSponsored = (TextView) findViewById(R.id.tv_partial_native_full_ad__sponsored);
        tvPartialNativeFullAdBody = (TextView) findViewById(R.id.tv_partial_native_full_ad__body);
        btnPartialNativeFullAdAction = (Button) findViewById(R.id.btn_partial_native_full_ad__action);

        showNativeAd();
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void showNativeAd() {
    }

    /**
     * The parent measure pass must run first, because getMeasuredWidth reads its result.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().heightPixels, MeasureSpec.EXACTLY);
        setMeasuredDimension(getMeasuredWidth(), heightSpec);
    }
}
