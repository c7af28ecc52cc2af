/*
 * Stand-in for the kevin Android-Crop library (not served): the crop image view. The picture
 * does not move under gestures here. The crop frame is the largest centred rectangle of the
 * target aspect ratio (0 = the picture's own ratio) in the view, and the picture is shown scaled
 * so that it just covers that frame, centred; so the frame shows the largest centred rectangle of
 * that ratio in the picture, which is what cropImage() cuts out (then scales down to the maximum
 * result size).
 */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

public class GestureCropImageView extends TransformImageView {
    private float mTargetAspectRatio;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    OverlayView overlayView;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mTargetAspectRatio == 0 && mBitmap != null) {
            mTargetAspectRatio = (float) mBitmap.getWidth() / mBitmap.getHeight();
        }
        if (overlayView != null) {
            overlayView.setTargetAspectRatio(mTargetAspectRatio);
        }
        setImageToWrapCropBounds();
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * Only stored: no gesture moves the picture in this stub. In uCrop, this switch and
     * setRotateEnabled turn pinch scaling and rotation gestures on and off.
     */
    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    @Override
    protected void onImageLoaded(Bitmap bitmap) {
        setTargetAspectRatio(mTargetAspectRatio);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setImageToWrapCropBounds();
    }

    /** Scales and centres the picture so that it just covers the crop frame. */
    public void setImageToWrapCropBounds() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF frame = new RectF();
        OverlayView.centredRect(getWidth(), getHeight(), mTargetAspectRatio, frame);
        float scale = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    /** The loaded picture cut to the centred crop rectangle and scaled to fit the maximum size; null before a picture is loaded. */
    public Bitmap cropImage() {
        Bitmap source = mBitmap;
        if (source == null || source.isRecycled()) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        RectF rect = new RectF();
        OverlayView.centredRect(width, height, mTargetAspectRatio, rect);
        int cropWidth = Math.max(1, Math.min(Math.round(rect.width()), width));
        int cropHeight = Math.max(1, Math.min(Math.round(rect.height()), height));
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        float scale = 1f;
        if (mMaxResultImageSizeX > 0 && cropWidth > mMaxResultImageSizeX) {
            scale = (float) mMaxResultImageSizeX / cropWidth;
        }
        if (mMaxResultImageSizeY > 0 && cropHeight * scale > mMaxResultImageSizeY) {
            scale = (float) mMaxResultImageSizeY / cropHeight;
        }
        if (scale < 1f) {
            int w = Math.max(1, Math.round(cropWidth * scale));
            int h = Math.max(1, Math.round(cropHeight * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, w, h, true);
            if (scaled != cropped && cropped != source) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        if (cropped == source) {
            // The caller recycles the result; keep the shown picture alive.
            cropped = source.copy(source.getConfig(), false);
        }
        return cropped;
    }
}
