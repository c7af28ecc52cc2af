/*
 * Fills the three view fields of a TopHolder row (start name, walking detail and the walker icon
 * that starts navigation) from the row's root view, and nulls them on unbind. Each lookup fails
 * when its id is absent or the view has another type.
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

public class BusLineResultDetialRVAdapter$TopHolder_ViewBinding implements Unbinder {
  private BusLineResultDetialRVAdapter.TopHolder target;

  @UiThread
  public BusLineResultDetialRVAdapter$TopHolder_ViewBinding(BusLineResultDetialRVAdapter.TopHolder
      target, View source) {
    this.target = target;

    target.mTvTopBusName = Utils.findRequiredViewAsType(source, R.id.tv_top_bus_name, "field 'mTvTopBusName'", TextView.class);
    target.mTvTopBusDetial = Utils.findRequiredViewAsType(source, R.id.tv_top_bus_detial, "field 'mTvTopBusDetial'", TextView.class);
    target.mIvXingzouren = Utils.findRequiredViewAsType(source, R.id.iv_xingzouren, "field 'mIvXingzouren'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineResultDetialRVAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    this.target = null;

    target.mTvTopBusName = null;
    target.mTvTopBusDetial = null;
    target.mIvXingzouren = null;
  }
}
