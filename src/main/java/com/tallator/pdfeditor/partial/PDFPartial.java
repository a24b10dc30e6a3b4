/*
 * A LinearLayout that wraps a MuPDF ReaderView with an overlay view on top. Each showPDFView
 * overload stores one source and calls displayPDF. displayPDF opens a MuPDFCore only while none
 * exists, then binds a new PageAdapter and applies the orientation and night-mode preferences.
 * Once a core is open it is reused, so a source passed to a later showPDFView call is not opened.
 * Page navigation goes through the ReaderView's displayed index.
 */
package com.tallator.pdfeditor.partial;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.artifex.mupdf.viewer.ReaderView;
import com.tallator.pdfeditor.Const;
import com.tallator.pdfeditor.OverlayView;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.FileInfo;
import com.tallator.pdfeditor.pdfhelper.PageAdapter;
import com.tallator.pdfeditor.utils.FileUtils;
import com.tallator.pdfeditor.utils.SettingPreferencesUtil;

public class PDFPartial extends LinearLayout {
    private Context mContext;
    private OverlayView mOverlay;
    private Uri mUriPDF;
    /**
     * Raw PDF bytes, used only when neither a FileInfo nor a URI has been set.
     */
    private byte[] buffer = null;
    private FileInfo mFileInfo;
    private int pageNumber;
    private Paint paint;
    private Rect rectangle;
    private ReaderView mDocView;
    private MuPDFCore mCore;

    public PDFPartial(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.partial_pdf_view, this);
        initViews();
    }

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public PDFPartial(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.partial_pdf_view, this);
        initViews();
    }

    public void showPDFView(FileInfo info) {
        mFileInfo = info;
        displayPDF();
    }

    public void showPDFView(Uri uriPDF) {
        mUriPDF = uriPDF;
        displayPDF();
    }

    public void showPDFView(byte[] buffer) {
        this.buffer = buffer;
        displayPDF();
    }

    private void initViews() {
        mDocView = findViewById(R.id.partial_pdf_view__reader);
        mOverlay = findViewById(R.id.partial_pdf_view__overlay);
    }


    /**
     * Opens the source once, first at the saved page (FileInfo.getImage()); a redisplay keeps the
     * page shown before. The swipe axis and the night overlay follow the stored preferences.
     */
    private void displayPDF() {
        // The page is read before mCore is assigned, so the saved page applies only on the first
        // open.
        int page = mCore == null ? (mFileInfo != null ? mFileInfo.getImage() : 0) : getCurrentPage();
        if (mCore == null) {
            try {
                // The sources are tried in order: FileInfo path, then file-scheme URI path, then
                // another URI read into memory, then the buffer.
                if (mFileInfo != null) {
                    mCore = new MuPDFCore(mFileInfo.getPath());
                } else if (mUriPDF != null && ContentResolver.SCHEME_FILE.equals(mUriPDF.getScheme())) {
                    mCore = new MuPDFCore(mUriPDF.getPath());
                } else if (mUriPDF != null) {
                    // A non-file URI, such as a content URI, has no usable path, so its whole
                    // content is read into a byte array.
                    mCore = new MuPDFCore(FileUtils.readBytes(mContext, mUriPDF), "application/pdf");
                } else if (buffer != null) {
                    mCore = new MuPDFCore(buffer, "application/pdf");
                }
            } catch (Exception e) {
                // On failure a toast is shown and the method returns with mCore still null, so the
                // next call tries to open the source again.
                e.printStackTrace();
                Toast.makeText(mContext, R.string.cannot_open_file, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A fresh PageAdapter is bound on every call, which rebuilds all pages.
        mDocView.setAdapter(new PageAdapter(mContext, mCore));
        // Horizontal scrolling is the inverse of the vertical-mode preference.
        mDocView.setHorizontalScrolling(!SettingPreferencesUtil.isTagEnable(mContext, Const.KEY_ENABLE_VERTICAL_MODE));
        mDocView.setDisplayedViewIndex(page);
        setNightMode(SettingPreferencesUtil.isTagEnable(mContext, Const.KEY_ENABLE_NIGHT_MODE));
    }

    public void goToPage(int page) {
        mDocView.setDisplayedViewIndex(page);
    }

    public int getCurrentPage() {
        return mDocView.getDisplayedViewIndex();
    }

    public boolean isSwipeVertical() {
        return false;
    }

    public void setSwipeVertical(boolean isSwipeVertical) {
        displayPDF();
    }

    public void setNightMode(boolean isNightMode) {
        // Night mode only enables or disables the overlay view; the pages themselves are not
        // changed.
        mOverlay.setEnable(isNightMode);
    }

}
