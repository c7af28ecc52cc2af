/* Stand-in for the JCameraView camera library (not served): told of a taken picture or a recorded video. */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap, String url);

    void recordSuccess(String url, Bitmap firstFrame);
}
