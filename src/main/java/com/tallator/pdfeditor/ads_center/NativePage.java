/*
 * Base RelativeLayout for native ad pages that holds a load listener and one static page slot; its
 * getInstance hands the request to AMNativePage.
 */
package com.tallator.pdfeditor.ads_center;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NativePage extends RelativeLayout {
    /**
     * One static field shared by NativePage and every subclass, and FbNativePage.getInstance
     * returns whatever it holds.
     */
    protected static NativePage mNativePage;
    protected OnLoadAdListenner mListenner;
    public NativePage(Context context) {
        super(context);
    }

    public NativePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListenner(OnLoadAdListenner listenner){
        mListenner = listenner;
    }

    public static NativePage getInstance(Context context) {
        return AMNativePage.getInstance(context);
    }
}
