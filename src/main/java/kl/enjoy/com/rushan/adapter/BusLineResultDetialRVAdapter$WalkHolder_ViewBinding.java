/*
 * Binds the six views of a WalkHolder row from its root view and clears them on unbind. They
 * include the end-point text and bottom layout, which WalkHolder.bind shows only on a route's last
 * row, and the arrow icon that starts walking navigation. Every lookup requires its id to exist
 * with the named type, so the walk layout must hold all six. unbind throws if it is called a
 * second time.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class BusLineResultDetialRVAdapter$WalkHolder_ViewBinding implements Unbinder {
  private BusLineResultDetialRVAdapter.WalkHolder target;

  @UiThread
  public BusLineResultDetialRVAdapter$WalkHolder_ViewBinding(BusLineResultDetialRVAdapter
      .WalkHolder target, View source) {
    // Kept so that unbind can reach the same holder later; it is the only state this binding
    // holds.
    this.target = target;

    target.mTvGroupBusName = Utils.findRequiredViewAsType(source, R.id.tv_group_bus_name, "field 'mTvGroupBusName'", TextView.class);
    target.mTvGroupBusDetial = Utils.findRequiredViewAsType(source, R.id.tv_group_bus_detial, "field 'mTvGroupBusDetial'", TextView.class);
    target.mIvGroupXiabiao = Utils.findRequiredViewAsType(source, R.id.iv_group_xiabiao, "field 'mIvGroupXiabiao'", ImageView.class);
    target.mTvBusEnd = Utils.findRequiredViewAsType(source, R.id.tv_bus_end, "field 'mTvBusEnd'", TextView.class);
    target.mTvEndPoint = Utils.findRequiredViewAsType(source, R.id.tv_end_point, "field 'mTvEndPoint'", TextView.class);
    target.mLlBootom = Utils.findRequiredViewAsType(source, R.id.ll_bootom, "field 'mLlBootom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineResultDetialRVAdapter.WalkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupBusName = null;
    target.mTvGroupBusDetial = null;
    target.mIvGroupXiabiao = null;
    target.mTvBusEnd = null;
    target.mTvEndPoint = null;
    target.mLlBootom = null;
  }
}
