/*
 * Shows one PDF in a PDFPartial view and keeps a database entry for it as a recent file. onCreate
 * takes the file either from a data Uri on the launching intent or from a serialized FileInfo
 * extra. The options menu then toggles favorite, scroll direction and night mode, and opens the
 * go-to-page and properties dialogs. fileInfo, itemFavorite and the Const activity slot are shared
 * across these methods. onCreateOptionsMenu must run before a favorite click can use itemFavorite,
 * and onDestroy writes the last viewed page back into the record.
 */
package com.tallator.pdfeditor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.tallator.pdfeditor.Const;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.ads_center.AdUtils;
import com.tallator.pdfeditor.database.RealmManager;
import com.tallator.pdfeditor.dialog.DialogGoToPage;
import com.tallator.pdfeditor.dialog.DialogProperties;
import com.tallator.pdfeditor.dialog.DialogRateApp;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.partial.PDFPartial;
import com.tallator.pdfeditor.utils.FileUtils;
import com.tallator.pdfeditor.utils.PathUtil;
import com.tallator.pdfeditor.utils.SettingPreferencesUtil;

import java.io.File;

public class PDFReaderActivity extends AppCompatActivity {
    // Init
    private Context mContext;
    private AlertDialog.Builder mAlertBuilder;

    // File info
    private FileInfo fileInfo;
    private byte buffer[] = null;
    /**
     * Assigned only in onCreateOptionsMenu when fileInfo is non-null; the favorite click checks
     * the same condition before it touches this item.
     */
    private MenuItem itemFavorite;

    // View
    private PDFPartial pdfPartial;
    private LinearLayout lnlBanner;
    private Toolbar myToolbar;
    private AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in the shared Const slot; onDestroy clears the slot only if it
        // still points here.
        Const.setAppActivity(PDFReaderActivity.this);
        setContentView(R.layout.activity_pdf_reader);
        mContext = this;

        myToolbar = findViewById(R.id.toolbar_act_pdf_reader__);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        pdfPartial = (PDFPartial) findViewById(R.id.act_pdf_reader__pdf_partial);

