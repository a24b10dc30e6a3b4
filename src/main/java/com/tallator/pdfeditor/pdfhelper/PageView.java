package com.tallator.pdfeditor.pdfhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.tallator.pdfeditor.ads_center.NativePage;

/**
 * One page of the reader, rendered to fit the parent. Built with a null core it is the ad page and
 * shows the adapter's native page.
 */
public class PageView extends FrameLayout {
    private final MuPDFCore mCore;
    private final Point mParentSize;
    private final ImageView mImage;
    private int mPage = -1;

    public PageView(Context context, MuPDFCore core, Point parentSize, Bitmap sharedHqBm, PageAdapter adapter) {
        super(context);
        mCore = core;
        mParentSize = parentSize;
        setBackgroundColor(Color.GRAY);
        mImage = new ImageView(context);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (core == null) {
            NativePage nativePage = adapter.getFbNativePage();
            if (nativePage.getParent() != null) {
                ((ViewGroup) nativePage.getParent()).removeView(nativePage);
            }
            addView(nativePage);
        }
    }

    public int getPage() {
        return mPage;
    }

    public void blank(int page) {
        mPage = page;
        mImage.setImageBitmap(null);
    }

    public void setPage(int page, PointF size) {
        mPage = page;
        if (mCore == null) {
            return;
        }
        float scale = Math.min(mParentSize.x / size.x, mParentSize.y / size.y);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (size.x * scale)), Math.max(1, (int) (size.y * scale)), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try {
            mCore.drawPage(bitmap, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mImage.setImageBitmap(bitmap);
    }
}
