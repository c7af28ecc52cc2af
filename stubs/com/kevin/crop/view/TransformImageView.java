/*
 * Stand-in for the kevin Android-Crop library (not served): an ImageView that loads its picture
 * from a Uri (decoded through the ContentResolver, scaled down when large) and tells its
 * TransformImageListener when the load is done or failed. The load runs on the next turn of the
 * main looper, so a listener set right after setImageUri still hears of it.
 */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kevin.crop.util.BitmapLoadUtils;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {
    private static final int MAX_BITMAP_SIZE = 2048;

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        /**
         * Never called in this stub, because the picture is not rotated or scaled after loading.
         * In uCrop it reports each rotation and scale change.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    public void setImageUri(final Uri imageUri) throws Exception {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = decode(imageUri);
                } catch (Exception e) {
                    if (mTransformImageListener != null) {
                        mTransformImageListener.onLoadFailure(e);
                    }
                    return;
                }
                mBitmap = bitmap;
                setImageBitmap(bitmap);
                onImageLoaded(bitmap);
                if (mTransformImageListener != null) {
                    mTransformImageListener.onLoadComplete();
                }
            }
        });
    }

    /** Hook for subclasses, run once the new picture is shown. */
    protected void onImageLoaded(Bitmap bitmap) {
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode an image from " + uri);
        }
        int sample = 1;
        while (options.outWidth / sample > MAX_BITMAP_SIZE || options.outHeight / sample > MAX_BITMAP_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContext().getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode an image from " + uri);
        }
        return bitmap;
    }
}
