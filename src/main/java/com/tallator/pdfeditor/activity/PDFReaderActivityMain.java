/*
 * Opens a PDF through BaseActivity's document view and adds in-app purchase, outline and share
 * features around it. onCreate registers this activity in Const before the base setup runs. It
 * then creates the billing processor and a shared purchase dialog in Ads, shows a loading ad, and
 * records fileInfo as a recent file when the base setup has set it. The options menu works on
 * inherited state (fileInfo, mDocView, core, searchView, mFlatOutline) to toggle favorite and
 * scroll direction, jump to pages, show the outline, share the file and start the remove-ads
 * purchase. The billing callbacks relaunch the app after a purchase or close the dialog on error.
 */
package com.tallator.pdfeditor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.artifex.mupdf.viewer.OutlineActivity;
import com.tallator.pdfeditor.Const;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.ads_center.Ads;
import com.tallator.pdfeditor.database.RealmManager;
import com.tallator.pdfeditor.dialog.DialogGoToPage;
import com.tallator.pdfeditor.dialog.DialogIAP;
import com.tallator.pdfeditor.dialog.DialogProperties;
import com.tallator.pdfeditor.dialog.DialogRateApp;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.utils.SettingPreferencesUtil;
import com.tallator.pdfeditor.utils.SharedPreferencesUtil;

public class PDFReaderActivityMain extends BaseActivity implements BillingProcessor.IBillingHandler{
    /**
     * Created in onCreate. Both the purchase dialog's OK button and the remove-ads menu item start
     * purchases of MainActivity.PRODUCT_ID through it.
     */
    private BillingProcessor bp;
    private MenuItem itemFavorite;

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Set before super.onCreate, so the slot already points here while BaseActivity's setup
        // runs.
        Const.setAppActivity(PDFReaderActivityMain.this);
        super.onCreate(savedInstanceState);
        bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        bp.initialize();
        // Ads.dialogIAP is static, so the newest activity's dialog and listener replace any
        // earlier ones; onBillingError later dismisses this same instance.
        Ads.dialogIAP = new DialogIAP(this);
        Ads.dialogIAP.setListener(new DialogIAP.CommucationDialogIAP() {
            @Override
            public void clickDismiss() {
                Log.e("pdf10", "clickDismiss");
                // Each dismissal raises the stored MAX_TO_IAP count by one, starting from 3 when
                // it is unset: the first dismissal stores 4, the next 5.
                SharedPreferencesUtil.setTagValueInt(PDFReaderActivityMain.this, "MAX_TO_IAP", SharedPreferencesUtil.getTagValueInt(PDFReaderActivityMain.this, "MAX_TO_IAP", 3)+1);
            }

            @Override
            public void clickOK() {
                Log.e("pdf10", "click ok dialog remove ads");
                Ads.dialogIAP.dismiss();
                // The dialog is closed before the purchase flow starts; the outcome arrives in
                // onProductPurchased or onBillingError.
                bp.purchase(PDFReaderActivityMain.this, MainActivity.PRODUCT_ID);
            }
        });
        Log.e("test", "it PDFReaderActivityMain!!!!");

        Ads.loadAndShowLoading("las_view_pdf", this,false);

