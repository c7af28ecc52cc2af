/*
 * Holds the rating as a float from 0 to 5. Touch input sets it through starAt and setStar, each of
 * which redraws. onDraw builds one star path per fifth of the width and fills each star by
 * comparing its index with the rating. Dragging updates the rating live, and lifting the finger
 * also fires performClick.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating drawn in code. Touching or dragging over the stars selects 1 to 5 of them
 * (filled yellow, the rest grey); getStar returns the chosen count.
 */
public class StarView extends View {

    private static final int STAR_COUNT = 5;
    private static final int ON_COLOR = Color.parseColor("#FFB300");
    private static final int OFF_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Current rating, kept between 0 and 5 by setStar.
     */
    private float star;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        // Out-of-range values are clamped; for example, 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Down and move update the rating as the finger slides; returning true keeps the move
            // and up events coming to this view.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setStar(starAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setStar(starAt(event.getX()));
                // performClick lets any click listener and accessibility services see the finished
                // choice.
                performClick();
                return true;
            // Other actions, such as cancel, go to View; the rating stays at the last value set.
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The star under x: 1 for the first fifth of the width, up to 5. */
    private int starAt(float x) {
        float cell = getWidth() / (float) STAR_COUNT;
        // Before layout the width is 0, so no star is selected.
        if (cell <= 0) {
            return 0;
        }
        // For example, with width 500 the cell is 100, and x = 230 gives 2 + 1 = 3. Touches left
        // of the view give 1, and touches right of it are capped at 5.
        return Math.max(1, Math.min(STAR_COUNT, (int) (x / cell) + 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // Each star gets 90% of half the smaller of its cell and the height, so it fits in its
        // cell with a small gap.
        float outer = Math.min(cell, getHeight()) / 2f * 0.9f;
        float inner = outer * 0.4f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = cell * i + cell / 2f;
            path.reset();
            // Ten points 36° apart alternate between the outer and inner radius. Starting at -90°
            // puts the first tip straight up.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : inner;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
            // Because the rating is compared with the index, a fractional rating fills the next
            // star too; for example, 2.5 fills stars 0, 1 and 2.
            paint.setColor(i < star ? ON_COLOR : OFF_COLOR);
            canvas.drawPath(path, paint);
        }
    }
}
