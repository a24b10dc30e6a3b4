/*
 * Loads the stored recent entries from the Realm store, copies them in reverse order into
 * listFilePDF, and shows them in a two-column RecyclerView grid. Each updateListPDF call clears
 * the list and runs the whole load again, replacing the adapter.
 */
package com.tallator.pdfeditor.partial;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.build.gate.Utils;
import com.tallator.pdfeditor.adapter.RcvPDFAdapter;
import com.tallator.pdfeditor.database.RealmManager;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.utils.Constans;

import java.util.List;

public class RecentPDFPartial extends BaseListPDFPartial {
    public RecentPDFPartial(Context context) {
        super(context);
    }

    @Override
    public void setLVFilePDF() {
        // Clearing first stops a reload from appending the same entries again.
        listFilePDF.clear();
        List<FileInfo> listPDF = RealmManager.getInstance(mContext).getAllItemPDF(FileInfo.TYPE_RECENT);
        // Iterating from the last index to zero reverses the stored order. For example, stored [X,
        // Y] is shown as [Y, X].
        for (int i = listPDF.size() - 1; i >= 0; i--) {
            FileInfo itemRealm = listPDF.get(i);
            FileInfo setFileInfo = new FileInfo();
            // copy the stored item into a plain FileInfo, newest first
            setFileInfo.setType(itemRealm.getType());
            // The double size is turned into text, so 2.0 becomes "2.0".
            setFileInfo.setSize(itemRealm.getSizeDouble() + "");

            setFileInfo.setTimeAdd(itemRealm.getTimeAdd());
            setFileInfo.setDate(itemRealm.getDate());
            setFileInfo.setName(itemRealm.getName());
            setFileInfo.setPath(itemRealm.getPath());

            listFilePDF.add(setFileInfo);
        }
        rcvAdapter = new RcvPDFAdapter(listFilePDF, rcvPDF, Utils.getID(Constans.activity, "native_id"));
        rcvPDF.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcvPDF.setAdapter(rcvAdapter);


    }

    @Override
    public void updateListPDF() {
        setLVFilePDF();
    }
}
