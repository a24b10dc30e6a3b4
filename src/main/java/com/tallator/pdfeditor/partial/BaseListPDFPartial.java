/*
 * A LinearLayout that inflates the PDF-list layout, binds its GridView and RecyclerView, and
 * leaves loading to subclasses through setLVFilePDF, which the constructor calls once the views
 * are bound. Subclasses fill listFilePDF and create pdfAdapter or rcvAdapter. Grid clicks open the
 * reader with the clicked FileInfo, and searchInList filters listFilePDF into whichever adapters
 * exist.
 */
package com.tallator.pdfeditor.partial;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.activity.PDFReaderActivity;
import com.tallator.pdfeditor.adapter.ListPDFAdapter;
import com.tallator.pdfeditor.adapter.RcvPDFAdapter;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.utils.Utils;

import java.util.ArrayList;

public abstract class BaseListPDFPartial extends LinearLayout implements AdapterView.OnItemClickListener {

    protected Context mContext;
    protected ArrayList<FileInfo> listFilePDF;
    protected RecyclerView rcvPDF;
    protected GridView grvListPDF;
    protected ListPDFAdapter pdfAdapter;
    protected RcvPDFAdapter rcvAdapter;

    public BaseListPDFPartial(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.partial_pdf_manager, this);
        listFilePDF = new ArrayList<>();
        // initViews must run first because subclasses use rcvPDF. Being called from this
        // constructor, setLVFilePDF runs before any subclass field initialisers.
        initViews();
        setLVFilePDF();

    }

    private void initViews() {
        grvListPDF = (GridView) findViewById(R.id.grv_manager_pdf_view);
        rcvPDF = (RecyclerView) findViewById(R.id.rcv_manager_pdf_view);
        grvListPDF.setOnItemClickListener(this);
    }

    public abstract void setLVFilePDF();

    abstract public void updateListPDF();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item comes from pdfAdapter, so grid clicks need that adapter to be set. The
        // item goes to the reader under the "key_pdf_info" extra.
        FileInfo fileInfo = pdfAdapter.getItem(position);
        Intent intent = new Intent(mContext, PDFReaderActivity.class);
        intent.putExtra("key_pdf_info", fileInfo);
        mContext.startActivity(intent);

    }


    /**
     * Each search filters the whole listFilePDF, not the results of the previous search. An
     * adapter that was never created is skipped.
     */
    public void searchInList(String search) {
        if (pdfAdapter != null) {
            pdfAdapter.updateAdapter(Utils.searchInList(search, listFilePDF));
        }
        if (rcvAdapter != null) {
            rcvAdapter.updateAdapter(Utils.searchInList(search, listFilePDF));
        }
    }
}
