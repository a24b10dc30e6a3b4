package com.tallator.pdfeditor.utils;

/**
 * The same stored preferences as SettingPreferencesUtil, under the name the ad and dialog code use.
 */
public class SharedPreferencesUtil extends SettingPreferencesUtil {
}
