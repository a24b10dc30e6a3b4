package com.tallator.pdfeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and numbers kept in the app's shared preferences.
 */
public class SettingPreferencesUtil {
    private static final String PREFERENCES_NAME = "pdf_reader_setting";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isTagEnable(Context context, String tag) {
        return isTagEnable(context, tag, false);
    }

    public static boolean isTagEnable(Context context, String tag, boolean defaultValue) {
        return getPreferences(context).getBoolean(tag, defaultValue);
    }

    public static void setTagEnable(Context context, String tag, boolean enable) {
        getPreferences(context).edit().putBoolean(tag, enable).apply();
    }

    public static int getTagValueInt(Context context, String tag, int defaultValue) {
        return getPreferences(context).getInt(tag, defaultValue);
    }

    public static void setTagValueInt(Context context, String tag, int value) {
        getPreferences(context).edit().putInt(tag, value).apply();
    }

    public static long getTagValueLong(Context context, String tag, long defaultValue) {
        return getPreferences(context).getLong(tag, defaultValue);
    }

    public static void setTagValueLong(Context context, String tag, long value) {
        getPreferences(context).edit().putLong(tag, value).apply();
    }
}
