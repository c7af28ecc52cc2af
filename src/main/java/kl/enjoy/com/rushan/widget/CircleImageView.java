package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image: a RoundImageView always drawn as a circle.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned after super(), so this value holds over any set during the parent's
        // constructor.
        shapeType = 0;
    }
}
