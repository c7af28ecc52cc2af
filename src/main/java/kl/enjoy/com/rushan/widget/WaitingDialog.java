package kl.enjoy.com.rushan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading dialog: a spinner on a clear background over the activity, shown by
 * WaitingDialogManager while a request runs.
 */
public class WaitingDialog extends Dialog {

    public WaitingDialog(Activity activity) {
        super(activity);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        // Clear window background so only the spinner shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not close it; back still cancels, since the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
    }
}
