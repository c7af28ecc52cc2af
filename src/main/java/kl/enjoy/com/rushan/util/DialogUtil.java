/*
 * Every public method hands its arguments to one private show method. They differ only in which
 * title, button texts and cancelable flag they fix. show builds an AlertDialog with the message
 * and two buttons wired to the optional listeners, then displays it at once. Nothing is returned
 * to the caller.
 */
package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Two-button message dialogs. The left button calls the cancel listener, the right one the confirm
 * listener; either closes the dialog. An empty title is left out, empty button texts become
 * "取消" and "确定".
 */
public class DialogUtil {

    /**
     * Called by the left (negative) button; a null listener leaves a button that only closes the
     * dialog.
     */
    public interface DialogCancelListener {
        void onCancel();
    }

    /**
     * Called by the right (positive) button; a null listener leaves a button that only closes the
     * dialog.
     */
    public interface DialogConfirmListener {
        void onConfirm();
    }

    /**
     * Behaves the same as the titled showDialog; both forward every argument to show unchanged.
     */
    public static void showConfirmDialog(Activity activity, String title, String msg, String cancelText,
                                                String confirmText, boolean cancelable,
                                                DialogCancelListener cancelListener,
                                                DialogConfirmListener confirmListener) {
        show(activity, title, msg, cancelText, confirmText, cancelable, cancelListener, confirmListener);
    }

    /**
     * Lets the caller choose the title, both button texts and whether the back key dismisses.
     */
    public static void showDialog(Activity activity, String title, String msg, String cancelText,
                                         String confirmText, boolean cancelable,
                                         DialogCancelListener cancelListener,
                                         DialogConfirmListener confirmListener) {
        show(activity, title, msg, cancelText, confirmText, cancelable, cancelListener, confirmListener);
    }

    /** No title; the dialog can be dismissed with the back key. */
    public static void showDialog(Activity activity, String msg, String cancelText, String confirmText,
                                         DialogCancelListener cancelListener,
                                         DialogConfirmListener confirmListener) {
        show(activity, null, msg, cancelText, confirmText, true, cancelListener, confirmListener);
    }

    /** Titled "提示", with the default button texts. */
    public static void showTipDialog(Context context, String msg, DialogCancelListener cancelListener,
                                            DialogConfirmListener confirmListener) {
        // Null button texts fall back to the defaults in show, so the buttons read "取消" and "确定".
        show(context, "提示", msg, null, null, true, cancelListener, confirmListener);
    }

    /** Only the message, with the default button texts. */
    public static void showSimpleDialog(Context context, String msg, DialogCancelListener cancelListener,
                                               DialogConfirmListener confirmListener) {
        show(context, null, msg, null, null, true, cancelListener, confirmListener);
    }

    private static void show(Context context, String title, String msg, String cancelText,
                                    String confirmText, boolean cancelable,
                                    final DialogCancelListener cancelListener,
                                    final DialogConfirmListener confirmListener) {
        // With cancelable true, the back key closes the dialog without calling either listener;
        // with false, only the buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener is checked at click time, so passing null is
                                // allowed.
                                if (cancelListener != null) {
                                    cancelListener.onCancel();
                                }
                            }
                        })
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (confirmListener != null) {
                                    confirmListener.onConfirm();
                                }
                            }
                        });
        // TextUtils.isEmpty treats null and "" alike, so both give a dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // Touching outside the dialog never dismisses it, even when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        // Shown immediately; the dialog object is not returned, so callers cannot dismiss it
        // themselves.
        dialog.show();
    }
}
