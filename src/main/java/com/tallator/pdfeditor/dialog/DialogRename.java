/*
 * A rename dialog that fills an edit field with a file's current name, selects all of it, and
 * opens the soft keyboard just after it appears. Content must supply the FileInfo before build
 * wires the inherited title and listeners into the views. Callers then read the typed text back
 * through getNewName.
 */
package com.tallator.pdfeditor.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.FileInfo;

public class DialogRename extends BaseDialog {
    private TextView tvDialogRenameTitle;
    private EditText edtDialogRenameName;
    private TextView tvDialogRenameCancel;
    private TextView tvDialogRenameOkie;

    private FileInfo file;

    public DialogRename(Context context) {
        super(context);
        setContentView(R.layout.dialog_rename);
        findViews();

    }

    /**
     * Returns this so it can be chained before build. Without it, build fails on the null file.
     */
    public DialogRename Content(FileInfo content) {
        this.file = content;
        return this;
    }

    private void findViews() {
        tvDialogRenameTitle = (TextView) findViewById(R.id.tv_dialog_rename__title);
        edtDialogRenameName = (EditText) findViewById(R.id.edt_dialog_rename__name);
        tvDialogRenameCancel = (TextView) findViewById(R.id.tv_dialog_rename__cancel);
        tvDialogRenameOkie = (TextView) findViewById(R.id.tv_dialog_rename__okie);
    }

    @Override
    public DialogRename build() {
        tvDialogRenameTitle.setText(title);
        tvDialogRenameCancel.setOnClickListener(cancelListenner);
        tvDialogRenameOkie.setOnClickListener(okListenner);
        edtDialogRenameName.setText(file.getName());
        edtDialogRenameName.setSelection(0, file.getName().length());
        tvDialogRenameTitle.setText("Rename");
        return this;
    }

    public String getNewName() {
        // Returns the raw text as typed. It may be empty or the same as the old name, and nothing
        // here checks it.
        return edtDialogRenameName.getText().toString();
    }

    @Override
    public void show() {
        super.show();
        // Focus the name field and open the keyboard once the dialog is on screen
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                edtDialogRenameName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtDialogRenameName, InputMethodManager.SHOW_IMPLICIT);
            }
        }.start();
    }
}
