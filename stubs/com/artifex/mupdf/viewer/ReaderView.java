// Stand-in for MuPDF's ReaderView (com.artifex.mupdf.viewer, not served): an AdapterView that shows
// the displayed position's adapter view filling itself, asked for once the view has a size; a swipe
// along the chosen axis turns the page.
package com.artifex.mupdf.viewer;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Only the displayed page's view is built, and it fills the whole view, with no pinch zoom,
 * panning or page animation in this stub, unlike MuPDF's ReaderView, which also lays out the pages
 * on either side and lets the user zoom and pan.
 */
public class ReaderView extends AdapterView<Adapter> {
    private Adapter mAdapter;
    private int mCurrent;
    private boolean mHorizontalScrolling = true;
    private View mChild;
    private float mDownX, mDownY;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public ReaderView(Context context) {
        super(context);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mCurrent = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        refresh();
    }

    @Override
    public View getSelectedView() {
        return mChild;
    }

    @Override
    public void setSelection(int position) {
        setDisplayedViewIndex(position);
    }

    public int getDisplayedViewIndex() {
        return mCurrent;
    }

    public void setDisplayedViewIndex(int i) {
        if (mAdapter != null && i >= 0 && i < mAdapter.getCount()) {
            mCurrent = i;
            refresh();
        }
    }

    public void setHorizontalScrolling(boolean horizontal) {
        mHorizontalScrolling = horizontal;
    }

    private void refresh() {
        removeAllViewsInLayout();
        mChild = null;
        if (getWidth() > 0 && getHeight() > 0) {
            showCurrent(getWidth(), getHeight());
        }
        requestLayout();
        invalidate();
    }

    private void showCurrent(int width, int height) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mChild = mAdapter.getView(mCurrent, null, this);
        addViewInLayout(mChild, 0, generateDefaultLayoutParams(), true);
        mChild.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mChild.layout(0, 0, width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mChild == null || changed) {
            removeAllViewsInLayout();
            showCurrent(right - left, bottom - top);
        } else {
            mChild.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float along = mHorizontalScrolling ? event.getX() - mDownX : event.getY() - mDownY;
            float across = mHorizontalScrolling ? event.getY() - mDownY : event.getX() - mDownX;
            if (Math.abs(along) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(along) > Math.abs(across)) {
                // A page turns only when the finger lifts, and by exactly one, with no fling
                // animation.
                setDisplayedViewIndex(mCurrent + (along < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
