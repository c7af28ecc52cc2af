package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning loading indicator placed in a page; shown and hidden with setVisibility.
 */
public class WaitingView extends ProgressBar {

    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spins without a progress value, whatever the XML attributes set.
        setIndeterminate(true);
    }
}
