/*
 * Holds static ad settings and state and sets up the ad stack in victory. victory initialises App
 * and ReaderReceiver, registers default placements with AdConfig, and installs a listener that
 * records LAST_ADS in milliseconds and closes the shared progressDialog; it then requests
 * start_app. loadAndShowLoading shows progressDialog for up to three seconds, and it asks AdConfig
 * to load and show an ad only when more time than TIME_ADS has passed since LAST_ADS, or when
 * force is set. When REMOVE_ADS_ENB is true, loadAndShowLoading, loadAds and showAds return
 * without calling AdConfig. showDialogIAP is a separate locale check.
 */
package com.tallator.pdfeditor.ads_center;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.officetool.ReaderReceiver;
import com.tallator.AdConfig;
import com.tallator.AdsListener;
import com.tallator.App;
import com.tallator.RequestListener;
import com.tallator.pdfeditor.dialog.DialogIAP;
import com.tallator.pdfeditor.model.Apps;
import com.tallator.pdfeditor.utils.SharedPreferencesUtil;

import java.util.ArrayList;

public class Ads {



    public interface iap {
        void showMe();
    }
    /**
     * When true, loadAndShowLoading, loadAds and showAds all return before reaching AdConfig.
     */
    public static boolean REMOVE_ADS_ENB = false;


    public static ArrayList<Apps> moreApps = new ArrayList<>();
    public static boolean enableMoreAppPro = false;
    public static String fb_Id = "YOUR_FIREBASE_APP_ID";
    public static String fb_Key = "YOUR_FIREBASE_API_KEY";
    public static String fl_Id = "YOUR_FLURRY_API_KEY";


    public static String typeBannerMain;
    public static String idsBannerMain;

    /**
     * This field is shared: loadAndShowLoading replaces it on each call, and both its timer and
     * the victory listener close it.
     */
    public static ProgressDialog progressDialog;


    public static void victory(final Activity activity) {

        // The RequestListener only prints the response, so the result of init does not change the
        // flow here.
        App.init(101, activity, fl_Id, fb_Id, fb_Key, new RequestListener() {
            @Override
            public void onFinish(int code, String response) {
                System.out.println("Messagee: " + response);
            }
        });


        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");


        // configter calls ReaderReceiver.start again, so it runs twice during each victory.
        ReaderReceiver.start(activity);
        configter(activity);


        // Each call maps a placement name to a network and unit id. Callers pass these names as
        // form to loadAndShowLoading, loadAds and showAds. The same unit id string is shared by
        // several placements.
        AdConfig.setDefaultAds(activity, "start_app", "admob", "YOUR_ADMOB_UNIT_ID_1", 1, 1, 0, 0, 0, 0);


        AdConfig.setDefaultAds(activity, "las_view_pdf", "admob", "YOUR_ADMOB_UNIT_ID_2", 1, 1, 0, 0, 0, 0);
        AdConfig.setDefaultAds(activity, "gift_ads_main", "admob", "YOUR_ADMOB_UNIT_ID_1", 1, 1, 0, 0, 0, 0);
        AdConfig.setDefaultAds(activity, "las_ads_gift", "admob", "YOUR_ADMOB_UNIT_ID_1", 1, 1, 0, 0, 0, 0);
        AdConfig.setDefaultAds(activity, "more_app_end", "admob", "YOUR_ADMOB_UNIT_ID_1", 1, 1, 0, 0, 0, 0);

        AdConfig.setDefaultAds(activity, "default", "fb", "YOUR_FB_PLACEMENT_ID_1", 1, 1, 0, 0, 0, 0);


        // The listener stores LAST_ADS in milliseconds, which loadAndShowLoading reads. On load,
        // on dismiss and on error it closes progressDialog.
        AdConfig.setAdListener(new AdsListener() {
            @Override
            public void onLoaded(String adPlacement) {
                Log.e("pdf10", "onLoaded : " + adPlacement);
                SharedPreferencesUtil.setTagValueLong(activity, "LAST_ADS", System.currentTimeMillis());
                try {
                    // The try is needed because progressDialog stays null until loadAndShowLoading
                    // has run; the catch swallows that exception and any dismissal error.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDismissed(String adPlacement) {
                Log.e("pdf10", "onDismissed");
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String adPlacement, String str) {
                Log.e("pdf10", "onError = " + adPlacement + "  with " + str);
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // force is false here, so the cooldown check applies. On a first run LAST_ADS defaults to
        // 0, so me equals the current epoch milliseconds, which is far above 10000, and the ad is
        // requested.
        loadAndShowLoading("start_app", activity, false);
    }

    public static void configter(Activity activity) {
        ReaderReceiver.start(activity);
        ReaderReceiver.setBLOAP(activity, "VN, SG, Others");
        ReaderReceiver.SRQOAP(activity, true);
        ReaderReceiver.setDefaultOAP(activity, 172800, 2300, "YOUR_ADMOB_UNIT_ID_3", "admob", "YOUR_FB_PLACEMENT_ID_2", "fb");
    }



    /**
     * If a dialog from an earlier call is still showing, this call cancels it and returns without
     * requesting an ad. A second call inside the three-second window therefore acts as a cancel.
     */
    public static void loadAndShowLoading(final String form, final Activity activity, final boolean force) {
        if (REMOVE_ADS_ENB) return;
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                return;
            }
            Log.e("pdf10", "loadAndShowLoading from : " + form);
            progressDialog = ProgressDialog.show(activity, "", "");
            // The timer runs 3000 ms with empty 1000 ms ticks and closes the dialog even if no
            // listener callback arrives.
            new CountDownTimer(3000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            // Example: LAST_ADS=100000 and now=105000 give me=5000. Against the default time of
            // 10000, no ad is requested unless force is true.
            long me = System.currentTimeMillis() - SharedPreferencesUtil.getTagValueLong(activity, "LAST_ADS", 0);
            Log.e("ADS", "me = " + me);

            // TIME_ADS is read here with a 10-second default; nothing in this class writes it.
            long time = SharedPreferencesUtil.getTagValueLong(activity, "TIME_ADS", 10 * 1000);

            if (me > time || force) {
                AdConfig.loadAndShowAds(form, activity);
            } else
                Log.e("ADS", "not enought time to load ads");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void loadAds(String form, final Activity activity) {
        if (!REMOVE_ADS_ENB)
            AdConfig.loadAds(form, activity);
    }

    public static void showAds(String form, final Activity activity) {
        if (!REMOVE_ADS_ENB)
            AdConfig.showAds(form, activity);
    }

    public static DialogIAP dialogIAP;

    /**
     * Returns true only when the locale country equals us, gb or au, ignoring case, so "GB"
     * matches. An empty country returns false. The method does not use dialogIAP.
     */
    public static boolean showDialogIAP(Activity activity) {


        final String countryCode = activity.getResources().getConfiguration().locale.getCountry();

        Log.e("pdf_10", " locale : " + countryCode);


        boolean isShow = false;
        ArrayList<String> arrCountryCode = new ArrayList<>();
        arrCountryCode.add("us");
        arrCountryCode.add("gb");
        arrCountryCode.add("au");

        for (int i = 0; i < arrCountryCode.size(); i++) {
            if (arrCountryCode.get(i).equalsIgnoreCase(countryCode)) {
                isShow = true;
                break;
            }
        }


        if (!isShow)
            return false;
        return true;
    }

    public static long lastTimeAds = 0;
}
