/* Stand-in for the JCameraView camera library (not served): the left (back) button's listener. */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
