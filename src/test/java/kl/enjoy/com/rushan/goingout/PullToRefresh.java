package kl.enjoy.com.rushan.goingout;

import android.support.v4.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

/** A person's pull-down on the list: SwipeRefreshLayout tells its listener, as a finished drag does. */
final class PullToRefresh {
    private PullToRefresh() {
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener field; the spinner is switched on before the listener runs,
        // as after a drag.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }
}
