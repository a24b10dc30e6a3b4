/*
 * Shows a five-star rating dialog on selected launches, and sends each tap either to a feedback
 * email or to the app's store page. The static showRate counts calls in settings preferences and
 * shows the dialog only on some of them, and never again once a 4 or 5 star tap has stored
 * TAG_SHOW_RATE. A star tap fills the stars up to the one tapped, then exitRate or openRate logs
 * the event, opens the matching screen, dismisses the dialog and finishes the host activity.
 * showRateBackPressed is separate: it uses its own back-press counter to pick between showing
 * DialogMoreApp2 and finishing the activity.
 */
package com.tallator.pdfeditor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.analytics.FBTracker;
import com.tallator.pdfeditor.utils.SettingPreferencesUtil;
import com.tallator.pdfeditor.utils.SharedPreferencesUtil;
import com.tallator.pdfeditor.utils.Utils;

public class DialogRateApp extends Dialog implements View.OnClickListener {

    private TextView txvContentText;
    private LinearLayout llListStar;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    /**
     * Used both for analytics logging and as the activity that is finished after any star tap.
     */
    private Activity mActivity;

    private boolean isBack = false;
    static private String TAG_SHOW_RATE = "TAG_SHOW_RATE";
    /**
     * Preference key for the running count of showRate checks that isShowRate keeps.
     */
    static private String TAG_COUNT_SHOW_RATE = "TAG_COUNT_SHOW_RATE";

    public DialogRateApp(Activity context) {
        super(context);
        // The layout must be set before findViews, because findViewById searches the content view.
        setContentView(R.layout.dialog_5_star);
        findViews();
        mActivity = context;
    }

    public DialogRateApp(Activity context, boolean back) {
        super(context);
        setContentView(R.layout.dialog_5_star);
        findViews();
        isBack = back;
        mActivity = context;
    }

    private void findViews() {
        star1 = (ImageView) findViewById(R.id.star_1);
        star2 = (ImageView) findViewById(R.id.star_2);
        star3 = (ImageView) findViewById(R.id.star_3);
        star4 = (ImageView) findViewById(R.id.star_4);
        star5 = (ImageView) findViewById(R.id.star_5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The show event is logged only after super.show returns, so a failed show logs nothing.
        super.show();
        FlurryAgent.logEvent("show rate");
        FBTracker.logMe(mActivity, "Rate", "show rate");
    }

    @Override
    public void onClick(View v) {
        // Taps on 1 to 3 stars go to exitRate for private feedback, and taps on 4 or 5 go to
        // openRate for the store. The star images are updated before the dialog closes.
        switch (v.getId()) {
            case R.id.star_1:
                star1.setImageResource(R.drawable.ic_star_select);
                star2.setImageResource(R.drawable.ic_star_unselect);
                star3.setImageResource(R.drawable.ic_star_unselect);
                star4.setImageResource(R.drawable.ic_star_unselect);
                star5.setImageResource(R.drawable.ic_star_unselect);
                exitRate();
                break;
            case R.id.star_2:
                star1.setImageResource(R.drawable.ic_star_select);
                star2.setImageResource(R.drawable.ic_star_select);
                star3.setImageResource(R.drawable.ic_star_unselect);
                star4.setImageResource(R.drawable.ic_star_unselect);
                star5.setImageResource(R.drawable.ic_star_unselect);
                exitRate();
                break;
            case R.id.star_3:
                star1.setImageResource(R.drawable.ic_star_select);
                star2.setImageResource(R.drawable.ic_star_select);
                star3.setImageResource(R.drawable.ic_star_select);
                star4.setImageResource(R.drawable.ic_star_unselect);
                star5.setImageResource(R.drawable.ic_star_unselect);
                exitRate();
                break;
            case R.id.star_4:
                star1.setImageResource(R.drawable.ic_star_select);
                star2.setImageResource(R.drawable.ic_star_select);
                star3.setImageResource(R.drawable.ic_star_select);
                star4.setImageResource(R.drawable.ic_star_select);
                star5.setImageResource(R.drawable.ic_star_unselect);
                openRate();
                break;
            case R.id.star_5:
                star1.setImageResource(R.drawable.ic_star_select);
                star2.setImageResource(R.drawable.ic_star_select);
                star3.setImageResource(R.drawable.ic_star_select);
                star4.setImageResource(R.drawable.ic_star_select);
                star5.setImageResource(R.drawable.ic_star_select);
                openRate();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a mail chooser, closes the dialog, then finishes the host activity. TAG_SHOW_RATE stays
     * unset.
     */
    public void exitRate() {
        FlurryAgent.logEvent("exit rate");
        FBTracker.logMe(mActivity, "Rate", "exit rate");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Review For PDF Reader");
        mActivity.startActivity(Intent.createChooser(emailIntent, null));
        dismiss();
        mActivity.finish();
    }

    /**
     * Marks TAG_SHOW_RATE as enabled after opening the store page, so every later showRate call
     * returns at once.
     */
    public void openRate() {
        FlurryAgent.logEvent("open rate");
        FBTracker.logMe(mActivity, "Rate", "open rate");
        Utils.launcherMarket(getContext(), getContext().getPackageName());
        SettingPreferencesUtil.setTagEnable(getContext(), TAG_SHOW_RATE, true);
        dismiss();
        mActivity.finish();
    }


    /**
     * Once TAG_SHOW_RATE is set, the early return also stops the counter in isShowRate from
     * growing. Any exception thrown while building or showing the dialog is printed and swallowed,
     * so the caller goes on.
     */
    public static void showRate(Activity context) {
        if (SettingPreferencesUtil.isTagEnable(context, TAG_SHOW_RATE, false))
            return;
        if (isShowRate(context)) {
            try {
                new DialogRateApp(context).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void showRateBackPressed(Activity context) {
        // The counter under MORE_APP_READER counts back presses. With values 0, 1 and 2 the
        // activity finishes and the count grows. At 3, if the named package is not installed,
        // DialogMoreApp2 is shown and the count resets to 0, and the activity is left open.
        if (!Utils.checkInstalled("com.docsoft.pdfreader.pdfviewer.editor", context)
                && SharedPreferencesUtil.getTagValueInt(context, "MORE_APP_READER", 0) == 3) {
            // Show more app

            new DialogMoreApp2(context).show();
            SharedPreferencesUtil.setTagValueInt(context, "MORE_APP_READER", 0);
        } else {
            SharedPreferencesUtil.setTagValueInt(context, "MORE_APP_READER", SharedPreferencesUtil.getTagValueInt(context, "MORE_APP_READER", 0) + 1);
            context.finish();
        }
    }

    /**
     * Increments and saves the count on every call, whether or not it returns true. This gives
     * true on the 1st call and on calls 6, 12, 18 and so on. For example, a stored 5 becomes 6,
     * and 6 % 6 == 0, so the dialog shows.
     */
    private static boolean isShowRate(Context context) {
        int currentCount = SettingPreferencesUtil.getTagValueInt(context, TAG_COUNT_SHOW_RATE, 0);
        currentCount += 1;
        SettingPreferencesUtil.setTagValueInt(context, TAG_COUNT_SHOW_RATE, currentCount);
        Log.e("RATE", "isShowRate: " + SettingPreferencesUtil.getTagValueInt(context, TAG_COUNT_SHOW_RATE, 0));
        if (currentCount == 1)
            return true;
        return currentCount % 6 == 0;
    }
}
