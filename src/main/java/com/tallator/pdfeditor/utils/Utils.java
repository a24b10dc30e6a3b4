package com.tallator.pdfeditor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tallator.pdfeditor.model.FileInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Utils {
    /**
     * The files whose names hold the text, in any case; null ad slots are skipped.
     */
    public static ArrayList<FileInfo> searchInList(String search, ArrayList<FileInfo> list) {
        ArrayList<FileInfo> result = new ArrayList<>();
        for (FileInfo fileInfo : list) {
            if (fileInfo != null && fileInfo.getName().toLowerCase().contains(search.toLowerCase())) {
                result.add(fileInfo);
            }
        }
        return result;
    }

    public static String getTimeFromMiliSeconds(long milliSeconds) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(milliSeconds));
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Opens the app's store page, or its web page when no store app is there.
     */
    public static void launcherMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean checkInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
