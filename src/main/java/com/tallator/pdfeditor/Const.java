package com.tallator.pdfeditor;

import android.app.Activity;

public class Const {
    public static final String KEY_PDF_INFO = "key_pdf_info";
    public static final String KEY_FAVORITE_PDF = "KEY_FAVORITE_PDF_";
    public static final String KEY_ENABLE_VERTICAL_MODE = "KEY_ENABLE_VERTICAL_MODE";
    public static final String KEY_ENABLE_NIGHT_MODE = "KEY_ENABLE_NIGHT_MODE";

    /**
     * Shared static holder for one Activity; it stays null until setAppActivity is called, and
     * every caller reads the same instance.
     */
    private static Activity appActivity;

    /**
     * @return the (possibly null) app Activity.
     */
    public static Activity getAppActivity() {
        return appActivity;
    }

    /**
     * Set the app Activity.
     *
     * @param v the Activity value to set
     */
    public static void setAppActivity(final Activity v) {
        appActivity = v;
    }
}
