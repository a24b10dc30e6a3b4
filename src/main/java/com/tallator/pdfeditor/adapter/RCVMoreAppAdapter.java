/*
 * Lists other apps in a RecyclerView, each row showing a MoreApp entry's name and info text. A
 * click on a row reads that entry's package name and opens its store page, first through the
 * market scheme and, when no activity can handle that, through the web store address.
 */
package com.tallator.pdfeditor.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.MoreApp;

import java.util.ArrayList;

public class RCVMoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<MoreApp> arrData = new ArrayList<>();
    private RecyclerView rcvApp;


    /**
     * The caller's list is kept as is, not copied, so the adapter shows that same list; the
     * context for inflating rows and starting activities comes from the RecyclerView.
     */
    public RCVMoreAppAdapter(ArrayList listMoreApp, RecyclerView rcvMoreApp) {
        arrData = listMoreApp;
        this.rcvApp = rcvMoreApp;
        mContext = rcvMoreApp.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_file_more_app, parent, false);
        return new MoreAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoreAppViewHolder viewHolder = (MoreAppViewHolder) holder;
        configItemMoreApp(viewHolder, position);
    }


    @Override
    public int getItemCount() {
        return arrData.size();
    }

    /**
     * Only the two text views are filled on each bind, from the entry at the same index as the
     * row.
     */
    private void configItemMoreApp(MoreAppViewHolder holder, int position) {
        MoreApp item = arrData.get(position);
        holder.tvMoreAppName.setText(item.getName());
        holder.tvMoreAppDes.setText(item.getInfo());
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoreAppName;
        public TextView tvMoreAppDes;
        public ImageView ivMoreAppIcon;
        public CardView cardView;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            tvMoreAppName = itemView.findViewById(R.id.tv_item_more_app_name);
            tvMoreAppDes = itemView.findViewById(R.id.tv_item_more_app_short_des);
            ivMoreAppIcon = itemView.findViewById(R.id.iv_item_more_app_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the row as currently laid
                    // out rather than the one it was bound for.
                    int position = getLayoutPosition();
                    String appPackageName = arrData.get(position).getPackage_name();
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

        }
    }
}
