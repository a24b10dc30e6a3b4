/*
 * Serves three fixed pages to a ViewPager: positions 0, 1 and 2 show a manager, a recent and a
 * favorite PDF list view, each built once in the constructor and reused for the adapter's life.
 * instantiateItem attaches the prebuilt view to the pager and returns it as the page key, and
 * destroyItem only detaches it, so each list keeps its own state across page switches. updateList
 * refreshes all three lists, while searchInList forwards a query only to the page the pager is
 * showing.
 */
package com.tallator.pdfeditor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tallator.pdfeditor.partial.FavoritePDFPartial;
import com.tallator.pdfeditor.partial.ManagerPDFPartial;
import com.tallator.pdfeditor.partial.RecentPDFPartial;

public class PagerMainAdapter extends PagerAdapter {
    private Context mContext;
    private ManagerPDFPartial managerPDFPartial;
    private RecentPDFPartial recentPDFPartial;
    private FavoritePDFPartial favoritePDFPartial;
    private ViewPager mPager;

    public PagerMainAdapter(Context context, ViewPager pager) {
        mContext = context;
        mPager = pager;
        managerPDFPartial = new ManagerPDFPartial(context);
        recentPDFPartial = new RecentPDFPartial(context);
        favoritePDFPartial = new FavoritePDFPartial(context);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a page matches only its
        // own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch (position) {
            case 0:
                view = managerPDFPartial;
                break;
            case 1:
                view = recentPDFPartial;
                break;
            case 2:
                view = favoritePDFPartial;
                break;
        }
        container.addView(view);
        return view;
    }


    public void updateList() {
        managerPDFPartial.updateListPDF();
        recentPDFPartial.updateListPDF();
        favoritePDFPartial.updateListPDF();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void searchInList(String search) {
        switch (mPager.getCurrentItem()){
            case 0:
                managerPDFPartial.searchInList(search);
                break;
            case 1:
                recentPDFPartial.searchInList(search);
                break;
            case 2:
                favoritePDFPartial.searchInList(search);
                break;
        }
    }
}
