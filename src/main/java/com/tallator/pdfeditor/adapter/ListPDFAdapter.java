package com.tallator.pdfeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.utils.Utils;

import java.util.ArrayList;

/**
 * The PDF files as item_file_pdf rows of a list or grid view.
 */
public class ListPDFAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FileInfo> arrData;

    public ListPDFAdapter(Context context, ArrayList<FileInfo> arrData) {
        mContext = context;
        this.arrData = new ArrayList<>(arrData);
    }

    public void updateAdapter(ArrayList<FileInfo> _arrData) {
        arrData = new ArrayList<>(_arrData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrData.size();
    }

    @Override
    public FileInfo getItem(int position) {
        return arrData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_file_pdf, parent, false);
        FileInfo item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_item_pdf__name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_item_pdf__detail)).setText(Utils.getTimeFromMiliSeconds(item.getDate()) + " " + item.getSize());
        return view;
    }
}
