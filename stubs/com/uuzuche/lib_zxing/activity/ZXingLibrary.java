/* Stand-in for the lib_zxing library (not served): keeps the display density; there is nothing else to set up. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
    }
}
