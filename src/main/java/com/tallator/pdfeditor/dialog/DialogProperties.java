/*
 * Shows a FileInfo's name, path, last-modified time and size, each after a localized label. The
 * constructor fills the text at once, and build attaches only the OK listener.
 */
package com.tallator.pdfeditor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.tallator.pdfeditor.R;
import com.tallator.pdfeditor.model.FileInfo;

import java.io.File;
import java.text.SimpleDateFormat;

public class DialogProperties extends BaseDialog {
    private TextView tvDialogPropertiesTitle;
    private TextView tvDialogPropertiesName;
    private TextView tvDialogPropertiesPath;
    private TextView tvDialogPropertiesDate;
    private TextView tvDialogPropertiesSize;
    private TextView tvDialogPropertiesOkie;

    private File file;
    private FileInfo mItemFileModel;

    private void findViews() {
        tvDialogPropertiesTitle = (TextView) findViewById(R.id.tv_dialog_properties__title);
        tvDialogPropertiesName = (TextView) findViewById(R.id.tv_dialog_properties__name);
        tvDialogPropertiesPath = (TextView) findViewById(R.id.tv_dialog_properties__path);
        tvDialogPropertiesDate = (TextView) findViewById(R.id.tv_dialog_properties__date);
        tvDialogPropertiesSize = (TextView) findViewById(R.id.tv_dialog_properties__size);
        tvDialogPropertiesOkie = (TextView) findViewById(R.id.tv_dialog_properties__okie);
    }

    public DialogProperties(@NonNull Context context, FileInfo itemFileModel) {
        super(context);
        mItemFileModel = itemFileModel;
        setContentView(R.layout.dialog_properties);
        // getFile must not return null here, because setData reads lastModified from it.
        file = itemFileModel.getFile();
        findViews();
        // findViews has to run before setData, because setData writes to the views it finds.
        setData();
    }

    private void setData() {
        tvDialogPropertiesName.setText(getContext().getString(R.string.file_name) + ": " + mItemFileModel.getName());
        tvDialogPropertiesPath.setText(getContext().getString(R.string.file_path) + ": " + mItemFileModel.getPath());
        // Prints month, day and year with 24-hour time; File.lastModified returns 0 for a file
        // that does not exist, so that case shows the epoch start in the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        tvDialogPropertiesDate.setText(getContext().getString(R.string.file_modified) + ": " + sdf.format(file.lastModified()));
        // The size is printed as getSize returns it, and no unit is added here.
        tvDialogPropertiesSize.setText(getContext().getString(R.string.file_size) + ": " + mItemFileModel.getSize() );
    }

    @Override
    public BaseDialog build() {
        // Only the OK view gets a listener, and it does not dismiss the dialog by itself, so the
        // listener must close it.
        tvDialogPropertiesOkie.setOnClickListener(okListenner);
        return this;
    }
}
