/*
 * Reuses one Toast built on the application context, so each message replaces the previous one.
 */
package kl.enjoy.com.rushan.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;

	public static void show(Context context, CharSequence text) {
		if (toast == null) {
			Context appCtx = context.getApplicationContext();
			toast = Toast.makeText(appCtx, text, Toast.LENGTH_SHORT);
		} else {
			// Only the text changes on reuse; the duration stays whatever the first call chose, so
			// showLong after show still shows briefly.
			toast.setText(text);
		}
		toast.show();
	}

	public static void showLong(Context context, CharSequence text) {
		if (toast == null) {
			Context appCtx = context.getApplicationContext();
			toast = Toast.makeText(appCtx, text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
}
