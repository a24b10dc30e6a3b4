package com.tallator.pdfeditor.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.tallator.pdfeditor.model.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * PDF files under external storage: listing, finding by name, renaming and media scanning.
 */
public class FileUtils {
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static ArrayList<FileInfo> getPdfFileList(Context context) {
        ArrayList<FileInfo> list = new ArrayList<>();
        addPdfFiles(Environment.getExternalStorageDirectory(), list);
        return list;
    }

    private static void addPdfFiles(File folder, ArrayList<FileInfo> list) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addPdfFiles(file, list);
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                list.add(FileInfo.getInstanceFromUrl(file.getPath()));
            }
        }
    }

    public static File searchFileInFolder(String name) {
        return searchFileInFolder(Environment.getExternalStorageDirectory(), name);
    }

    private static File searchFileInFolder(File folder, String name) {
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            File found = file.isDirectory() ? searchFileInFolder(file, name) : (file.getName().equals(name) ? file : null);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Renames the file within its folder and returns the file under its new name.
     */
    public static File rename(Context context, File file, String newName) {
        File renamed = new File(file.getParentFile(), newName);
        if (file.renameTo(renamed)) {
            scanFile(context, renamed.getPath());
        }
        return renamed;
    }

    public static byte[] readBytes(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int read = in.read(chunk); read != -1; read = in.read(chunk)) {
                out.write(chunk, 0, read);
            }
            return out.toByteArray();
        }
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
