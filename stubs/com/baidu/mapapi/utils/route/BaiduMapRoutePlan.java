/* Stand-in for the Baidu Map SDK (not served): route hand-off to the Baidu Map app, which is never opened here. */
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
    /** Releases the hand-off; nothing was opened, so nothing to do. */
    public static void finish(Context context) {
    }
}
