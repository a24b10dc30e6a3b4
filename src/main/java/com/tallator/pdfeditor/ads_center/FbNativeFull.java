/*
 * A full-width dialog with the alert_dialog style and the native_full_ad layout. The constructor
 * sets the content, sizes the window and calls initViews. initViews finds the native-ad views and
 * the remove-ads offer with annual and monthly options, fills both price labels through the
 * remove_ad_price string, and makes tapping a row check its radio button. Construction does not
 * show the dialog, so a caller has to call show(). showNativeAd has an empty body, so the ad views
 * keep whatever the layout defines.
 */
package com.tallator.pdfeditor.ads_center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.utils.Utils;

public class FbNativeFull extends Dialog {

    private Context mContext;
    private Activity mActivity;

    private NativeAd nativeAd;

    private CardView cardView;
    private MediaView mediaItemNativeAds;
    private LinearLayout lnlPartialNativeFullAdChoicesContainer;
    private ImageView ivPartialNativeFullAdIcon;
    private TextView tvPartialNativeFullAdTitle;
    private TextView tvPartialNativeFullAdSponsored;
    private TextView tvPartialNativeFullAdBody;
    private Button btnPartialNativeFullAdAction;
    private RadioButton rdPartialNativeFullAdAnnual;
    private RadioButton rdPartialNativeFullAdMonthly;
    private LinearLayout lnlPartialNativeFullAdAnnual;
    private TextView tvPartialNativeFullAdPriceAnnual;
    private LinearLayout lnlPartialNativeFullAdMonthly;
    private TextView tvPartialNativeFullAdPriceMonthly;
    private TextView tvPartialNativeFullAdRemoveAd;
    /**
     * The listener is stored from the constructor and can be null; AdUtils always passes null.
     */
    private OnLoadAdListenner mListenner;


    public FbNativeFull(Activity context, OnLoadAdListenner listenner) {
        super(context, R.style.alert_dialog);
        mActivity = context;
        this.mListenner = listenner;

        mContext = context;
        // setContentView must come before getWindow().setLayout and initViews, because
        // findViewById looks in this content.
        setContentView(R.layout.native_full_ad);
        Window window = getWindow();
        // The width comes from Utils.getWidthScreen, and the height wraps the content.
        window.setLayout(Utils.getWidthScreen(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initViews() {
        cardView = findViewById(R.id.card_view);
        mediaItemNativeAds = findViewById(R.id.media_item_native_ads__);
        lnlPartialNativeFullAdChoicesContainer = findViewById(R.id.lnl_partial_native_full_ad__choices_container);
        ivPartialNativeFullAdIcon = findViewById(R.id.iv_partial_native_full_ad__icon);
        tvPartialNativeFullAdTitle = findViewById(R.id.tv_partial_native_full_ad__title);
        tvPartialNativeFullAdSponsored = findViewById(R.id.tv_partial_native_full_ad__sponsored);
        tvPartialNativeFullAdBody = findViewById(R.id.tv_partial_native_full_ad__body);
        btnPartialNativeFullAdAction = findViewById(R.id.btn_partial_native_full_ad__action);
        rdPartialNativeFullAdAnnual = findViewById(R.id.rd_partial_native_full_ad__annual);
        rdPartialNativeFullAdMonthly = findViewById(R.id.rd_partial_native_full_ad__monthly);
        lnlPartialNativeFullAdAnnual = findViewById(R.id.lnl_partial_native_full_ad__annual);
        tvPartialNativeFullAdPriceAnnual = findViewById(R.id.tv_partial_native_full_ad__price_annual);
        lnlPartialNativeFullAdMonthly = findViewById(R.id.lnl_partial_native_full_ad__monthly);
        tvPartialNativeFullAdPriceMonthly = findViewById(R.id.tv_partial_native_full_ad__price_monthly);
        tvPartialNativeFullAdRemoveAd = findViewById(R.id.tv_partial_native_full_ad_remove_ad);

        // This runs before the price labels are set; its body is empty.
        showNativeAd();
        // The fixed strings are passed as the format argument of remove_ad_price, one per price
        // label.
        tvPartialNativeFullAdPriceAnnual.setText(getContext().getString(R.string.remove_ad_price, "0.22"));
        tvPartialNativeFullAdPriceMonthly.setText(getContext().getString(R.string.remove_ad_price, "0.44"));

        // Tapping anywhere in a row checks that row's radio button.
        lnlPartialNativeFullAdAnnual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdPartialNativeFullAdAnnual.setChecked(true);
            }
        });
        lnlPartialNativeFullAdMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdPartialNativeFullAdMonthly.setChecked(true);
            }
        });

        rdPartialNativeFullAdAnnual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // setOnCheckedChangeListener keeps one listener per button, so this replaces the annual
        // listener registered just above. Both bodies are empty.
        rdPartialNativeFullAdAnnual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

    }

    public void showNativeAd() {
    }

}
