/*
 * Robolectric tests of PDFReaderActivityMain, each on a three-page PDF with an outline whose pages
 * read alpha, beta and gamma. Tests act through the toolbar menu with TestApp.tap and read the
 * result with TestApp.shownPage, which gives a zero-based page index or -1 while blank, plus Realm
 * records, dialogs and toasts. goToPage is static and shared with ReaderTest, so it has to work
 * for both reader classes.
 */
package com.tallator.pdfeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdf.viewer.OutlineActivity;
import com.artifex.mupdf.viewer.ReaderView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tallator.pdfeditor.activity.PDFReaderActivityMain;
import com.tallator.pdfeditor.database.RealmManager;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.utils.SettingPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main reader, started as a main list row starts it: ACTION_VIEW with the file's URI.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMainTest {
    private File pdf;

    @Before
    public void setUp() throws Exception {
        File storage = TestApp.reset(true);
        // Three pages give valid indices 0 to 2, and the outline flag makes the outline menu item
        // available.
        pdf = TestApp.pdf(new File(storage, "Download/book.pdf"), true, "alpha", "beta", "gamma");
    }

    private PDFReaderActivityMain open(File file) {
        Intent intent = new Intent(TestApp.app(), PDFReaderActivityMain.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(file));
        // setup runs create, start and resume, so the toolbar menu and reader view exist when this
        // returns.
        return Robolectric.buildActivity(PDFReaderActivityMain.class, intent).setup().get();
    }

    private static ReaderView reader(Activity activity) {
        return activity.findViewById(R.id.reader_view_act_base_reader);
    }

    private static Menu menu(Activity activity) {
        return TestApp.menu(activity, R.id.toolbar_act_base_reader);
    }

    @Test
    public void showsFirstPageAndRecordsRecent() {
        PDFReaderActivityMain activity = open(pdf);

        assertEquals(0, TestApp.shownPage(reader(activity)));
        // The first recent record must be this file's path.
        assertEquals(pdf.getPath(), RealmManager.getInstance(activity).getAllItemPDF(FileInfo.TYPE_RECENT).get(0).getPath());
    }

    @Test
    public void swipeTurnsPageOnItsAxisAndOrientationModeSwitchesAxis() {
        PDFReaderActivityMain activity = open(pdf);
        ReaderView reader = reader(activity);
        // This first call lays the reader out and renders it, so the swipe below reaches a view
        // that has a size.
        TestApp.shownPage(reader);

        // A leftward swipe from x 500 to 100 at a fixed y turns page 0 into page 1 in the default
        // horizontal mode.
        TestApp.swipe(reader, 500, 400, 100, 400);
        assertEquals(1, TestApp.shownPage(reader));

        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__orientation_mode);
        assertTrue(SettingPreferencesUtil.isTagEnable(activity, Const.KEY_ENABLE_VERTICAL_MODE));
        // Once vertical mode is on, the item's title offers the way back.
        assertEquals("Horizontal mode", menu(activity).findItem(R.id.menu_act_pdf_reader__orientation_mode).getTitle().toString());
        // In vertical mode the same horizontal swipe leaves page 1 shown, while the upward swipe
        // from y 700 to 100 moves to page 2.
        TestApp.swipe(reader, 500, 400, 100, 400);
        assertEquals(1, TestApp.shownPage(reader));
        TestApp.swipe(reader, 300, 700, 300, 100);
        assertEquals(2, TestApp.shownPage(reader));

        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__move_to_first);
        assertEquals(0, TestApp.shownPage(reader));
    }

    @Test
    public void goToPageShowsTheTypedPageAndIgnoresText() {
        PDFReaderActivityMain activity = open(pdf);
        ReaderView reader = reader(activity);

        // The typed number is one-based: "3" shows index 2, and "abc" leaves it at 2 while the
        // dialog still closes.
        goToPage(activity, "3");
        assertEquals(2, TestApp.shownPage(reader));
        goToPage(activity, "abc");
        assertEquals(2, TestApp.shownPage(reader));
    }

    /**
     * Picks the toolbar by reader class, opens the go-to-page dialog, types the text and presses
     * OK; the ids are those of the new-folder dialog layout, which the go-to-page dialog reuses.
     * The dialog must close whatever the text was.
     */
    static void goToPage(Activity activity, String text) {
        TestApp.tap(TestApp.menu(activity, activity instanceof PDFReaderActivityMain ? R.id.toolbar_act_base_reader : R.id.toolbar_act_pdf_reader__),
                R.id.menu_act_pdf_reader__go_to_page);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog_new_folder__name)).setText(text);
        dialog.findViewById(R.id.tv_dialog_new_folder__okie).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void outlineEntryShowsItsPage() {
        PDFReaderActivityMain activity = open(pdf);
        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__outline);
        // Robolectric records the started activity instead of running it, so the outline screen is
        // built here from the captured intent.
        Intent outlineIntent = shadowOf(activity).getNextStartedActivityForResult().intent;

        OutlineActivity outline = Robolectric.buildActivity(OutlineActivity.class, outlineIntent).setup().get();
        ListView list = outline.getListView();
        // One entry per chapter; titles come from TestApp.pdf as "Chapter " plus the page text,
        // top level so with no indent.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Chapter gamma", list.getAdapter().getItem(2).toString());
        list.performItemClick(null, 2, 2);
        // The result goes back with null data, so the page to show, 2 here, has to travel in the
        // result code set by clicking position 2.
        shadowOf(activity).receiveResult(outlineIntent, shadowOf(outline).getResultCode(), null);

        assertEquals(2, TestApp.shownPage(reader(activity)));
    }

    @Test
    public void outlineItemIsHiddenWithoutOutline() throws Exception {
        // Written with no outline, so the reader must hide the outline item.
        File plain = TestApp.pdf(new File(pdf.getParentFile(), "plain.pdf"), false, "one");
        assertFalse(menu(open(plain)).findItem(R.id.menu_act_pdf_reader__outline).isVisible());
    }

    @Test
    public void searchMovesToNextPageHoldingTextOrSaysNone() {
        PDFReaderActivityMain activity = open(pdf);
        MaterialSearchView searchView = activity.findViewById(R.id.search_view_act_base_reader);
        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__search);
        // The search text field is the first child of the search view.
        EditText field = (EditText) searchView.getChildAt(0);

        // Upper-case "GAMMA" finds the lower-case "gamma" on the third page, since the search
        // ignores case.
        field.setText("GAMMA");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, TestApp.shownPage(reader(activity)));

        // A text on no page gives the not-found toast and keeps page 2.
        field.setText("omega");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.text_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestApp.shownPage(reader(activity)));
    }

    @Test
    public void favoriteAddsAndRemoves() {
        PDFReaderActivityMain activity = open(pdf);
        FileInfo file = FileInfo.getInstanceFromUrl(pdf.getPath());

        // Each tap toggles the favorite record, so two taps add then remove it.
        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__favorite);
        assertTrue(RealmManager.getInstance(activity).checkFavoritePDF(file));
        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__favorite);
        assertFalse(RealmManager.getInstance(activity).checkFavoritePDF(file));
    }

    @Test
    public void propertiesAndShare() {
        PDFReaderActivityMain activity = open(pdf);

        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__properties);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String path = ((TextView) dialog.findViewById(R.id.tv_dialog_properties__path)).getText().toString();
        // The path line may carry a label before the path, so only its end is compared.
        assertTrue(path, path.endsWith(pdf.getPath()));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_properties__size)).getText().toString().endsWith("kb"));

        TestApp.tap(menu(activity), R.id.menu_act_pdf_reader__share);
        // Share starts a chooser; the send intent sits in its EXTRA_INTENT and must carry the PDF
        // type and the file URI as stream.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fileThatIsNotPdfGivesMessageAndCloses() throws Exception {
        File text = new File(pdf.getParentFile(), "fake.pdf");
        // Plain text under a .pdf name, so the reader must toast cannot_open_file and finish.
        java.nio.file.Files.write(text.toPath(), "not a pdf".getBytes());

        PDFReaderActivityMain activity = open(text);

        assertEquals(activity.getString(R.string.cannot_open_file), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
