/* Stand-in for the AMap navigation SDK (not served): the navigation map view, here a plain frame with lifecycle no-ops. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Tells its listener onNaviViewLoaded once, after onCreate, on the main thread. */
public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;
    private boolean created;
    private boolean loadedReported;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        reportLoaded();
    }

    /**
     * Empty in this stub, as is onPause; the SDK's view resumes and pauses its map rendering in
     * these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
        reportLoaded();
    }

    private void reportLoaded() {
        if (!created || listener == null || loadedReported) {
            return;
        }
        loadedReported = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }
}
