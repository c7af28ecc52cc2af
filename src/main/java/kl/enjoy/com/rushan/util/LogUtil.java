/*
 * Wraps android.util.Log behind the global logEnabled switch. debug and error always log under the
 * fixed tag "tag", while info and infoWithTag both log at info level under the caller's tag.
 */
package kl.enjoy.com.rushan.util;

import android.util.Log;

public class LogUtil {
    public static boolean logEnabled = true;

    public static void debug(String msg) {
        if (logEnabled) {
            Log.d("tag", msg);
        }
    }

    public static void info(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String msg) {
        if (logEnabled) {
            Log.e("tag", msg);
        }
    }

    public static void infoWithTag(String tag, String message) {
        if (logEnabled) {
            Log.i(tag, message);
        }
    }

}
