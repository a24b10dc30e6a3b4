/*
 * Robolectric tests for the screens outside the two readers: the cropper, the remove-ads purchase
 * dialog, ad placements and loading, and the theme screen. Every test starts from
 * TestApp.reset(true), which grants storage permissions and gives the external storage root that
 * file paths are built under. The cropper tests share startCrop, which writes the source image and
 * waits for it to load. The ads tests read static state on Ads directly, so they depend on the
 * activity set up just before to have prepared it.
 */
package com.tallator.pdfeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import com.tallator.AdConfig;
import com.tallator.pdfeditor.activity.CroperActivity;
import com.tallator.pdfeditor.activity.MainActivity;
import com.tallator.pdfeditor.activity.PDFReaderActivityMain;
import com.tallator.pdfeditor.activity.ThemeSettingActivity;
import com.tallator.pdfeditor.ads_center.Ads;
import com.tallator.pdfeditor.ads_center.FbNative;
import com.tallator.pdfeditor.ads_center.FbNativePage;
import com.tallator.pdfeditor.ads_center.OnLoadAdListenner;
import com.tallator.pdfeditor.utils.SharedPreferencesUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private File storage;

    @Before
    public void setUp() {
        storage = TestApp.reset(true);
    }

    /**
     * Writes a 40 by 30 JPEG at the temp path, opens the cropper and waits for the image to
     * appear; the width check of 40 proves this file, not another, was loaded.
     */
    private CroperActivity startCrop() throws Exception {
        File image = new File(storage, "Pictures/.pdf_temp/pdf_temp.jpg");
        // The folder must exist before ImageIO can create the file in it.
        image.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
        CroperActivity activity = Robolectric.buildActivity(CroperActivity.class).setup().get();
        CropImageView view = activity.findViewById(R.id.cropImageView);
        // Loading is asynchronous, so this polls at most 200 times with a 10 ms sleep and a main
        // looper idle each time, about 2 seconds; if the drawable never arrives, the cast below
        // gives null and getBitmap throws instead of hanging.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        return activity;
    }

    @Test
    public void cropWritesCroppedImageBackWithResultOk() throws Exception {
        CroperActivity activity = startCrop();
        ((CropImageView) activity.findViewById(R.id.cropImageView)).setCropRect(new Rect(5, 5, 25, 15));

        // The crop rect set above spans 5 to 25 by 5 to 15, so the file written back over the same
        // temp path should be 20 by 10 pixels.
        activity.findViewById(R.id.btn_crop).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        BufferedImage written = ImageIO.read(new File(storage, "Pictures/.pdf_temp/pdf_temp.jpg"));
        assertEquals(20, written.getWidth());
        assertEquals(10, written.getHeight());
    }

    @Test
    public void cancelEndsCropWithNoResult() throws Exception {
        CroperActivity activity = startCrop();

        // The id is used as it stands in the layout.
        activity.findViewById(R.id.btn_cancle).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeAdsDialogAsksBillingAndStaysUnpaidUntilPurchaseCallback() throws Exception {
        // The reader is set up first; the test then drives Ads.dialogIAP, the static dialog, from
        // that state.
        File pdf = TestApp.pdf(new File(storage, "Download/a.pdf"), false, "a");
        Intent open = new Intent(TestApp.app(), PDFReaderActivityMain.class).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(pdf));
        PDFReaderActivityMain reader = Robolectric.buildActivity(PDFReaderActivityMain.class, open).setup().get();

        // With the dismiss listener removed, the counter change checked below comes from
        // cancelling alone.
        Ads.dialogIAP.setOnDismissListener(null);
        // MAX_TO_IAP reads as its default of 3 before any cancel; cancelling once raises it to 4.
        assertEquals(3, SharedPreferencesUtil.getTagValueInt(reader, "MAX_TO_IAP", 3));
        Ads.dialogIAP.show();
        Ads.dialogIAP.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(4, SharedPreferencesUtil.getTagValueInt(reader, "MAX_TO_IAP", 3));
        Ads.dialogIAP.show();
        // Pressing OK closes the dialog, but ads stay enabled and the remove-ads menu item stays
        // visible, because nothing is paid until the purchase callback arrives.
        Ads.dialogIAP.findViewById(R.id.btn_ok_iap).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Ads.dialogIAP.isShowing());
        assertFalse(Ads.REMOVE_ADS_ENB);
        assertTrue(TestApp.menu(reader, R.id.toolbar_act_base_reader).findItem(R.id.menu_act_pdf_reader__remove_ads).isVisible());

        // Simulates the billing callback with null details: it must toast a thank-you, restart
        // MainActivity with CLEAR_TOP set and finish the reader.
        reader.onProductPurchased(MainActivity.PRODUCT_ID, null);
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(reader).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void adsRegisterPlacementsAndLoadingDialogClosesWhenAdConfigAnswers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AdConfig.getPlacements().keySet().containsAll(java.util.Arrays.asList("start_app", "las_view_pdf", "default")));

        // The loading dialog shows at once and is gone after one main looper idle, when AdConfig
        // has answered.
        Ads.loadAndShowLoading("las_view_pdf", activity, true);
        assertTrue(Ads.progressDialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(Ads.progressDialog.isShowing());

        // A one-element array lets the anonymous listener record the call.
        final boolean[] failed = {false};
        new FbNative(activity, new OnLoadAdListenner() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onError() {
                failed[0] = true;
            }
        }).showNativeAd();
        // No idle runs between showNativeAd and this check, so onError must be called during
        // showNativeAd.
        assertTrue(failed[0]);
        // FbNativePage must hold the application context, not the activity passed in.
        assertSame(activity.getApplicationContext(), FbNativePage.getInstance(activity, true).getContext());
    }

    @Test
    public void themeSettingOpens() {
        ActivityController<ThemeSettingActivity> controller = Robolectric.buildActivity(ThemeSettingActivity.class).setup();
        assertFalse(controller.get().isFinishing());
    }
}
