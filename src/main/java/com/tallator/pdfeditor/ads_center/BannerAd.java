/*
 * A RelativeLayout that inflates banner_more_app when AdUtils.isShowAd allows it, fills the layout
 * from the "banner" MoreApp entry, and opens that app's store page when the install button is
 * clicked. The Activity, View and ViewGroup constructors find a container by the id name in
 * BANNER_ID, clear it and add the banner to it. The AttributeSet constructor, used from layout
 * XML, inflates into the view itself and does not touch any container. All child views are found
 * by name through getIdFromName.
 */
package com.tallator.pdfeditor.ads_center;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.MoreApp;

public class BannerAd extends RelativeLayout {

    private AdView adView;

    /**
     * This is the resource id name of the container that the non-XML constructors look up. It must
     * match an id declared in the host layout.
     */
    public static String BANNER_ID = "banner_id";


    private Context mContext;

    private RelativeLayout rootView;


    private MoreApp moreApp;
    private ImageView ivBannerAdIcon;
    private TextView tvBannerAdTitle;
    private TextView tvBannerAdDetail;
    private Button btnBannerAdInstall;

    public BannerAd(Context context, View view) {
        super(context);
        mContext = context;
        // rootView must be assigned before loadAd, because loadAd clears it and adds this view to
        // it.
        rootView = view.findViewById(getIdFromName(BANNER_ID));
        loadAd();
    }
    public BannerAd(Context context, ViewGroup view) {
        super(context);
        mContext = context;
        rootView = view.findViewById(getIdFromName(BANNER_ID));
        loadAd();
    }

    public static void showBanner(Activity context) {
        new BannerAd(context);
    }

    public static void showBanner(Context context, View view) {
        new BannerAd(context, view);
    }
    public static void showBanner(Context context, ViewGroup view) {
        new BannerAd(context, view);
    }
    public BannerAd(Activity context) {
        super(context);
        mContext = context;
        rootView = context.findViewById(getIdFromName(BANNER_ID));
        loadAd();
    }

    public void destroyAds() {
        if (adView != null) adView.destroy();
    }

    public BannerAd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Any exception from loadAdLayout is swallowed, so the view stays empty instead of failing
        // inflation.
        try {
            loadAdLayout();
        } catch (Exception e) {


        }
    }

    private void loadAdLayout() throws Exception {
        if (!AdUtils.isShowAd()) return;
        moreApp = MoreApp.getInstance(mContext, "banner");
        LayoutInflater.from(mContext).inflate(R.layout.banner_more_app, this);
        initViews();
    }
    /**
     * The order matters: inflate into this view, then clear the container and add this view, then
     * call initViews. initViews looks up children that exist only after the inflate.
     */
    private void loadAd() {
        if (!AdUtils.isShowAd()) return;

        moreApp = MoreApp.getInstance(mContext, "banner");
        LayoutInflater.from(mContext).inflate(R.layout.banner_more_app, this);
        rootView.removeAllViews();
        rootView.addView(this);
        initViews();

    }

    private void initViews() {
        ivBannerAdIcon = findViewById(getIdFromName("iv_banner_ad__icon"));
        tvBannerAdTitle = findViewById(getIdFromName("tv_banner_ad__title"));
        tvBannerAdDetail = findViewById(getIdFromName("tv__banner_ad__detail"));
        btnBannerAdInstall = findViewById(getIdFromName("btn_banner_ad__install"));
        btnBannerAdInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read when the button is clicked, from the MoreApp loaded for
                // "banner".
                String appPackageName = moreApp.getPackage_name();

                // The market: URI is tried first. If no activity handles it, the code falls back
                // to the https store page.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        initData();
    }

    private void initData() {
        tvBannerAdTitle.setText(moreApp.getName());
        tvBannerAdDetail.setText(moreApp.getInfo());
    }

    /**
     * Resolves an id by name in the app's package. getIdentifier returns 0 when no id with that
     * name exists.
     */
    public int getIdFromName(String type) {
        return getResources().getIdentifier(type, "id", mContext.getPackageName());

    }
}
