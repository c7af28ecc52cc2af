/*
 * Stand-in for the kevin Android-Crop library (not served): draws the dimmed area around the
 * centred crop rectangle, with an optional frame and 3x3 grid.
 */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private final Paint mDimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCropRect = new RectF();
    private final Path mPath = new Path();
    private float mTargetAspectRatio;
    private boolean mOvalDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDimmedPaint.setColor(0x8c000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedPaint.setColor(dimmedColor);
        invalidate();
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
        mOvalDimmedLayer = ovalDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        invalidate();
    }

    void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        invalidate();
    }

    /** The largest rectangle of the given aspect ratio (0 = that of the area) centred in a width x height area. */
    static void centredRect(float width, float height, float ratio, RectF out) {
        if (ratio <= 0) {
            ratio = width / height;
        }
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        out.set((width - cropWidth) / 2, (height - cropHeight) / 2, (width + cropWidth) / 2, (height + cropHeight) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        centredRect(width, height, mTargetAspectRatio, mCropRect);
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, width, height, Path.Direction.CW);
        if (mOvalDimmedLayer) {
            mPath.addOval(mCropRect, Path.Direction.CW);
        } else {
            mPath.addRect(mCropRect, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mDimmedPaint);
        if (mShowCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = mCropRect.left + mCropRect.width() * i / 3;
                float y = mCropRect.top + mCropRect.height() * i / 3;
                canvas.drawLine(x, mCropRect.top, x, mCropRect.bottom, mLinePaint);
                canvas.drawLine(mCropRect.left, y, mCropRect.right, y, mLinePaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(mCropRect, mLinePaint);
        }
    }
}
