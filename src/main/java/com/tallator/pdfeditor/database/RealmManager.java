/*
 * Keeps one Realm instance behind a lazily created singleton and stores and queries FileInfo
 * records by their Path and type fields. The first getInstance call initializes Realm with its
 * context and opens the default instance; later calls reuse it and ignore their context. Writes go
 * through executeTransaction, and the reads return RealmResults tied to mRealm, so callers stay on
 * the thread that opened it.
 */
package com.tallator.pdfeditor.database;

import android.content.Context;

import com.tallator.pdfeditor.model.FileInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class RealmManager {
    private Realm mRealm;

    public Realm getRealm() {
        return mRealm;
    }

    public void setRealm(Realm realm) {
        mRealm = realm;
    }

    private static RealmManager mRealmManager;

    public RealmManager(Context context) {
        Realm.init(context);
        mRealm = Realm.getDefaultInstance();
    }

    public static RealmManager getInstance(Context context) {
        if (mRealmManager == null) {
            mRealmManager = new RealmManager(context);
        }
        return mRealmManager;
    }

    /**
     * copyToRealmOrUpdate overwrites a stored FileInfo that has the same primary key instead of
     * adding a second copy.
     */
    public void addItemPDF(final FileInfo fileInfo) {
       mRealm.executeTransaction(new Realm.Transaction() {
           @Override
           public void execute(Realm realm) {
               mRealm.copyToRealmOrUpdate(fileInfo);
           }
       });
    }

    /**
     * The strings type and Path must match FileInfo's field names exactly, so renaming those
     * fields means changing every query here.
     */
    public List<FileInfo> getAllItemPDF(int type) {
        mRealm.beginTransaction();
        List<FileInfo> listPDF = mRealm.where(FileInfo.class).equalTo("type", type).findAll();
        mRealm.commitTransaction();
        return listPDF;
    }

    /**
     * Returns true when at least one record has this path and TYPE_FAVORITE; the same path stored
     * under another type does not count.
     */
    public boolean checkFavoritePDF(FileInfo fileInfo) {
        mRealm.beginTransaction();
        List<FileInfo> listPDF = mRealm.where(FileInfo.class).equalTo("Path", fileInfo.getPath()).equalTo("type", FileInfo.TYPE_FAVORITE).findAll();
        mRealm.commitTransaction();
        if (listPDF.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Deletes every favorite record for the path, so duplicates all go, and a path with no match
     * leaves the database unchanged.
     */
    public void removeFavoritePDF(final FileInfo fileInfo) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<FileInfo> result = realm.where(FileInfo.class).equalTo("Path", fileInfo.getPath()).equalTo("type", FileInfo.TYPE_FAVORITE).findAll();
                result.deleteAllFromRealm();
            }
        });
    }

    /**
     * The argument is matched against Path with no type filter; the first match is returned, or
     * null when there is none.
     */
    public FileInfo getFileInfo(String fileName) {
        mRealm.beginTransaction();
        List<FileInfo> listPDF = mRealm.where(FileInfo.class).equalTo("Path", fileName).findAll();
        mRealm.commitTransaction();
        if (listPDF.size() == 0) {
            return null;
        } else {
            return listPDF.get(0);
        }
    }
}
