/*
 * Supplies PageView pages to a MuPDF ReaderView, with an optional extra slot for a native ad.
 * While isLoadNativeSuccess is true, getCount adds one to the page count. getView creates an ad
 * view, a PageView with a null core, at position pageAds, and document pages elsewhere. Each view
 * is tagged with its position so that a recycled view of the wrong kind is replaced. loadPageTask
 * fetches page sizes off the UI thread and caches them in mPageSizes by adapter position. One
 * screen-sized bitmap is shared by all PageViews.
 */
package com.tallator.pdfeditor.pdfhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.tallator.pdfeditor.ads_center.Ads;
import com.tallator.pdfeditor.ads_center.NativePage;

import java.lang.ref.WeakReference;

public class PageAdapter extends BaseAdapter {

	public String TAG = "PageAdapter";
	private final Context mContext;
	private final MuPDFCore mCore;
	private final SparseArray<PointF> mPageSizes = new SparseArray<PointF>();
	private Bitmap              mSharedHqBm;
	private boolean isLoadNativeSuccess = false;

	public PageAdapter(Context c, MuPDFCore core) {
		mContext = c;
		mCore = core;
	}

	/**
	 * The field is static, so a change made through setPageAds on one adapter moves the ad slot
	 * for every instance.
	 */
	private static int pageAds =2;

	/**
	 * The row argument is ignored. The ad slot moves to countPages, just after the last page; for
	 * example, 10 pages give slot 10 and a count of 11. Nothing changes when ads are removed.
	 */
	public void setPageAds(int row) {
		if(Ads.REMOVE_ADS_ENB){
			return;
		}
		pageAds = mCore.countPages();
		isLoadNativeSuccess = true;
		notifyDataSetChanged();
	}

	public NativePage getFbNativePage() {
		return NativePage.getInstance(mContext);
	}

	public int getIndex() {
		Log.e("XXXX", "getIndex: "+(isLoadNativeSuccess?1:0) );

		return isLoadNativeSuccess?1:0;
	}

	/**
	 * Only a false value refreshes the view right away, which drops the extra slot. A true value
	 * waits for a later notify.
	 */
	public void setLoadNativeSuccess(boolean loadNativeSuccess) {
		isLoadNativeSuccess = loadNativeSuccess;
		if(!loadNativeSuccess){
			notifyDataSetChanged();
			notifyDataSetInvalidated();
		}
	}



	/**
	 * For example, 10 pages with the ad loaded give 11 items, and 10 without it.
	 */
	public int getCount() {
		return mCore.countPages()+getIndex();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The class is static and holds the PageView only weakly, so a pending task does not keep a
	 * discarded view alive.
	 */
	private static class loadPageTask extends AsyncTask<Void, Void, PointF> {

		private int mPosition;
		private WeakReference<PageView> mPageViewWeakReference = null;
		private SparseArray<PointF> mPageSizes;
		private MuPDFCore mCore;
		private boolean isLoadNative;

		public loadPageTask(int mPosition, PageView pageView, SparseArray<PointF> mPageSizes, MuPDFCore core, boolean isLoadNativeSuccess) {
			this.mPosition = mPosition;
			this.mPageViewWeakReference = new WeakReference<>(pageView);
			this.mPageSizes = mPageSizes;
			mCore = core;
			this.isLoadNative = isLoadNativeSuccess;
		}

		@Override
		protected PointF doInBackground(Void... voids) {
			return mCore.getPageSize(mPosition);
		}

		@Override
		protected void onPostExecute(PointF pointF) {
			super.onPostExecute(pointF);
			// The size is cached by adapter position, so the next getView for this position needs
			// no task.
			mPageSizes.put(mPosition, pointF);
			PageView pageView = mPageViewWeakReference.get();
			Log.e("POSITION", "onPostExecute: "+mPosition );
			// The size is applied only if the view still shows this position; a view recycled
			// since then is left alone.
			if (pageView != null && pageView.getPage() == mPosition) {
				// pages after the ad slot are shifted by one when the ad is shown
				if (mPosition>2){
					// For example, position 4 with the ad loaded becomes page 3.
					pageView.setPage(mPosition-(isLoadNative?1:0), pointF);

				}else {
					pageView.setPage(mPosition, pointF);

				}

			}
		}
	}

	/**
	 * After the shared bitmap is recycled, the next getView without a recycled view creates a new
	 * one.
	 */
	public void releaseBitmaps() {
		if (mSharedHqBm != null) mSharedHqBm.recycle();
		mSharedHqBm = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PageView pageView;
		if (convertView == null) {
			// The shared bitmap is recreated whenever the parent's size differs from it, so it
			// always matches the screen area.
			if (mSharedHqBm == null || mSharedHqBm.getWidth() != parent.getWidth() || mSharedHqBm.getHeight() != parent.getHeight())
				mSharedHqBm = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
			if (position==pageAds && isLoadNativeSuccess) {
				pageView = new PageView(mContext, null, new Point(parent.getWidth(), parent.getHeight()), mSharedHqBm, this);
				pageView.setTag(pageAds);

			}else {
				pageView = new PageView(mContext, mCore, new Point(parent.getWidth(), parent.getHeight()), mSharedHqBm, this);
				pageView.setTag(position);

			}

		} else {
			pageView = (PageView) convertView;

			// A recycled ad view cannot show a page, so a page view is created for a non-ad
			// position.
			if(((int)pageView.getTag()==pageAds ) && ((position!=pageAds))){
				pageView = new PageView(mContext, mCore, new Point(parent.getWidth(), parent.getHeight()), mSharedHqBm, this);
				pageView.setTag(position);
			}
			else if(position == pageAds && (int)pageView.getTag()!=pageAds && isLoadNativeSuccess){
				pageView = new PageView(mContext, null, new Point(parent.getWidth(), parent.getHeight()), mSharedHqBm, this);
				pageView.setTag(pageAds);
			}

		}

		PointF pageSize = mPageSizes.get(position);
		if (pageSize != null) {
			// The same shift as in loadPageTask applies here: positions above 2 drop one page
			// number while the ad is loaded.
			if (position>2) {
				pageView.setPage(position-getIndex(), pageSize);

			}else {
				pageView.setPage(position, pageSize);

			}

		} else {
			// The page is shown blank while its size loads. The thread-pool executor lets several
			// size lookups run at once.
			pageView.blank(position);

			new loadPageTask(position, pageView, mPageSizes, mCore, isLoadNativeSuccess).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		return pageView;
	}
}
