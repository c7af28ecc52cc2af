package kl.enjoy.com.rushan.widget;

import android.app.Activity;
import android.content.Context;

/**
 * Loading dialog shown while a bus line's direction is switched and the other direction's stations
 * are loaded; the host dismisses it when the reply arrives.
 */
public class LineReversDialog extends WaitingDialog {

    public LineReversDialog(Context context) {
        // Throws ClassCastException unless context is an Activity.
        super((Activity) context);
    }
}
