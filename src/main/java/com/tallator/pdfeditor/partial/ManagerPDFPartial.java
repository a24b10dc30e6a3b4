/*
 * Lists the PDF files that FileUtils finds on the device in a two-column grid. On API 23 and above
 * the files are loaded only if read-storage permission is already granted. Without it nothing is
 * shown and rcvAdapter stays null, so a later updateListPDF retries the full setup. Below API 23,
 * loading runs inside a try block that logs any failure.
 */
package com.tallator.pdfeditor.partial;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;

import com.build.gate.Utils;
import com.tallator.pdfeditor.adapter.RcvPDFAdapter;
import com.tallator.pdfeditor.utils.Constans;
import com.tallator.pdfeditor.utils.FileUtils;

public class ManagerPDFPartial extends BaseListPDFPartial {

    public ManagerPDFPartial(Context context) {
        super(context);
    }

    @Override
    public void setLVFilePDF() {
        listFilePDF.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The field is replaced with the returned list rather than filled in place, so the
                // base class's searchInList searches this new list.
                listFilePDF = FileUtils.getPdfFileList(getContext());
                rcvAdapter = new RcvPDFAdapter(listFilePDF, rcvPDF, Utils.getID(Constans.activity, "native_id"));
                rcvPDF.setLayoutManager(new GridLayoutManager(getContext(), 2));
                rcvPDF.setAdapter(rcvAdapter);

            }
        } else {
            try {
                listFilePDF = FileUtils.getPdfFileList(getContext());
                rcvAdapter = new RcvPDFAdapter(listFilePDF, rcvPDF, Utils.getID(Constans.activity, "native_id"));
                rcvPDF.setLayoutManager(new GridLayoutManager(getContext(), 2));
                rcvPDF.setAdapter(rcvAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void updateListPDF() {
        // If an adapter exists, only the data is reloaded and pushed into it. With no adapter, for
        // example when permission was missing at first, the full setup runs.
        if (rcvAdapter != null) {
            listFilePDF = FileUtils.getPdfFileList(getContext());
            rcvAdapter.updateAdapter(listFilePDF);
        } else {
            setLVFilePDF();
        }

    }

}
