/*
 * Loads a temporary JPEG from a fixed external-storage path into a crop view and lets the user
 * either cancel or crop. Cropping overwrites that same file with the selected region and returns
 * RESULT_OK. Cancelling goes back with no result set. The image must already be at that path
 * before the activity starts.
 */
package com.tallator.pdfeditor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.tallator.pdfeditor.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

public class CroperActivity extends Activity {
    File imgFile;
    private Button btnCancle, btnCrop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imgFile = new File(Environment.getExternalStorageDirectory() + "/Pictures/.pdf_temp/pdf_temp.jpg");

        setContentView(R.layout.activity_my_crop);
        CropImageView cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setImageUriAsync(Uri.fromFile(imgFile));

        btnCancle = findViewById(R.id.btn_cancle);
        btnCrop = findViewById(R.id.btn_crop);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the part inside the crop window over the image it was read from.
                try (FileOutputStream out = new FileOutputStream(imgFile)) {
                    // JPEG quality is 90 on the 0 to 100 scale.
                    cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    setResult(RESULT_OK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishing happens outside the try, so a failed write still closes the screen.
                // The result then stays unset rather than RESULT_OK.
                finish();
            }
        });

    }
}
