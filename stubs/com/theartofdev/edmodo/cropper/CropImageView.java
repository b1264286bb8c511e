// Stand-in for the image cropper's CropImageView (a library no registry here serves): loads an image
// from a content address off the main thread, shows it, and crops with a window over the whole image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * A plain View that draws only the image, unlike the library's CropImageView, a FrameLayout whose
 * overlay lets the user move a crop window.
 */
public class CropImageView extends View {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    /** Only an asynchronous crop reports here, and this stand-in crops synchronously. */
    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
    }

    public void setImageUriAsync(final Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes at full size with no downsampling or EXIF rotation, both of which the
                // library applies when it loads an image.
                loaded = BitmapFactory.decodeStream(in);
                if (loaded == null) {
                    throw new IOException("Cannot decode image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (result != null) {
                    bitmap = result;
                    invalidate();
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }).start();
    }

    /** The crop window covers the whole image. */
    public Bitmap getCroppedImage() {
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
    }
}
