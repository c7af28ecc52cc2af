/*
 * Binds BusLineResultDetialRVFragment's five view fields to views in its inflated layout and
 * clears them again on unbind. Every lookup is required, so a layout missing any of these ids
 * fails in the constructor. No click listeners are set, so unbind only has fields to clear.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class BusLineResultDetialRVFragment_ViewBinding implements Unbinder {
    private BusLineResultDetialRVFragment target;

    @UiThread
    public BusLineResultDetialRVFragment_ViewBinding(BusLineResultDetialRVFragment target, View source) {
        this.target = target;

        target.mTvBottomBus = Utils.findRequiredViewAsType(source, R.id.tv_bottom_bus, "field 'mTvBottomBus'", TextView.class);
        target.mTvBottomDetial = Utils.findRequiredViewAsType(source, R.id.tv_bottom_detial, "field 'mTvBottomDetial'", TextView.class);
        target.mLayoutBootom = Utils.findRequiredViewAsType(source, R.id.layout_bootom, "field 'mLayoutBootom'", LinearLayout.class);
        // The divider is looked up as a plain View, so no cast check is made for it.
        target.mLayoutFenge = Utils.findRequiredView(source, R.id.layout_fenge, "field 'mLayoutFenge'");
        target.mLvFragmentBusLineResultDetial = Utils.findRequiredViewAsType(source, R.id.lv_fragment_bus_line_result_detial, "field 'mLvFragmentBusLineResultDetial'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusLineResultDetialRVFragment target = this.target;
        // Calling unbind twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBottomBus = null;
        target.mTvBottomDetial = null;
        target.mLayoutBootom = null;
        target.mLayoutFenge = null;
        target.mLvFragmentBusLineResultDetial = null;
    }
}
