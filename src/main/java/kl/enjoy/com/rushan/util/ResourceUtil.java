/*
 * Static helpers that resolve strings, colors, resources and pixel sizes through the application
 * context from MyApplication.
 */
package kl.enjoy.com.rushan.util;

import android.content.Context;
import android.content.res.Resources;

import kl.enjoy.com.rushan.common.MyApplication;

public class ResourceUtil {
	public static Context getContext() {
		return MyApplication.getAppContext();
	}

	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	public static int getColor(int resId) {
		return getResources().getColor(resId);
	}

	public static Resources getResources() {
		return getContext().getResources();
	}

	public static int dpToPx(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5 px.
		return (int) (dp * scale + 0.5f);
	}
}
