package com.tallator.pdfeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The start command (README): copies the PDFs of -Dpdf.dir into the emulated external storage,
 * grants the storage permission, starts the launcher activity the manifest names and prints the
 * rows of the main screen. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        File storage = TestApp.reset(true);
        File[] pdfs = new File(System.getProperty("pdf.dir", ".")).listFiles((dir, name) -> name.toLowerCase().endsWith(".pdf"));
        for (File pdf : pdfs == null ? new File[0] : pdfs) {
            new File(storage, Environment.DIRECTORY_DOWNLOADS).mkdirs();
            Files.copy(pdf.toPath(), new File(storage, Environment.DIRECTORY_DOWNLOADS + "/" + pdf.getName()).toPath());
        }
        Intent launcher = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Main screen rows:");
        for (String row : TestApp.rows(activity.getWindow().getDecorView())) {
            System.out.println("  " + row);
        }
    }
}
