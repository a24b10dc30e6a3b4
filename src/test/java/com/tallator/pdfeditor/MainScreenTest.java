package com.tallator.pdfeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tallator.pdfeditor.activity.MainActivity;
import com.tallator.pdfeditor.activity.PDFReaderActivityMain;
import com.tallator.pdfeditor.database.RealmManager;
import com.tallator.pdfeditor.dialog.DialogMoreApp2;
import com.tallator.pdfeditor.dialog.DialogRateApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private File storage;
    private File report;
    private File notes;

    @Before
    public void setUp() throws Exception {
        storage = TestApp.reset(true);
        report = TestApp.pdf(new File(storage, "Download/my_report.pdf"), false, "one");
        notes = TestApp.pdf(new File(storage, "Documents/notes.pdf"), false, "two");
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> rows(Activity activity) {
        return TestApp.rows(activity.getWindow().getDecorView());
    }

    private static void search(Activity activity, String text) {
        TestApp.tap(TestApp.menu(activity, R.id.toolbar_act_main), R.id.menu_act_main__search);
        MaterialSearchView searchView = activity.findViewById(R.id.search_view_act_main);
        ((EditText) searchView.getChildAt(0)).setText(text);
    }

    private static RecyclerView firstList(Activity activity) {
        TestApp.rows(activity.getWindow().getDecorView());
        return (RecyclerView) ((ViewGroup) ((ViewPager) activity.findViewById(R.id.pager_act_main)).getChildAt(0)).findViewById(R.id.rcv_manager_pdf_view);
    }

    /** Opens the row's "more" popup and taps the item at the given position. */
    private static void popup(Activity activity, int row, int item) {
        firstList(activity).getChildAt(row).findViewById(R.id.iv_item_pdf__detail).performClick();
        ShadowLooper.idleMainLooper();
        View content = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        list.performItemClick(list.getChildAt(item), item, item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startListsEveryPdfInStorage() {
        List<String> rows = rows(start());

        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("my_report.pdf") && rows.toString().contains("notes.pdf"));
        assertTrue(rows.get(0), rows.get(0).matches(".*\\| \\d\\d/\\d\\d/\\d{4} [\\d.]+ (bytes|kb)"));
    }

    @Test
    public void listStaysEmptyUntilStoragePermissionIsGranted() {
        shadowOf(TestApp.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = start();
        assertEquals(Collections.emptyList(), rows(activity));

        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, rows(activity).size());
    }

    @Test
    public void searchFiltersInAnyCaseAndClears() {
        MainActivity activity = start();

        search(activity, "REPORT");
        assertEquals(1, rows(activity).size());
        assertTrue(rows(activity).get(0).startsWith("my_report.pdf"));
        search(activity, "");
        assertEquals(2, rows(activity).size());
    }

    @Test
    public void recentAndFavoritesShowWhatReadersRecordedAlsoAfterRestart() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        firstList(main.get()).getChildAt(0).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PDFReaderActivityMain.class.getName(), open.getComponent().getClassName());
        PDFReaderActivityMain reader = Robolectric.buildActivity(PDFReaderActivityMain.class, open).setup().get();
        TestApp.tap(TestApp.menu(reader, R.id.toolbar_act_base_reader), R.id.menu_act_pdf_reader__favorite);
        main.pause().resume();

        String opened = new File(open.getData().getPath()).getName();
        ViewPager pager = main.get().findViewById(R.id.pager_act_main);
        pager.setCurrentItem(1, false);
        assertTrue(rows(main.get()).get(0).startsWith(opened));
        search(main.get(), "zzz");
        assertEquals(0, rows(main.get()).size());
        search(main.get(), "");
        assertEquals(1, rows(main.get()).size());

        RealmManager.getInstance(TestApp.app()).setRealm(Realm.getDefaultInstance());
        MainActivity restarted = start();
        ((ViewPager) restarted.findViewById(R.id.pager_act_main)).setCurrentItem(2, false);
        assertTrue(rows(restarted).get(0).startsWith(opened));
    }

    @Test
    public void rowMenuDeleteAndDetails() {
        MainActivity activity = start();
        String first = rows(activity).get(0).split(" \\| ")[0];

        popup(activity, 0, 1);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) details.findViewById(R.id.tv_dialog_properties__name)).getText().toString().endsWith(first));

        popup(activity, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_delete__okie).performClick();
        assertFalse(new File(storage, first.equals("notes.pdf") ? "Documents/notes.pdf" : "Download/my_report.pdf").exists());
        assertEquals(1, rows(activity).size());
    }

    @Test
    public void rowMenuRenameRenamesFileAndRowOpensIt() {
        MainActivity activity = start();
        int row = rows(activity).get(0).startsWith("notes.pdf") ? 0 : 1;

        popup(activity, row, 2);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.edt_dialog_rename__name);
        assertEquals("notes.pdf", name.getText().toString());
        name.setText("minutes.pdf");
        rename.findViewById(R.id.tv_dialog_rename__okie).performClick();

        File renamed = new File(storage, "Documents/minutes.pdf");
        assertTrue(renamed.exists() && !notes.exists());
        assertTrue(rows(activity).get(row).startsWith("minutes.pdf"));
        firstList(activity).getChildAt(row).performClick();
        assertEquals(Uri.fromFile(renamed), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rowMenuShareSendsPdfWithNameAsSubject() {
        MainActivity activity = start();
        int row = rows(activity).get(0).startsWith("my_report.pdf") ? 0 : 1;

        popup(activity, row, 3);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals("my report", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Uri.fromFile(report), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreAppsListsAppsNotInstalledAndOpensWebPageWithoutStore() {
        MainActivity activity = start();
        shadowOf(TestApp.app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.docsoft.pdfreader.pdfviewer.editor"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        TestApp.tap(TestApp.menu(activity, R.id.toolbar_act_main), R.id.menu_act_main__more_app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rcv_manager_pdf_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("PDF Reader", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_more_app_name)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateDialogShowsOnFirstAndSixthStartAndStopsAfterHighRating() {
        List<Boolean> shown = new java.util.ArrayList<>();
        MainActivity activity = null;
        for (int i = 1; i <= 6; i++) {
            ShadowDialog.reset();
            activity = start();
            shown.add(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
        }
        assertEquals(Arrays.asList(true, false, false, false, false, true), shown);

        ShadowDialog.getLatestDialog().findViewById(R.id.star_5).performClick();
        assertEquals("market://details?id=com.tallator.pdfeditor", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 6; i++) {
            ShadowDialog.reset();
            start();
            assertFalse(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
        }
    }

    @Test
    public void lowRatingOpensFeedbackMail() {
        MainActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.star_2).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromReaderShowsMoreAppOnFourthBack() {
        Intent open = new Intent(TestApp.app(), PDFReaderActivityMain.class).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(notes));
        for (int i = 0; i < 3; i++) {
            PDFReaderActivityMain reader = Robolectric.buildActivity(PDFReaderActivityMain.class, open).setup().get();
            reader.onBackPressed();
            assertTrue(reader.isFinishing());
        }
        PDFReaderActivityMain reader = Robolectric.buildActivity(PDFReaderActivityMain.class, open).setup().get();
        reader.onBackPressed();

        assertFalse(reader.isFinishing());
        Dialog moreApp = ShadowDialog.getLatestDialog();
        assertTrue(moreApp instanceof DialogMoreApp2 && moreApp.isShowing());
        moreApp.findViewById(R.id.btn_install).performClick();
        assertTrue(shadowOf(reader).getNextStartedActivity().getDataString().startsWith("market://details?id=com.example.pdfreader"));
        assertFalse(moreApp.isShowing());
        assertNull(shadowOf(reader).getNextStartedActivity());
        assertNotNull(moreApp);
    }
}
