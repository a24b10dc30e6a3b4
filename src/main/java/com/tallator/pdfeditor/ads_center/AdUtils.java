/*
 * Decides whether an ad step may run, using a call counter and a 10-second cooldown that are both
 * kept in SettingPreferencesUtil. loadAndShowAd checks isShowAd and allowShow, registers one
 * AdConfig listener, and then picks a branch: every third passing call constructs a FbNativeFull,
 * and the other calls show a loading dialog. That dialog closes after five seconds, or sooner when
 * the listener fires. The listener records the time in seconds under TAG_TIME_SHOW_AD, which
 * allowShow reads, and it shares the static dialog field with loadAndShowAd.
 */
package com.tallator.pdfeditor.ads_center;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.tallator.AdConfig;
import com.tallator.AdsListener;
import com.tallator.pdfeditor.dialog.DialogLoadding;
import com.tallator.pdfeditor.utils.SettingPreferencesUtil;

public class AdUtils {
    /**
     * These are preference keys: one holds the call counter and one holds the last ad time in
     * epoch seconds.
     */
    public static String TAG_COUNT_SHOW_AD = "TAG_COUNT_SHOW_AD";
    public static String TAG_TIME_SHOW_AD = "TAG_TIME_SHOW_AD";
    public static String TAG = "MyLog_AdUtils";

    public static void init(Activity activity) {
    }

    /**
     * As shown, this returns false, so loadAndShowAd and BannerAd skip their ad work until the
     * return value changes.
     */
    public static boolean isShowAd() {
        return false;
    }

    /**
     * This is static, so the listener is registered at most once per process. The listener keeps
     * the Activity from that first call for all later callbacks.
     */
    public static boolean isSetListenner = false;

    public static void setAdListenner(Activity activity) {
        if (!isSetListenner) {
            isSetListenner = true;
            AdConfig.setAdListener(new AdsListener() {
                @Override
                public void onLoaded(String adPlacement) {
                    Log.e(TAG, "onLoaded: " + adPlacement);
                    // The time is stored in seconds so that allowShow can compare it directly
                    // against its 10-second threshold.
                    SettingPreferencesUtil.setTagValueLong(activity, TAG_TIME_SHOW_AD, System.currentTimeMillis() / 1000);
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onDismissed(String adPlacement) {

                }

                @Override
                public void onError(String adPlacement, String str) {
                    // After an error, a FbNativeFull is constructed with a null listener, but only
                    // if the cooldown has passed.
                    if (allowShow(activity))
                        new FbNativeFull(activity, null);
                    Log.e(TAG, "onError: " + adPlacement + "  " + str);
                    SettingPreferencesUtil.setTagValueLong(activity, TAG_TIME_SHOW_AD, System.currentTimeMillis() / 1000);
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            });
        }
    }

    /**
     * This field is shared by loadAndShowAd, its timer and the listener. Each new loading dialog
     * replaces the reference.
     */
    private static DialogLoadding dialog;

    public static void loadAndShowAd(Activity activity, String placement) {
        if (isShowAd() && allowShow(activity)) {
            setAdListenner(activity);
            // Trace of the counter: call 1 moves it from 0 to 1 and call 2 from 1 to 2, and both
            // show the loading dialog. Call 3 sees 2, resets it to 0 and constructs FbNativeFull.
            int count = SettingPreferencesUtil.getTagValueInt(activity, TAG_COUNT_SHOW_AD, 0);
            if (count >= 2) {

                count = 0;
                SettingPreferencesUtil.setTagValueInt(activity, TAG_COUNT_SHOW_AD, count);
                new FbNativeFull(activity, null);

            } else {
                count++;
                SettingPreferencesUtil.setTagValueInt(activity, TAG_COUNT_SHOW_AD, count);
                dialog = new DialogLoadding(activity);
                dialog.show();
                // The interval equals the total time, so onFinish runs once, 5000 ms after
                // start().
                new CountDownTimer(5 * 1000, 5 * 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // This reads the static field when the timer finishes, so it may act on a
                        // dialog created by a later call.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }.start();
            }
        }
    }


    /**
     * Returns true when at least 10 seconds have passed since the stored time. With the default of
     * 0, the first check passes; with a stored 1000, a now of 1007 gives 7 (false) and 1010 gives
     * 10 (true).
     */
    private static boolean allowShow(Context context) {
        long timeOld = SettingPreferencesUtil.getTagValueLong(context, TAG_TIME_SHOW_AD, 0);
        long timeNow = System.currentTimeMillis() / 1000;
        if ((timeNow - timeOld) >= 10) {
            Log.e(TAG, "allowShow: du time");
            return true;

        }
        Log.e(TAG, "allowShow: Chua du time");
        return false;
    }


    public static String REMOVE_ADS = "remove_ads";
    public static String SUB_ADS_ANNUAL = "sub_remove_ads";
    public static String SUB_ADS_MONTHLY = "sub1_remove_ads";

}
