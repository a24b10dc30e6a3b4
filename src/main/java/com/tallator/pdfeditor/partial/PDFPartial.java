package com.tallator.pdfeditor.partial;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tallator.pdfeditor.OverlayView;
import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.FileInfo;

/**
 * Holds a PDF source as a FileInfo, a Uri or a byte buffer. Each showPDFView overload sets one of
 * them and calls displayPDF.
 */
public class PDFPartial extends LinearLayout {
    private Context mContext;
    private OverlayView mOverlay;
    private Uri mUriPDF;
    private byte[] buffer = null;
    private FileInfo mFileInfo;
    private int pageNumber;
    private Paint paint;
    private Rect rectangle;

    public PDFPartial(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.partial_pdf_view, this);
        initViews();
    }

    /**
     * This constructor allows inflation from XML. Both constructors inflate partial_pdf_view into
     * this view.
     */
    public PDFPartial(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.partial_pdf_view, this);
        initViews();
    }

    /**
     * Only this source field is set. Sources set earlier through the other overloads are kept as
     * they were.
     */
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
    }


    private void displayPDF() {
    }



    public void goToPage(int page) {
    }

    public int getCurrentPage() {
        return 0;
    }

    public boolean isSwipeVertical() {
        return false;
    }

    /**
     * The flag is not stored here. The call only reruns displayPDF.
     */
    public void setSwipeVertical(boolean isSwipeVertical) {
        displayPDF();
    }

    public void setNightMode(boolean isNightMode) {
        mOverlay.setEnable(isNightMode);
    }

}
