/*
 * Both styles return at once below Lollipop, leaving the status bar as the theme made it. On newer
 * versions each one clears the translucent-status flag and turns on system-bar background drawing,
 * which setStatusBarColor needs before its colour shows. The two styles differ only in the layout
 * flags and the colour they set. setStatusBar forwards to the coloured style.
 */
package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kl.enjoy.com.rushan.R;

/**
 * Status bar styles: transparent (the page draws under it) or in the app colour.
 */
public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Layout-fullscreen with layout-stable lets the content start at the top of the
            // screen, under the bar, so the transparent colour shows the page.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setColored(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // SYSTEM_UI_FLAG_VISIBLE clears any layout flags that setTransparent put on this
            // window earlier, so the content moves back below the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.navigation_bg));
        }
    }

    /** The plain pages' status bar, in the app colour. */
    public static void setStatusBar(Activity activity) {
        setColored(activity);
    }
}
