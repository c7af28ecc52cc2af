/* Stand-in for the kevin Android-Crop library (not served): stream helper used by the crop screen. */
package com.kevin.crop.util;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {

    /** Closes c, ignoring null and close failures. */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more can be done with a stream that fails to close
            }
        }
    }
}
