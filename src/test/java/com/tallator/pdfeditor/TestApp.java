/*
 * Shared test helpers. reset prepares Realm, the Ads static state, AsyncTask execution and
 * permissions, so tests call it in @Before before using the app. pdf writes fixture files with
 * PDFBox. rows, menu, tap, shownPage and swipe drive real views, and most of them idle the main
 * looper so posted work has run before state is read.
 */
package com.tallator.pdfeditor;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.artifex.mupdf.viewer.ReaderView;
import com.tallator.pdfeditor.pdfhelper.PageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tallator.pdfeditor.ads_center.Ads;
import com.tallator.pdfeditor.database.RealmManager;
import com.tallator.pdfeditor.partial.FavoritePDFPartial;
import com.tallator.pdfeditor.partial.ManagerPDFPartial;
import com.tallator.pdfeditor.partial.RecentPDFPartial;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a fresh app state (storage, records, permission) and PDFs written with PDFBox.
 */
public class TestApp {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Empties external storage and the records the app kept in earlier tests of this JVM. */
    public static File reset(boolean grantStorage) {
        Application app = app();
        // Realm.init must come before getDefaultInstance; the manager is then given that instance
        // so its queries run against it.
        Realm.init(app);
        RealmManager.getInstance(app).setRealm(Realm.getDefaultInstance());
        // Ads keeps this dialog in a static field, which outlives a single test, so it is cleared
        // here.
        Ads.progressDialog = null;
        // Runnable::run as executor makes each AsyncTask run on the calling thread, so its work is
        // done when the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (grantStorage) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        return storage;
    }

    /** Writes a PDF with one page for each text; with outline, one outline entry for each page. */
    public static File pdf(File file, boolean outline, String... pageTexts) throws IOException {
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            // The outline is always built but attached to the catalog only when outline is true.
            PDDocumentOutline documentOutline = new PDDocumentOutline();
            for (String text : pageTexts) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    // Text starts 72 points from the left and 700 from the bottom, near the top of
                    // PDFBox's default Letter page of 612 by 792.
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
                PDOutlineItem item = new PDOutlineItem();
                // For pageTexts "alpha", "beta", "gamma" the titles are "Chapter alpha" to
                // "Chapter gamma", each pointing at its own page.
                item.setTitle("Chapter " + text);
                item.setDestination(page);
                documentOutline.addLast(item);
            }
            if (outline) {
                document.getDocumentCatalog().setDocumentOutline(documentOutline);
            }
            document.save(file);
        }
        return file;
    }

    /** The name and detail of each row the main screen's current page shows. */
    public static List<String> rows(View root) {
        ViewPager pager = root.findViewById(R.id.pager_act_main);
        // Current item 0, 1 or 2 picks manager, recent or favorite; any other index throws. If no
        // pager child matches, page stays null and the next line throws; if several match, the
        // last wins.
        Class<?> pageClass = new Class<?>[]{ManagerPDFPartial.class, RecentPDFPartial.class, FavoritePDFPartial.class}[pager.getCurrentItem()];
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pageClass.isInstance(pager.getChildAt(i))) {
                page = pager.getChildAt(i);
            }
        }
        RecyclerView list = page.findViewById(R.id.rcv_manager_pdf_view);
        // Idles a full second so delayed list loading has run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Lays the list out at 1080 by 4000 so it creates row views; only rows that fit are
        // children, so rows past 4000 pixels are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads as "name | detail".
            rows.add(((TextView) row.findViewById(R.id.tv_item_pdf__name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_item_pdf__detail)).getText());
        }
        return rows;
    }

    /** The options menu of the activity's toolbar, once the activity has filled it. */
    public static Menu menu(android.app.Activity activity, int toolbarId) {
        // The menu is filled by work posted to the main thread, so the looper runs before the menu
        // is read.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) activity.findViewById(toolbarId)).getMenu();
    }

    /** Taps a menu item as a user would, then lets the main thread run. */
    public static void tap(Menu menu, int itemId) {
        // performIdentifierAction with flags 0 runs the item as a click would.
        menu.performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The page the reader shows, once it is rendered; -1 while it is blank. */
    public static int shownPage(ReaderView reader) {
        ShadowLooper.idleMainLooper();
        // A fixed 600 by 800 size; the second idle lets rendering posted after layout finish.
        reader.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        reader.layout(0, 0, 600, 800);
        ShadowLooper.idleMainLooper();
        PageView page = (PageView) reader.getSelectedView();
        // The PageView's first child is the image of the rendered page; with no drawable yet the
        // result is -1.
        return ((ImageView) page.getChildAt(0)).getDrawable() == null ? -1 : page.getPage();
    }

    /** A finger moving from one point to another over the view. */
    public static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        // Only DOWN at time 0 and UP at 100 ms are sent, with no MOVE between them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
