package com.tallator.pdfeditor.utils;

import android.app.Activity;

/**
 * The main screen's activity, set by MainActivity and read by the list pages.
 */
public class Constans {
    public static Activity activity;
}
