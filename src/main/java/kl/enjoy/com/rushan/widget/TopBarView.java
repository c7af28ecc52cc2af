/*
 * Builds its three children in code instead of inflating a layout: a back arrow, a centred title
 * and a right-hand text button. Both click handlers read the listener at click time, so
 * setClickListener may be called any time after construction. Pages fill in the title, the right
 * text or the right icon through the getters.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Page title bar: a back arrow on the left, the title in the middle and a text/icon button on the
 * right. Clicks on the arrow and the right button go to the TopBarListener.
 */
public class TopBarView extends RelativeLayout {

    private ImageView backView;
    private TextView titleView;
    private TextView rightView;
    private TopBarListener listener;

    public interface TopBarListener {
        void onBackClick();

        /** Pages without a right button need not answer it. */
        default void onRightClick() {
        }
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backView = new ImageView(context);
        backView.setImageDrawable(createBackArrow());
        backView.setScaleType(ImageView.ScaleType.CENTER);
        // A 48 dp square gives the 24 dp arrow a larger touch area; ScaleType.CENTER draws it at
        // its intrinsic size.
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not in the space between the side views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextColor(Color.WHITE);
        rightView.setTextSize(16);
        rightView.setGravity(Gravity.CENTER);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = dp(15);
        addView(rightView, rightParams);

        // Clicks before a listener is set do nothing.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Pages that do not override onRightClick get the empty default.
                    listener.onRightClick();
                }
            }
        });
    }

    /**
     * Exposes the child view so pages can change its icon, visibility or tint directly.
     */
    public ImageView getBackView() {
        return backView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setClickListener(TopBarListener listener) {
        this.listener = listener;
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates toward zero; for example,
        // 15 dp at density 2.75 is 41.25, which becomes 41 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A white "<" on a 24x24 grid; the icon follows the tint callers set on the back view. */
    private ShapeDrawable createBackArrow() {
        Path path = new Path();
        // The points are on the 24x24 grid given to PathShape, which scales them to the drawable's
        // bounds.
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setColor(Color.WHITE);
        // The path is open, so it is drawn as a stroke; a fill would draw nothing visible.
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2.5f);
        arrow.getPaint().setAntiAlias(true);
        // The 24 dp intrinsic size is what ScaleType.CENTER shows inside the 48 dp back view.
        arrow.setIntrinsicWidth(dp(24));
        arrow.setIntrinsicHeight(dp(24));
        return arrow;
    }
}
