/*
 * Delete-confirmation dialog: the constructor inflates dialog_delete_2 and finds its views, then
 * build fills the title and message from string resources and attaches the cancel and OK
 * listeners.
 */
package com.tallator.pdfeditor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.tallator.pdfeditor.R;

public class DialogDelete extends BaseDialog {

    private TextView tvDialogDeleteTitle;
    /**
     * Holds the confirmation message that build sets.
     */
    private TextView edtDialogDeleteName;
    private TextView tvDialogDeleteCancel;
    private TextView tvDialogDeleteOkie;


    public DialogDelete(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_delete_2);
        findViews();
    }

    /**
     * Neither button dismisses the dialog by itself, so the listeners passed in must call dismiss;
     * a listener left null makes its button do nothing.
     */
    @Override
    public BaseDialog build() {
        tvDialogDeleteTitle.setText(getContext().getString(R.string.delete_file));
        tvDialogDeleteCancel.setOnClickListener(cancelListenner);
        tvDialogDeleteOkie.setOnClickListener(okListenner);
        edtDialogDeleteName.setText(getContext().getString(R.string.dialog_delete_file));
        return this;
    }

    private void findViews() {
        tvDialogDeleteTitle = (TextView) findViewById(R.id.tv_dialog_delete__title);
        edtDialogDeleteName = (TextView) findViewById(R.id.edt_dialog_delete__name);
        tvDialogDeleteCancel = (TextView) findViewById(R.id.tv_dialog_delete__cancel);
        tvDialogDeleteOkie = (TextView) findViewById(R.id.tv_dialog_delete__okie);
    }
}
