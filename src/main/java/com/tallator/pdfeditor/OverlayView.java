/*
 * Paints one color, yellow by default, across the whole view at 30% opacity while enabled.
 * Otherwise it draws nothing.
 */
package com.tallator.pdfeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {

    private boolean mEnable;
    private int mColor;

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setAlpha(0.3f);
        mColor = Color.YELLOW;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mEnable) {
            canvas.drawColor(mColor);
        }

        // Requesting another draw after every frame keeps the view redrawing. Changes from
        // setEnable and setColor therefore show up without the caller invalidating the view.
        invalidate();
    }
}
