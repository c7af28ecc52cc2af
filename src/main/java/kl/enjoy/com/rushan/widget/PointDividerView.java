/*
 * Draws a horizontal row of equal grey dots centred vertically, with radius and spacing taken from
 * XML attributes. Every constructor calls initAttributes first, and onMeasure and onDraw depend on
 * the values it reads. The height becomes the dot diameter, and dots run from the left edge until
 * their centres reach the width.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import kl.enjoy.com.rushan.R;

/**
 * 点分割线
 */

public class PointDividerView extends View {

    private Paint paint;
    private float dotRadius;
    private float dotSpacing;
    private Context context;
    /**
     * Fixed light grey; nothing else assigns it.
     */
    private int dotColor = Color.parseColor("#d1d1d1");

    public PointDividerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PointDividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PointDividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    protected void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PointDividerView);

        // Both are read as plain ints and default to 0.
        dotRadius = a.getInt(R.styleable.PointDividerView_pdv_dotRadius, 0);
        dotSpacing = a.getInt(R.styleable.PointDividerView_pdv_dotSpacing, 0);

        a.recycle();

        this.context = context;

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setColor(dotColor);

        int centerY = getMeasuredHeight() / 2;
        int rightX = getMeasuredWidth();

        // The first centre sits one radius in, so the first dot touches the left edge. For
        // example, radius 3, spacing 10 and width 30 give centres 3, 13 and 23, and 33 ends the
        // loop.
        float x = dotRadius;

        // With no spacing only the first dot is drawn, as x would never grow.
        while (x < rightX) {

            canvas.drawCircle(x, centerY, dotRadius, paint);
            if (dotSpacing <= 0) {
                break;
            }
            x = x + dotSpacing;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is the diameter, so a radius of 0 from a missing attribute gives a view of
        // zero height.
        setMeasuredDimension(widthMeasureSpec, (int) (dotRadius * 2));

    }

}
