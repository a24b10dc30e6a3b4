/*
 * Robolectric tests of PDFReaderActivity on a three-page PDF without an outline. open passes a
 * FileInfo extra and view sends ACTION_VIEW with a PDF type; both return the controller so a test
 * can close the activity with pause, stop and destroy and then check what outlasted it: the saved
 * page, the recent records, the favorite and the night mode setting. Dialog and page steps reuse
 * ReaderMainTest.goToPage and the TestApp helpers.
 */
package com.tallator.pdfeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;

import com.artifex.mupdf.viewer.ReaderView;
import com.tallator.pdfeditor.activity.PDFReaderActivity;
import com.tallator.pdfeditor.database.RealmManager;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.utils.SettingPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The second reader: a FileInfo in the "key_pdf_info" extra, or a VIEW intent from another app.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private File pdf;

    @Before
    public void setUp() throws Exception {
        File storage = TestApp.reset(true);
        pdf = TestApp.pdf(new File(storage, "Download/guide.pdf"), false, "first", "second", "third");
    }

    /**
     * Returns the controller rather than the activity so tests can run the closing lifecycle.
     */
    private ActivityController<PDFReaderActivity> open(File file) {
        Intent intent = new Intent(TestApp.app(), PDFReaderActivity.class);
        intent.putExtra(Const.KEY_PDF_INFO, FileInfo.getInstanceFromUrl(file.getPath()));
        return Robolectric.buildActivity(PDFReaderActivity.class, intent).setup();
    }

    private static ReaderView reader(Activity activity) {
        return activity.findViewById(R.id.partial_pdf_view__reader);
    }

    private static Menu menu(Activity activity) {
        return TestApp.menu(activity, R.id.toolbar_act_pdf_reader__);
    }

    @Test
    public void showsFileRecordsRecentAndReopensAtSavedPage() {
        ActivityController<PDFReaderActivity> controller = open(pdf);
        PDFReaderActivity activity = controller.get();
        assertEquals(0, TestApp.shownPage(reader(activity)));
        assertEquals(pdf.getPath(), RealmManager.getInstance(activity).getAllItemPDF(FileInfo.TYPE_RECENT).get(0).getPath());

        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__favorite);
        ReaderMainTest.goToPage(activity, "3");
        assertEquals(2, TestApp.shownPage(reader(activity)));
        // The full close sequence runs before reopening; a new activity on the same file must then
        // show index 2, not 0.
        controller.pause().stop().destroy();

        assertEquals(2, TestApp.shownPage(reader(open(pdf).get())));
    }

    /**
     * setClassName makes the intent explicit so Robolectric can build it, while keeping the
     * action, data and type another app would send.
     */
    private static ActivityController<PDFReaderActivity> view(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setClassName(TestApp.app(), PDFReaderActivity.class.getName());
        return Robolectric.buildActivity(PDFReaderActivity.class, intent).setup();
    }

    @Test
    public void viewIntentsFromAnotherAppKeepOneRecentRecordEach() throws Exception {
        File other = TestApp.pdf(new File(pdf.getParentFile(), "other.pdf"), false, "only");
        ActivityController<PDFReaderActivity> controller = view(pdf);
        assertEquals(0, TestApp.shownPage(reader(controller.get())));
        controller.pause().stop().destroy();
        // Two different files viewed and closed must leave two recent records.
        view(other).pause().stop().destroy();
        assertEquals(2, RealmManager.getInstance(controller.get()).getAllItemPDF(FileInfo.TYPE_RECENT).size());

        // Opening the first file again, now through the extra, must not add a third record: one
        // record per file, however it was opened.
        open(pdf).pause().stop().destroy();
        assertEquals(2, RealmManager.getInstance(controller.get()).getAllItemPDF(FileInfo.TYPE_RECENT).size());
    }

    @Test
    public void favoriteRemovalLastsAfterClose() {
        ActivityController<PDFReaderActivity> controller = open(pdf);
        FileInfo file = FileInfo.getInstanceFromUrl(pdf.getPath());
        TestApp.tap(menu(controller.get()), R.id.menu_act_pdf_reader__favorite);
        assertTrue(RealmManager.getInstance(controller.get()).checkFavoritePDF(file));

        // The second tap removes the favorite; the check after destroy shows the removal was kept.
        TestApp.tap(menu(controller.get()), R.id.menu_act_pdf_reader__favorite);
        controller.pause().stop().destroy();

        assertFalse(RealmManager.getInstance(controller.get()).checkFavoritePDF(file));
    }

    @Test
    public void pageMovesAndOrientationMode() {
        PDFReaderActivity activity = open(pdf).get();
        ReaderView reader = reader(activity);

        // "2" is one-based, so index 1 shows.
        ReaderMainTest.goToPage(activity, "2");
        assertEquals(1, TestApp.shownPage(reader));
        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__move_to_first);
        assertEquals(0, TestApp.shownPage(reader));

        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__orientation_mode);
        assertTrue(SettingPreferencesUtil.isTagEnable(activity, Const.KEY_ENABLE_VERTICAL_MODE));
        // An upward swipe from y 700 to 100 moves from page 0 to 1 in vertical mode.
        TestApp.swipe(reader, 300, 700, 300, 100);
        assertEquals(1, TestApp.shownPage(reader));
    }

    @Test
    public void nightModeIsKeptAndAppliedOnNextOpen() throws Exception {
        PDFReaderActivity activity = open(pdf).get();
        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__night_mode);
        assertTrue(SettingPreferencesUtil.isTagEnable(activity, Const.KEY_ENABLE_NIGHT_MODE));
        // The title text is compared as the app spells it.
        assertEquals("Disable night node", menu(activity).findItem(R.id.menu_act_pdf_reader__night_mode).getTitle().toString());

        // A second reader reads the stored setting; the overlay's private mEnable flag is read by
        // reflection to prove night mode was applied on open.
        OverlayView overlay = open(pdf).get().findViewById(R.id.partial_pdf_view__overlay);
        Field enable = OverlayView.class.getDeclaredField("mEnable");
        enable.setAccessible(true);
        assertTrue(enable.getBoolean(overlay));
    }

    @Test
    public void propertiesShowTheFile() {
        PDFReaderActivity activity = open(pdf).get();
        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__properties);

        String name = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_properties__name)).getText().toString();
        // The name line is the file_name string, a colon and the file name.
        assertEquals(activity.getString(R.string.file_name) + ": guide.pdf", name);
    }

    @Test
    public void fileThatIsNotPdfGivesMessage() throws Exception {
        File text = new File(pdf.getParentFile(), "fake.pdf");
        java.nio.file.Files.write(text.toPath(), "not a pdf".getBytes());

        PDFReaderActivity activity = open(text).get();

        // Only the toast is checked here; this test makes no claim about the activity finishing.
        assertEquals(activity.getString(R.string.cannot_open_file), ShadowToast.getTextOfLatestToast());
    }
}
