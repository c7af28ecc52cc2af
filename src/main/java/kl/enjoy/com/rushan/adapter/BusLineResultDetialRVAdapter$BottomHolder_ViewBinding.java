/*
 * Looks up the six views of a BottomHolder row by id in the row's root view and stores them in the
 * holder's fields, then nulls those fields again on unbind. The constructor runs on the UI thread
 * and needs a view inflated from the bus-step layout, since each lookup fails when its id is
 * missing or the view has another type. unbind may run only once, because it clears its stored
 * holder first.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.ExpandView;

public class BusLineResultDetialRVAdapter$BottomHolder_ViewBinding implements Unbinder {
  private BusLineResultDetialRVAdapter.BottomHolder target;

  @UiThread
  public BusLineResultDetialRVAdapter$BottomHolder_ViewBinding(BusLineResultDetialRVAdapter
      .BottomHolder target, View source) {
    this.target = target;

    target.mIvGroupIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_icon, "field 'mIvGroupIcon'", ImageView.class);
    target.mTvGroupBusName = Utils.findRequiredViewAsType(source, R.id.tv_group_bus_name, "field 'mTvGroupBusName'", TextView.class);
    target.mTvGroupBusDetial = Utils.findRequiredViewAsType(source, R.id.tv_group_bus_detial, "field 'mTvGroupBusDetial'", TextView.class);
    target.mTvGroupBusNum = Utils.findRequiredViewAsType(source, R.id.tv_group_bus_num, "field 'mTvGroupBusNum'", TextView.class);
    target.mIvGroupXiabiao = Utils.findRequiredViewAsType(source, R.id.iv_group_xiabiao, "field 'mIvGroupXiabiao'", ImageView.class);
    target.mExpandView = Utils.findRequiredViewAsType(source, R.id.expandView, "field 'mExpandView'", ExpandView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineResultDetialRVAdapter.BottomHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGroupIcon = null;
    target.mTvGroupBusName = null;
    target.mTvGroupBusDetial = null;
    target.mTvGroupBusNum = null;
    target.mIvGroupXiabiao = null;
    target.mExpandView = null;
  }
}
