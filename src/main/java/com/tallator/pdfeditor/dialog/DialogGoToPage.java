package com.tallator.pdfeditor.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tallator.pdfeditor.R;

public class DialogGoToPage extends BaseDialog {

    private TextView tvDialogNewFolderTitle;
    private EditText edtDialogNewFolderName;
    private TextView tvDialogNewFolderCancel;
    private TextView tvDialogNewFolderOkie;


    public DialogGoToPage(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_go_to_page);
        findViews();
    }

    /**
     * The current page number is only a hint, so getPage() returns an empty string when the user
     * types nothing.
     */
    public DialogGoToPage setCurrentPage(int pageNumber) {
        edtDialogNewFolderName.setHint(String.valueOf(pageNumber));
        return this;
    }

    @Override
    public DialogGoToPage build() {

        tvDialogNewFolderCancel.setOnClickListener(cancelListenner);
        tvDialogNewFolderOkie.setOnClickListener(okListenner);
        return this;
    }

    private void findViews() {
        tvDialogNewFolderTitle = (TextView) findViewById(R.id.tv_dialog_new_folder__title);
        edtDialogNewFolderName = (EditText) findViewById(R.id.edt_dialog_new_folder__name);
        tvDialogNewFolderCancel = (TextView) findViewById(R.id.tv_dialog_new_folder__cancel);
        tvDialogNewFolderOkie = (TextView) findViewById(R.id.tv_dialog_new_folder__okie);
    }

    /**
     * Returns the raw text. The caller must handle empty or non-numeric input before using it as a
     * page number.
     */
    public String getPage() {
        return edtDialogNewFolderName.getText().toString();
    }

    /**
     * A CountDownTimer(100, 100) fires onFinish once after about 100 ms; onTick is unused. The
     * delay lets the dialog window attach and take focus first, because showSoftInput on a view
     * that is not yet focused is commonly ignored.
     */
    @Override
    public void show() {
        super.show();
        /* Show soft keyboard automatically */
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                edtDialogNewFolderName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtDialogNewFolderName, InputMethodManager.SHOW_IMPLICIT);

            }
        }.start();
    }
}
