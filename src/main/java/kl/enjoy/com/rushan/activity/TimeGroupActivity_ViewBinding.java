/*
 * Binds the timetable screen's navigation bar and text view from its root view into
 * TimeGroupActivity's fields, and nulls them again on unbind.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class TimeGroupActivity_ViewBinding implements Unbinder {
    private TimeGroupActivity target;

    @UiThread
    public TimeGroupActivity_ViewBinding(TimeGroupActivity target, View source) {
        this.target = target;

        // Each lookup throws when the view id is absent or the view has a different type.
        target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
        target.tv_tiemgroup = Utils.findRequiredViewAsType(source, R.id.tv_tiemgroup, "field 'tv_tiemgroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeGroupActivity target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopNavigationBar = null;
        target.tv_tiemgroup = null;
    }
}
