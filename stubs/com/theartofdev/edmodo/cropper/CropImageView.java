// Stand-in for the Android Image Cropper's CropImageView (not served): an ImageView that loads an
// image from a URI and gives back the part inside its crop window (the whole image until setCropRect).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * No crop window is drawn or can be dragged here, so the crop changes only through setCropRect,
 * unlike the library's view, where the user moves the window.
 */
public class CropImageView extends ImageView {
    private Bitmap mBitmap;
    private Rect mCropRect;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(final Uri uri) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBitmap = loaded;
                        setImageBitmap(loaded);
                    }
                });
            }
        }).start();
    }

    public void setCropRect(Rect rect) {
        mCropRect = rect;
    }

    public Bitmap getCroppedImage() {
        if (mBitmap == null || mCropRect == null) {
            return mBitmap;
        }
        return Bitmap.createBitmap(mBitmap, mCropRect.left, mCropRect.top, mCropRect.width(), mCropRect.height());
    }
}