        // Get intent
        Uri uri = getIntent().getData();
        // A data Uri takes priority over the FileInfo extra. The view is shown from the Uri at
        // once, while fileInfo is resolved only for the menu, the media scan and the save in
        // onDestroy.
        if (uri != null) {
            pdfPartial.showPDFView(uri);
            Log.e("XXX", "onCreate: " + uri.getPath() );
            Log.e("XXX", "onCreate: " + Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + FileUtils.getFileName(uri.getPath()) );
            try {
                // PathUtil turns the Uri into a file path. If that throws, the file name from the
                // Uri path is looked up with FileUtils.searchFileInFolder. When that also finds
                // nothing, fileInfo stays null, so favorite, scanning and saving are skipped while
                // the PDF still shows.
                fileInfo = FileInfo.getInstanceFromUrl(PathUtil.getPath(this, uri));
            } catch (Exception e) {
                File file = FileUtils.searchFileInFolder(FileUtils.getFileName(uri.getPath()));
                if (file != null) {
                    fileInfo = FileInfo.getInstanceFromUrl(file.getPath());
                }
                e.printStackTrace();
            }
        } else {
            try {
                // Any failure here is caught and leaves the view empty. A missing "key_pdf_info"
                // extra, for example, leaves fileInfo null, and setTimeAdd then throws.
                fileInfo = (FileInfo) getIntent().getSerializableExtra("key_pdf_info");
                // The time is stored in whole seconds: 5,250 ms becomes 5.
                fileInfo.setTimeAdd(System.currentTimeMillis() / 1000);
                fileInfo.setType(FileInfo.TYPE_RECENT);

                // Reuses the image value of any record already stored for this path, or 0 if there
                // is none. Re-adding the file as recent therefore keeps the page that onDestroy
                // saved last time.
                FileInfo temp = RealmManager.getInstance(mContext).getFileInfo(fileInfo.getPath());
                fileInfo.setImage(temp == null ? 0 : temp.getImage());

                RealmManager.getInstance(mContext).addItemPDF(fileInfo);
                Log.e("Bookmark", "onCreate: " + fileInfo.getImage());

                pdfPartial.showPDFView(fileInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fileInfo != null) {
            // Runs only when a FileInfo was resolved on either path.
            FileUtils.scanFile(this, fileInfo.getPath());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdf_reader, menu);
        // Without a FileInfo the favorite item keeps its inflated icon and itemFavorite stays
        // null.
        if (fileInfo != null) {
            boolean isFavoritePDF = RealmManager.getInstance(this).checkFavoritePDF(fileInfo);
            itemFavorite = menu.findItem(R.id.menu_act_pdf_reader__favorite);
            itemFavorite.setIcon(isFavoritePDF ? R.drawable.ic_favorite : R.drawable.ic_favorite_none);
        }
        // This title names the current scroll mode, while the night-mode title below names the
        // action the item performs.
        boolean enableVModle =  SettingPreferencesUtil.isTagEnable(mContext, "KEY_ENABLE_VERTICAL_MODE");
        MenuItem itemVModle = menu.findItem(R.id.menu_act_pdf_reader__orientation_mode);
        itemVModle.setTitle(enableVModle ? "Vertical mode" : "Horizontal mode");


        boolean enableNightMode =  SettingPreferencesUtil.isTagEnable(mContext, "KEY_ENABLE_NIGHT_MODE");
        itemVModle = menu.findItem(R.id.menu_act_pdf_reader__night_mode);
        itemVModle.setTitle(enableNightMode ? "Disable night node" : "Enable night mode");
        MenuItem itemNoAd2 = menu.findItem(R.id.menu_act_pdf_reader__remove_ad_2);
        itemNoAd2.setVisible(AdUtils.isShowAd() );

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_act_pdf_reader__favorite:
                if (fileInfo != null) {
                    boolean isFavoritePDF = RealmManager.getInstance(this).checkFavoritePDF(fileInfo);
                    // Toggles the favorite. The type is set to TYPE_FAVORITE in both branches;
                    // onDestroy saves the record as TYPE_RECENT whatever it is.
                    if (isFavoritePDF) {
                        itemFavorite.setIcon(R.drawable.ic_favorite_none);
                        fileInfo.setType(FileInfo.TYPE_FAVORITE);
                        RealmManager.getInstance(mContext).removeFavoritePDF(fileInfo);
                        Toast.makeText(mContext, "PDF Was remove to favorite", Toast.LENGTH_SHORT).show();
                    } else {
                        itemFavorite.setIcon(R.drawable.ic_favorite);
                        fileInfo.setTimeAdd(System.currentTimeMillis() / 1000);
                        fileInfo.setType(FileInfo.TYPE_FAVORITE);
                        RealmManager.getInstance(mContext).addItemPDF(fileInfo);
                        Toast.makeText(mContext, "PDF Was added to favorite", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // The up button calls finish, then break falls through to super.onOptionsItemSelected
            // instead of returning true.
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_act_pdf_reader__move_to_first:
                pdfPartial.goToPage(0);
                return true;
            case R.id.menu_act_pdf_reader__properties:
                showProperties();
                return true;
            case R.id.menu_act_pdf_reader__go_to_page:
                goToPage();
                return true;
            case R.id.menu_act_pdf_reader__orientation_mode:
                // Flips the stored flag and applies the new value at once. If the flag was false
                // before the click, it becomes true, the view swipes vertically and the title
                // reads "Vertical mode", which matches what onCreateOptionsMenu shows.
                boolean enable = SettingPreferencesUtil.isTagEnable(mContext, "KEY_ENABLE_VERTICAL_MODE");
                SettingPreferencesUtil.setTagEnable(mContext, "KEY_ENABLE_VERTICAL_MODE", !enable);
                pdfPartial.setSwipeVertical(!enable);
                item.setTitle(enable ? "Horizontal mode" : "Vertical mode");
                return true;
            case R.id.menu_act_pdf_reader__night_mode:
                // Night mode uses the same flip. Its title then offers the opposite action:
                // turning night mode on shows "Disable night node".
                boolean enableNightMode =  SettingPreferencesUtil.isTagEnable(mContext, "KEY_ENABLE_NIGHT_MODE");
                SettingPreferencesUtil.setTagEnable(mContext, "KEY_ENABLE_NIGHT_MODE", !enableNightMode);
                pdfPartial.setNightMode(!enableNightMode);
                item.setTitle(enableNightMode ? "Enable night mode" : "Disable night node");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProperties() {
        final DialogProperties dialogProperties = new DialogProperties(mContext, fileInfo);
        dialogProperties.OkButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogProperties.dismiss();
            }
        }).build().show();
    }

    private void goToPage() {
        final DialogGoToPage dialogGoToPage = new DialogGoToPage(this);
        dialogGoToPage.OkButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The typed page number counts from 1, the page index from 0. Non-numeric input
                    // is ignored, and the dialog still closes.
                    pdfPartial.goToPage(Integer.parseInt(dialogGoToPage.getPage()) - 1);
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

    @Override
    public void onBackPressed() {
        // super is not called, so this method never finishes the activity itself; every back press
        // goes to the rate-app call.
        DialogRateApp.showRateBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared slot only if no newer activity has replaced it, so destroying this one
        // after another reader has registered leaves that reader's entry in place.
        if (Const.getAppActivity() == this) {
            Const.setAppActivity(null);
        }
        if (fileInfo != null) {
            // Saves the current page into the image field of the Recent record (key path + type),
            // the one the next open reads, even after "Favorite" or an open from another app.
            fileInfo.setType(FileInfo.TYPE_RECENT);
            fileInfo.setImage(pdfPartial.getCurrentPage());
            RealmManager.getInstance(mContext).addItemPDF(fileInfo);
        }
    }
}