        // Marks the file as recent with a timestamp in whole seconds. It keeps the image value of
        // any record stored for this path, or 0 if there is none, before saving.
        if (fileInfo != null) {
            fileInfo.setTimeAdd(System.currentTimeMillis() / 1000);
            fileInfo.setType(FileInfo.TYPE_RECENT);

            FileInfo temp = RealmManager.getInstance(this).getFileInfo(fileInfo.getPath());
            fileInfo.setImage(temp == null ? 0: temp.getImage());

            RealmManager.getInstance(this).addItemPDF(fileInfo);
        }
    }

    private void goToPage() {
        final DialogGoToPage dialogGoToPage = new DialogGoToPage(this);
        dialogGoToPage.OkButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The typed page number counts from 1, the view index from 0. Non-numeric
                    // input is ignored, and the dialog closes either way.
                    mDocView.setDisplayedViewIndex(Integer.parseInt(dialogGoToPage.getPage()) - 1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                dialogGoToPage.dismiss();
            }
        }).CancelButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGoToPage.dismiss();
            }
        }).build().show();
    }

    private void showProperties() {
        // Returns without showing a dialog when no file was loaded.
        if (fileInfo == null) {
            return;
        }
        final DialogProperties dialogProperties = new DialogProperties(this, fileInfo);
        dialogProperties.OkButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogProperties.dismiss();
            }
        }).build().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdf_reader_libs, menu);
        if (fileInfo != null) {
            boolean isFavoritePDF = RealmManager.getInstance(this).checkFavoritePDF(fileInfo);
            itemFavorite = menu.findItem(R.id.menu_act_pdf_reader__favorite);
            itemFavorite.setIcon(isFavoritePDF ? R.drawable.ic_favorite : R.drawable.ic_favorite_none);
        }
        // The stored flag is applied to the view on every menu build: true means vertical, so
        // horizontal scrolling is turned off. The title names the other mode, the one a click
        // switches to.
        boolean enable = SettingPreferencesUtil.isTagEnable(this, "KEY_ENABLE_VERTICAL_MODE");
        MenuItem itemVModle = menu.findItem(R.id.menu_act_pdf_reader__orientation_mode);
        if (mDocView != null) {
            mDocView.setHorizontalScrolling(!enable);
        }

        itemVModle.setTitle(enable ? "Horizontal mode" : "Vertical mode");

        // Init search item
        searchView.setMenuItem(menu.findItem(R.id.menu_act_pdf_reader__search));

        // The outline item is hidden only when core reports no outline. Without a core, or when
        // hasOutline throws, the item keeps its inflated visibility.
        if (core != null) {
            // show outline
            MenuItem itemOutline = menu.findItem(R.id.menu_act_pdf_reader__outline);
            try {
                itemOutline.setVisible(core.hasOutline());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // show remove ads
        MenuItem itemRemoveAds = menu.findItem(R.id.menu_act_pdf_reader__remove_ads);
        // Once ads are removed the item is hidden, though its click listener is still attached
        // below.
        if (Ads.REMOVE_ADS_ENB) {
            itemRemoveAds.setVisible(false);
        }
        itemRemoveAds.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                bp.purchase(PDFReaderActivityMain.this, MainActivity.PRODUCT_ID);
                // Returning false lets the click also reach onOptionsItemSelected, which has no
                // case for this item and passes it to super.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_act_pdf_reader__favorite:
                if (fileInfo != null) {
                    boolean isFavoritePDF = RealmManager.getInstance(this).checkFavoritePDF(fileInfo);
                    if (isFavoritePDF) {
                        itemFavorite.setIcon(R.drawable.ic_favorite_none);
                        fileInfo.setType(FileInfo.TYPE_FAVORITE);
                        RealmManager.getInstance(this).removeFavoritePDF(fileInfo);
                        Toast.makeText(this, "PDF Was remove to favorite", Toast.LENGTH_SHORT).show();
                    } else {
                        itemFavorite.setIcon(R.drawable.ic_favorite);
                        fileInfo.setTimeAdd(System.currentTimeMillis() / 1000);
                        fileInfo.setType(FileInfo.TYPE_FAVORITE);
                        RealmManager.getInstance(this).addItemPDF(fileInfo);
                        Toast.makeText(this, "PDF Was added to favorite", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.menu_act_pdf_reader__move_to_first:
                mDocView.setDisplayedViewIndex(0);
                return true;
            case R.id.menu_act_pdf_reader__properties:
                showProperties();
                return true;
            case R.id.menu_act_pdf_reader__go_to_page:
                goToPage();
                return true;
            case R.id.menu_act_pdf_reader__outline:
                // The outline is fetched from core once and cached in mFlatOutline. If core
                // returns null, nothing opens and the next click asks again.
                if (mFlatOutline == null) {
                    mFlatOutline = core.getOutline();
                }
                if (mFlatOutline != null) {
                    Intent intent = new Intent(this, OutlineActivity.class);
                    Bundle bundle = new Bundle();
                    // OutlineActivity receives the current view index and the outline. It is
                    // started with request code 0, so its result comes back through
                    // onActivityResult.
                    bundle.putInt("POSITION", mDocView.getDisplayedViewIndex());
                    bundle.putSerializable("OUTLINE", mFlatOutline);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }
                return true;
            case R.id.menu_act_pdf_reader__orientation_mode:
                // Flips the flag. The new value is the inverse of the old one, and horizontal
                // scrolling is the inverse of the new value, which is why the old value is passed.
                // Example: the flag is false before the click, so it is stored as true, horizontal
                // scrolling goes off and the title reads "Horizontal mode".
                boolean enable = SettingPreferencesUtil.isTagEnable(this, "KEY_ENABLE_VERTICAL_MODE");
                SettingPreferencesUtil.setTagEnable(this, "KEY_ENABLE_VERTICAL_MODE", !enable);
                mDocView.setHorizontalScrolling(enable);
                item.setTitle(enable ? "Vertical mode" : "Horizontal mode");
                return true;
            case R.id.menu_act_pdf_reader__share:
                try {
                    // A null fileInfo, or any failure while building or starting the chooser, is
                    // caught and logged, so the item then does nothing.
                    Uri uri = Uri.fromFile(fileInfo.getFile());
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("application/pdf");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(sharingIntent, "Share File"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses go only to the rate-app call.
        DialogRateApp.showRateBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared slot only if it still points here, so a newer registered activity
        // keeps its entry.
        if (Const.getAppActivity() == this) {
            Const.setAppActivity(null);
        }
    }


    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Starts the app's launch intent with FLAG_ACTIVITY_CLEAR_TOP and finishes this reader
        // after a purchase.
        Toast.makeText(this, "Thank you!", Toast.LENGTH_LONG).show();
        Intent i = getBaseContext().getPackageManager().
                getLaunchIntentForPackage( getBaseContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        try {
            // Any exception from dismissing the shared dialog is caught and logged, so the
            // callback itself does not fail.
            Ads.dialogIAP.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingInitialized() {

    }
}
