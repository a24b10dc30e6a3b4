package com.tallator.pdfeditor;

import com.tallator.pdfeditor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void startListsEveryPdfInStorage() throws Exception {
        File storage = TestApp.reset(true);
        TestApp.pdf(new File(storage, "Download/report.pdf"), false, "one");
        TestApp.pdf(new File(storage, "Documents/notes.pdf"), false, "two");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> rows = TestApp.rows(controller.get().getWindow().getDecorView());

        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("report.pdf") && rows.toString().contains("notes.pdf"));
    }
}
