package kl.enjoy.com.rushan.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread or on a background thread.
 */
public class ThreadHelper {

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posted runnables run later, after the calling code has returned.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        // A new thread per call, with no pool and no limit on how many run at once.
        new Thread(runnable).start();
    }
}
