/*
 * Dialog that asks for a page number. The constructor inflates dialog_go_to_page and finds its
 * views, setCurrentPage shows the current page as a hint, and build attaches the cancel and OK
 * listeners. The OK listener can then read the typed text through getPage. show also focuses the
 * number field and requests the soft keyboard a moment after the dialog appears.
 */
package com.tallator.pdfeditor.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tallator.pdfeditor.R;

public class DialogGoToPage extends BaseDialog {

    private TextView tvDialogGoToPageTitle;
    private EditText edtDialogGoToPageNumber;
    private TextView tvDialogGoToPageCancel;
    private TextView tvDialogGoToPageOkie;


    public DialogGoToPage(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_go_to_page);
        findViews();
    }

    /**
     * Sets only the hint, so getPage stays empty until the user types: after setCurrentPage(5)
     * with no input, getPage returns "" and not "5". Call this before the BaseDialog setters,
     * because they return BaseDialog.
     */
    public DialogGoToPage setCurrentPage(int pageNumber) {
        edtDialogGoToPageNumber.setHint(String.valueOf(pageNumber));
        return this;
    }

    @Override
    public DialogGoToPage build() {

        tvDialogGoToPageCancel.setOnClickListener(cancelListenner);
        tvDialogGoToPageOkie.setOnClickListener(okListenner);
        return this;
    }

    /**
     * The views are looked up by the new-folder ids, so dialog_go_to_page must define those ids,
     * or the fields stay null.
     */
    private void findViews() {
        tvDialogGoToPageTitle = (TextView) findViewById(R.id.tv_dialog_new_folder__title);
        edtDialogGoToPageNumber = (EditText) findViewById(R.id.edt_dialog_new_folder__name);
        tvDialogGoToPageCancel = (TextView) findViewById(R.id.tv_dialog_new_folder__cancel);
        tvDialogGoToPageOkie = (TextView) findViewById(R.id.tv_dialog_new_folder__okie);
    }

    /**
     * Returns the raw text, so callers must parse it and deal with empty or non-numeric input.
     */
    public String getPage() {
        return edtDialogGoToPageNumber.getText().toString();
    }

    @Override
    public void show() {
        super.show();
        /* Show soft keyboard automatically */
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long l) {

            }

            // Runs once, 100 ms after super.show has put the window up; with SHOW_IMPLICIT the
            // system may still decline to show the keyboard.
            @Override
            public void onFinish() {
                edtDialogGoToPageNumber.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtDialogGoToPageNumber, InputMethodManager.SHOW_IMPLICIT);

            }
        }.start();
    }
}
