/*
 * An on/off switch with a single boolean state. A tap goes through performClick, which flips the
 * state, redraws and then notifies the listener. onDraw paints the whole switch from that boolean
 * on every frame. setToggle changes the state and redraws without notifying, so code can set the
 * initial state without feeding it back to the listener.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS-style on/off switch drawn in code: a green track with the knob on the right when on, a grey
 * track with the knob on the left when off. A tap flips it and tells the ToggleListener;
 * setToggle changes it silently.
 */
public class AppleSwitch extends View {

    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private ToggleListener toggleListener;

    public interface ToggleListener {
        void onToggle(boolean isToggleOn);
    }

    public AppleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view clickable so a tap is routed to performClick.
        setClickable(true);
    }

    public void setToggle(boolean toggleOn) {
        this.toggleOn = toggleOn;
        invalidate();
    }

    public void setOnToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public boolean performClick() {
        // The state is flipped before the listener runs, so the listener receives the new value.
        // super.performClick then runs any OnClickListener and the accessibility event.
        setToggle(!toggleOn);
        if (toggleListener != null) {
            toggleListener.onToggle(toggleOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52x32 dp; resolveSize keeps an exact size from the parent and caps the
        // default at an at-most limit.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Using half the height as the corner radius makes both ends of the track fully round.
        float radius = height / 2f;
        track.set(0, 0, width, height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The knob is inset by 8% of the height. For example, a height of 32 px gives radius 16
        // and a knob radius of 16 - 2.56 = 13.44.
        float knobRadius = radius - height * 0.08f;
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the chosen end, so it is centred in that round
        // end.
        canvas.drawCircle(toggleOn ? width - radius : radius, radius, knobRadius, paint);
    }
}
