/*
 * Keeps one WaitingDialog at a time: show creates it for the given activity when none exists and
 * displays it, and dismiss or a 15-second timeout hides it and clears the field so the next show
 * builds a fresh one.
 */
package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.os.Handler;

import kl.enjoy.com.rushan.widget.WaitingDialog;

public class WaitingDialogManager {
    private static WaitingDialogManager instance;
    private WaitingDialog dialog;

    public static WaitingDialogManager getInstance() {
        if (instance == null) {
            synchronized (WaitingDialogManager.class) {
                if (instance == null) {
                    instance = new WaitingDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Activity activity) {
        if (dialog == null) {
            dialog = new WaitingDialog(activity);
        }
        if (!activity.isFinishing()) {
            dialog.show();
            // The timeout is posted to the calling thread's Looper, so show must run on a thread
            // that has one; 15000 ms is 15 seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }, 15000);
        }
    }

    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
