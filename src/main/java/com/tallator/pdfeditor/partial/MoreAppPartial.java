/*
 * Shows a list of other apps in the PDF-list layout, reusing its RecyclerView.
 * MoreApp.getMoreAppNoInstall supplies the items, and RCVMoreAppAdapter shows them in a two-column
 * grid. The constructor inflates, binds and loads once. Any exception during loading is logged,
 * and the grid is then left without an adapter.
 */
package com.tallator.pdfeditor.partial;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.adapter.RCVMoreAppAdapter;
import com.tallator.pdfeditor.model.MoreApp;

import java.util.ArrayList;

public class MoreAppPartial extends LinearLayout {
    private Context mContext;
    private RecyclerView rcvMoreApp;
    private RCVMoreAppAdapter rcvAdapter;
    /**
     * It starts as an empty list so the clear() on first load has a list to act on.
     */
    private ArrayList listMoreApp = new ArrayList();


    public MoreAppPartial(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.partial_pdf_manager, this);
        initViews();
        setLVFilePDF();

    }

    private void initViews() {
        rcvMoreApp = (RecyclerView) findViewById(R.id.rcv_manager_pdf_view);

    }

    public void setLVFilePDF() {
        try {
            listMoreApp.clear();
            // The returned list replaces the field, so the clear() above only empties the previous
            // list.
            listMoreApp = MoreApp.getMoreAppNoInstall(mContext);

            rcvAdapter = new RCVMoreAppAdapter(listMoreApp, rcvMoreApp);
            rcvMoreApp.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Logs how many items were loaded.
            Log.e("XXX", "setLVFilePDF: "+listMoreApp.size() );

            rcvMoreApp.setAdapter(rcvAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
