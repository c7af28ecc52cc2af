/* Stand-in for the Baidu Map SDK (not served): the real one loads native libraries and checks the key. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** Nothing to load: the stand-ins are plain Java. */
    public static void initialize(Context context) {
    }
}
