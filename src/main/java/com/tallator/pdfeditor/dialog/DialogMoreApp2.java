/*
 * Promotes one hard-coded app in a dialog with three controls. The install button and the details
 * text both open that app's store listing with a different referrer tag, log the tap and dismiss.
 * The cancel image only logs and dismisses. Every show and every tap goes both to Flurry and,
 * through FBTracker, to Firebase under the Moreapp key, with the package name from Apps.getPkm in
 * the tap messages.
 */
package com.tallator.pdfeditor.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.analytics.FBTracker;
import com.tallator.pdfeditor.model.Apps;

public class DialogMoreApp2 extends Dialog {
    private Button btnInstall;
    private TextView txvMoreDetails;
    private ImageView imv_cancle;
    /**
     * Used to start the store activities and for analytics, so this should be a context that can
     * start activities.
     */
    private Context mContext;


    public DialogMoreApp2(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_more_app2);
        mContext = context;
        btnInstall = findViewById(R.id.btn_install);
        txvMoreDetails = findViewById(R.id.txv_more_details);
        imv_cancle = findViewById(R.id.imv_cancle);
        // The listeners close over this one Apps object, so calling initEvent again with another
        // Apps replaces all three listeners.
        initEvent(new Apps("com.example.pdfreader.pdfviewer.editor", "https://assets.example/Document/master/pdf_reader_app.PNG", "https://images.example/app_icon.png","The best free pdf reader & viewer used by over millions users with new style ", "PDF Reader – PDF File Viewer 2019", 0));
    }

    @Override
    public void show() {
        super.show();
        // Logged on every call, so showing the same dialog twice counts twice.
        FlurryAgent.logEvent("show more app temp2");
        FBTracker.logMe(mContext,"Moreapp","show");
    }

    public void initEvent(final Apps apps) {
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryAgent.logEvent("go to store temp2 install : " + apps.getPkm());
                FBTracker.logMe(mContext,"Moreapp","go to store temp2 install : " + apps.getPkm());
                String appPackageName = apps.getPkm();
                // The market scheme tries to open a store app first; the referrer carries
                // utm_source=more10inst with the equals sign percent-encoded as %3D.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName + "&referrer=utm_source%3Dmore10inst")));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&referrer=utm_source%3Dmore10inst")));
                }
                dismiss();

            }
        });

        // Same store flow as the install button, but tagged more10mor so the two entry points can
        // be told apart.
        txvMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryAgent.logEvent("go to store more temp2 details : " + apps.getPkm());
                FBTracker.logMe(mContext,"Moreapp","go to store more temp2 details : " + apps.getPkm());
                String appPackageName = apps.getPkm();
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName + "&referrer=utm_source%3Dmore10mor")));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&referrer=utm_source%3Dmore10mor")));
                }
                dismiss();
            }
        });

        // Closes the dialog without opening the store, after logging the cancel with the package
        // name.
        imv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlurryAgent.logEvent("cancel more app : " + apps.getPkm());
                FBTracker.logMe(mContext,"Moreapp","cancel more app : " + apps.getPkm());
                dismiss();
            }
        });
    }
}
