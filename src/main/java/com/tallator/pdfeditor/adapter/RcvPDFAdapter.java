/*
 * Shows PDF files in a RecyclerView with a native install ad mixed in, and runs the per-file
 * actions. The list holds FileInfo entries where a null entry is an ad slot; getItemViewType turns
 * null into the ad type and anything else into the PDF type, and the create and bind methods pick
 * layout and filler from that type. The ad request starts in the constructor, and a loaded ad gets
 * its slot at the top. Tapping a row opens the file in the reader activity; its detail icon opens
 * a popup to delete, inspect, rename or share it.
 */
package com.tallator.pdfeditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.activity.PDFReaderActivityMain;
import com.tallator.pdfeditor.dialog.DialogDelete;
import com.tallator.pdfeditor.dialog.DialogProperties;
import com.tallator.pdfeditor.dialog.DialogRename;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.utils.FileUtils;
import com.tallator.pdfeditor.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RcvPDFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = "RcvPDFAdapter";
    public static NativeAd nativeAd;
    /**
     * Holds the last ad delivered by the loader; every ad row is filled from this one object.
     */
    NativeAppInstallAd nativeAppInstallAd;
    private Context mContext;
    /**
     * Indices here are adapter positions, so they count ad slots as well as file rows.
     */
    private ArrayList<FileInfo> arrData = new ArrayList<>();
    /**
     * The type values only need to differ from each other; getItemViewType returns TYPE_PDF or
     * TYPE_NATIVE_ADS, and onCreateViewHolder builds a holder for exactly those two.
     */
    private final int TYPE_PDF = 0;
    private final int TYPE_MORE_APP = 1;
    private final int TYPE_NATIVE_ADS = 3;
    private RecyclerView recyclerView;


    /**
     * The adapter keeps its own copy of the caller's list, so updateAdapter leaves the caller's
     * list whole. The ad request starts as soon as the adapter is built.
     */
    public RcvPDFAdapter(ArrayList<FileInfo> arrData, RecyclerView recyclerView, String name) {
        this.mContext = recyclerView.getContext();
        this.arrData = new ArrayList<>(arrData);
        this.recyclerView = recyclerView;
        loadAds();

    }

    private void loadAds() {
        Log.e("ads_native", "loadAds ads_native");

        // Only app install ads are requested; the listener below takes the loaded ad, and the
        // AdListener only logs failures.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                Log.e("ads_native", "onAppInstallAdLoaded : " + nativeAppInstallAd.getHeadline());
                // Stored before the slot is inserted, because the insert leads to a bind that
                // reads this field.
                RcvPDFAdapter.this.nativeAppInstallAd = nativeAppInstallAd;
                // A null entry marks the ad slot in the list
                arrData.add(0, null);
                notifyItemInserted(0);
                // Scrolls back to the top so the new row at position 0 comes into view.
                recyclerView.smoothScrollToPosition(0);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure no slot is inserted, so the list holds only files and the ad type
                // never appears.
                Log.e("ads_native", "ads_native onAdFailedToLoad " + errorCode);
            }
        }).build();
        // Loading runs asynchronously; the constructor returns before the ad, if any, arrives.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public void updateAdapter(ArrayList<FileInfo> _arrData) {
        // Drop the file entries but keep the ad slot
        for (int i = arrData.size() - 1; i >= 0; i--) {
            FileInfo item = arrData.get(i);
            if (item != null) {
                arrData.remove(i);
            }
        }
        // New files go after the remaining ad slots, e.g. [null, A, B] with a new list [C] becomes
        // [null] and then [null, C], so the ad stays at the top.
        arrData.addAll(_arrData);
        // A full refresh, since both the removed and the added ranges changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder viewHolder = null;
        // Only the two types returned by getItemViewType are handled; they choose between the file
        // row layout and the ad layout.
        switch (viewType) {
            case TYPE_PDF:
                View view = inflater.inflate(R.layout.item_file_pdf, parent, false);
                viewHolder = new PDFViewHolder(view);
                break;

            case TYPE_NATIVE_ADS:
                Log.e("ADS", "TYPE_NATIVE_ADS");
                View adsView = inflater.inflate(R.layout.item_ads, parent, false);

                viewHolder = new NativeAdsViewHolder(adsView);
                break;


        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_PDF:
                configItemPDF((PDFViewHolder) viewHolder, position);
                break;

            case TYPE_NATIVE_ADS:
                // An ad slot only exists after the load listener has set nativeAppInstallAd, so
                // this fill always has an ad to read.
                populateAppInstallAdView((NativeAdsViewHolder) viewHolder);
                break;

        }
    }

    private void populateAppInstallAdView(NativeAdsViewHolder navtiveAdsHolder) {
        // The video controller is read first because it also decides below whether the media view
        // or the main image shows the ad.
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // The holder keeps the view as a NativeAdView; it is cast here to the install ad subtype,
        // so the ad layout has to use that subtype.
        NativeAppInstallAdView appInstalllAdView = (NativeAppInstallAdView) navtiveAdsHolder.adView;
        // Each asset view is registered with the ad view before the assets are set and before
        // setNativeAd, so the ad view knows which child shows which asset.
        appInstalllAdView.setHeadlineView(appInstalllAdView.findViewById(R.id.appinstall_headline));
        appInstalllAdView.setBodyView(appInstalllAdView.findViewById(R.id.appinstall_body));
        appInstalllAdView.setCallToActionView(appInstalllAdView.findViewById(R.id.appinstall_call_to_action));
        appInstalllAdView.setIconView(appInstalllAdView.findViewById(R.id.appinstall_app_icon));
        appInstalllAdView.setPriceView(appInstalllAdView.findViewById(R.id.appinstall_price));
        appInstalllAdView.setStarRatingView(appInstalllAdView.findViewById(R.id.appinstall_stars));
        appInstalllAdView.setStoreView(appInstalllAdView.findViewById(R.id.appinstall_store));

        // Populate the AppInstall ad view with the ad's assets.
        ((TextView) appInstalllAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) appInstalllAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
        Log.e("ads_native", " nativeAppInstallAd.getCallToAction() : " + nativeAppInstallAd.getCallToAction());
        // The call to action is shown with every "&nbsp;" removed; if building that string throws,
        // the raw value is set instead.
        try {
            ((Button) appInstalllAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction().toString().replace("&nbsp;", ""));
        } catch (Exception e) {
            ((Button) appInstalllAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        }
        ((ImageView) appInstalllAdView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = appInstalllAdView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = appInstalllAdView.findViewById(R.id.appinstall_image);

        // Show the media view for video ads, otherwise the main image.
        if (vc.hasVideoContent()) {
            appInstalllAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            appInstalllAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // Only the first image is shown; if the list is empty or reading it throws, the trace
            // is printed and the image view keeps its current content.
            try {
                List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();

                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any listener left on these views is cleared on each bind, so a recycled row carries none
        // over.
        mainImageView.setOnClickListener(null);
        mediaView.setOnClickListener(null);

        // INVISIBLE rather than GONE keeps the space of a missing price, so the layout does not
        // shift between ads with and without one.
        if (nativeAppInstallAd.getPrice() == null) {
            appInstalllAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            appInstalllAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) appInstalllAdView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        // The store name follows the same rule as the price.
        if (nativeAppInstallAd.getStore() == null) {
            appInstalllAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            appInstalllAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) appInstalllAdView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // Assign native ad object to the native view.
        appInstalllAdView.setNativeAd(nativeAppInstallAd);

    }

    private void configItemPDF(PDFViewHolder holder, int position) {
        // Only file rows reach here, so the entry is non-null; the detail line joins the formatted
        // date and the size with one space.
        FileInfo item = arrData.get(position);

        holder.tvItemPdfName.setText(item.getName());
        holder.tvItemPdfDetail.setText(Utils.getTimeFromMiliSeconds(item.getDate()) + " " + item.getSize());
    }

    private void configAds(NativeAdsViewHolder holder) {
        Log.e("pdf10", "configAds");
    }


    public void removeItem(int position) {
        // Removes by index from the mixed list, so the position counts ad slots too.
        arrData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry is the only sign of an ad slot; there is no separate flag.
        FileInfo item = arrData.get(position);
        if (item != null) {
            return TYPE_PDF;
        }
        return TYPE_NATIVE_ADS;

    }

    @Override
    public int getItemCount() {
        // The count includes ad slots.
        return arrData.size();
    }

    public class NativeAdsViewHolder extends RecyclerView.ViewHolder {

        NativeAdView adView;

        public NativeAdsViewHolder(View itemView) {
            super(itemView);
            adView = (NativeAdView) itemView.findViewById(R.id.native_ad_view);
        }

    }

    public class PDFViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItemPdfName;
        public TextView tvItemPdfDetail;
        public ImageView ivItemPdfDetail;
        public CardView cardView;

        public PDFViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            tvItemPdfName = itemView.findViewById(R.id.tv_item_pdf__name);
            tvItemPdfDetail = itemView.findViewById(R.id.tv_item_pdf__detail);
            ivItemPdfDetail = itemView.findViewById(R.id.iv_item_pdf__detail);
            // Opens the tapped file in the reader activity, passing a file URI as the data of an
            // ACTION_VIEW intent.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the index points at the row as laid out now, after
                    // any ad insert or removal.
                    int position = getLayoutPosition();
                    FileInfo item = arrData.get(position);

                    Uri myUri = Uri.fromFile(item.getFile());
                    Intent intent = new Intent(mContext, PDFReaderActivityMain.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(myUri);
                    mContext.startActivity(intent);
                }
            });
            // The detail icon opens the action menu for this row instead of the file.
            ivItemPdfDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = getLayoutPosition();
                    showPdfMenuPopUp(view, position);
                }
            });

        }
    }

    public void showPdfMenuPopUp(View view, final int position) {
        // The file and position are captured when the menu opens. The dialogs act on the file
        // later, when a button is pressed, and look up its row index again then.
        final FileInfo fileInfo = arrData.get(position);
        final File pdfFile = fileInfo.getFile();

        // The menu is anchored to the tapped icon.
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        popupMenu.getMenuInflater().inflate(R.menu.pdf_pop_up, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.pop_up_delete:
                        final DialogDelete dialogDelete = new DialogDelete(mContext);
                        dialogDelete.OkButtonOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog closes before the delete, so it is gone whether or
                                // not the file could be removed.
                                dialogDelete.dismiss();
                                // A file that could not be deleted keeps its row.
                                if (!pdfFile.delete()) {
                                    return;
                                }
                                // Runs only after a successful delete, with the path of the file
                                // that is now gone.
                                FileUtils.scanFile(mContext, fileInfo.getPath());
                                // Removed by object, not by index, so the matching FileInfo is
                                // taken out of the list; its current index is the one notified.
                                int index = arrData.indexOf(fileInfo);
                                // The index is taken before this remove because the object can no
                                // longer be found in the list afterwards.
                                arrData.remove(fileInfo);
                                notifyItemRemoved(index);
                            }
                        }).CancelButtonOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogDelete.dismiss();
                            }
                        }).build().show();
                        break;
                    case R.id.pop_up_detail:
                        // Shows the file's properties; OK only closes the dialog.
                        final DialogProperties dialogProperties = new DialogProperties(mContext, fileInfo);
                        dialogProperties.OkButtonOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogProperties.dismiss();
                            }
                        }).build().show();
                        break;
                    case R.id.pop_up_rename:
                        final DialogRename dialogRename = new DialogRename(mContext);
                        dialogRename.Content(fileInfo).OkButtonOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The file is renamed on disk first, then the old path is
                                // rescanned, then the row shows the new name and opens the new path.
                                File renamed = FileUtils.rename(mContext, fileInfo.getFile(), dialogRename.getNewName());
                                // getPath still returns the old path here because setPath only
                                // runs two lines later.
                                FileUtils.scanFile(mContext, fileInfo.getPath());
                                fileInfo.setName(dialogRename.getNewName());
                                fileInfo.setPath(renamed.getPath());
                                // The same FileInfo object stays in the list, so indexOf finds its
                                // row and only that row is rebound.
                                notifyItemChanged(arrData.indexOf(fileInfo));
                                dialogRename.dismiss();

                            }
                        }).CancelButtonOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogRename.dismiss();
                            }
                        }).build().show();
                        break;
                    case R.id.pop_up_share:
                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("application/pdf");
                            // The subject is the file name without ".pdf", '_' and '-' as spaces.
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, pdfFile.getName().replace(".pdf", "").replace("_", " ").replace("-", " "));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, "mypdf");
                            Uri fileURI = Uri.fromFile(pdfFile);
                            // The file itself goes as a file URI stream, with a fixed extra text
                            // beside it.
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileURI);
                            // The chooser lets the user pick the receiving app; any exception
                            // while building or starting it is printed and the click still counts
                            // as handled.
                            mContext.startActivity(Intent.createChooser(sharingIntent, "Share PDF"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                return true;
            }
        });
        popupMenu.show();
    }
}
