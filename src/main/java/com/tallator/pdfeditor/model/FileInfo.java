/*
 * A Realm-stored record of a PDF file's path, name, size string, date and list type, where the
 * path plus type forms the primary key. This lets the same file sit once in the recent list and
 * once in the favorites list. getInstanceFromUrl fills the record from the file on disk, and
 * getFileLength turns a byte count into readable text.
 */
package com.tallator.pdfeditor.model;

import android.util.Log;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;

public class FileInfo extends RealmObject implements Serializable {
    public static int TYPE_RECENT = 0;
    public static int TYPE_FAVORITE = 1;

    private String Path;
    private int type;
    @PrimaryKey
    private String key;
    private String Name;
    private String Size;
    private long date;
    private String time;
    private int image;
    private long timeAdd;

    public FileInfo() {
    }

    public long getTimeAdd() {
        return timeAdd;
    }

    public void setTimeAdd(long timeAdd) {
        this.timeAdd = timeAdd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // The key is built from the current path, so setPath must come first. If type is set
        // before path, the key holds "null" followed by the type.
        key = getPath() + type;
    }

    /**
     * Divides by 1024 at each step and picks the first unit below 1024. For example, 1536 gives kb
     * = 1.5, shown as "1.50 kb". Values below 1024 keep double formatting, so 512 shows as "512.0
     * bytes".
     */
    public static String getFileLength(double value) {
        double kb, mb, gb;
        kb = value / 1024;
        mb = kb / 1024;
        gb = mb / 1024;
        String length;
        if (value < 1024)
            length = value + " bytes";
        else if (kb < 1024)
            length = new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " kb";
        else if (mb < 1024)
            length = new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " mb";
        else
            length = new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " gb";
        return length;
    }

    public long getDate() {
        return date;
    }

    public String getName() {
        return Name;
    }

    public String getPath() {
        return Path;
    }

    public String getSize() {
        // Parses the stored size string on every call. If Size was never set or is not numeric,
        // parsing throws.
        return getFileLength(Double.parseDouble(Size));
    }

    public double getSizeDouble() {
        return Double.parseDouble(Size);
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPath(String path) {
        Path = path;
    }

    public void setSize(String size) {
        Size = size;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public File getFile() {
        return new File(getPath());
    }

    public static FileInfo getInstanceFromUrl(String path) {
        Log.e("XXXX", "getInstanceFromUrl: " + path);
        FileInfo fileInfo = new FileInfo();
        File file = new File(path);
        fileInfo.setPath(path);
        fileInfo.setName(file.getName());
        // A missing file reports a length of 0 and a lastModified of 0. Type and key are left
        // unset, so setType is still needed before saving.
        fileInfo.setSize(file.length() + "");
        fileInfo.setDate(file.lastModified());

        return fileInfo;
    }
}
