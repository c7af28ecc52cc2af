/*
 * Binds the route list and the no-route view of TimeFirstFragemt: the constructor finds each
 * required view in the source view and stores it in the host's fields. unbind sets those fields to
 * null, and a second call throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class TimeFirstFragemt_ViewBinding implements Unbinder {
    private TimeFirstFragemt host;

    @UiThread
    public TimeFirstFragemt_ViewBinding(TimeFirstFragemt host, View source) {
    this.host = host;
    // A missing view makes the lookup throw, naming the field it was meant for.
    host.mLvLineResultItem = Utils.findRequiredViewAsType(source, R.id.lv_line_result_time_first, "field 'mLvLineResultItem'", ListView.class);
    host.mLayoutNullF = Utils.findRequiredViewAsType(source, R.id.layout_null_f, "field 'mLayoutNullF'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    TimeFirstFragemt host = this.host;
    // A null host means the bindings were already cleared, so a repeated unbind fails.
    if(host == null)throw new IllegalStateException("Bindings already cleared.");
    this.host = null;
    host.mLvLineResultItem = null;
    host.mLayoutNullF = null;
    }
}
