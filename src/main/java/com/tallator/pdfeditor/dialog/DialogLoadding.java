/*
 * Progress dialog with a fixed waiting message that logs each show and dismiss at error level.
 */
package com.tallator.pdfeditor.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class DialogLoadding extends ProgressDialog {
    public DialogLoadding(Context context) {
        super(context);
        setCancelable(false);
        // Android turns cancelable back on when this is set to true, so the back key and outside
        // touches both close the dialog.
        setCanceledOnTouchOutside(true);
        setMessage("please wait...");
    }

    @Override
    public void show() {
        Log.e("DialogLoadding", "show: " );
        super.show();
    }

    @Override
    public void dismiss() {
        Log.e("DialogLoadding", "dismiss: " );
        super.dismiss();
    }
}
