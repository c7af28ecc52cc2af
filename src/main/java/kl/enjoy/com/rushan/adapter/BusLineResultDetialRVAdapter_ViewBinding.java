/*
 * Binds three views, found by id in a view the caller supplies, into the adapter's own annotated
 * fields, and nulls them on unbind. The adapter is not a view holder, so the source must be a view
 * holding the group name, detail and arrow ids, or the lookups fail. unbind may run only once.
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

public class BusLineResultDetialRVAdapter_ViewBinding implements Unbinder {
  private BusLineResultDetialRVAdapter target;

  @UiThread
  public BusLineResultDetialRVAdapter_ViewBinding(BusLineResultDetialRVAdapter target,
      View source) {
    this.target = target;

    target.mTvGroupBusName = Utils.findRequiredViewAsType(source, R.id.tv_group_bus_name, "field 'mTvGroupBusName'", TextView.class);
    target.mTvGroupBusDetial = Utils.findRequiredViewAsType(source, R.id.tv_group_bus_detial, "field 'mTvGroupBusDetial'", TextView.class);
    target.mIvGroupXiabiao = Utils.findRequiredViewAsType(source, R.id.iv_group_xiabiao, "field 'mIvGroupXiabiao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineResultDetialRVAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupBusName = null;
    target.mTvGroupBusDetial = null;
    target.mIvGroupXiabiao = null;
  }
}
