/*
 * Binds the views of a bus route detail screen into fields of BusRouteDetailActivity and routes
 * three clickable views to its single onViewClicked handler; unbind undoes both. The constructor
 * looks each view up by resource id inside the source view, and the lookup throws if an id is
 * missing or the view has another type, so the layout must hold every one. The three clickable
 * views are also kept here so unbind can remove their listeners. unbind may run only once, because
 * it clears target first and a second call fails on that check.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.WaitingView;

public class BusRouteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the binding as released.
   */
  private BusRouteDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity has no field for it.
   */
  private View ivExchangeView;

  private View tvTimegroupView;

  private View imgBacView;

  @UiThread
  public BusRouteDetailActivity_ViewBinding(final BusRouteDetailActivity target, View source) {
    this.target = target;

    // Reused in turn for each of the three click-bound views.
    View view;
    target.tv_title_bus = Utils.findRequiredViewAsType(source, R.id.tv_title_bus, "field 'tv_title_bus'", TextView.class);
    target.tv_none_bus = Utils.findRequiredViewAsType(source, R.id.tv_none_bus, "field 'tv_none_bus'", TextView.class);
    target.lin_bus_info = Utils.findRequiredViewAsType(source, R.id.lin_bus_info, "field 'lin_bus_info'", LinearLayout.class);
    target.mTvStartToute = Utils.findRequiredViewAsType(source, R.id.tv_start_toute, "field 'mTvStartToute'", TextView.class);
    target.mTvEndToute = Utils.findRequiredViewAsType(source, R.id.tv_end_toute, "field 'mTvEndToute'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRvBusRouteContent = Utils.findRequiredViewAsType(source, R.id.rv_bus_route_content, "field 'mRvBusRouteContent'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WaitingView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    // The quoted description is used in the exception message if this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_exchange, "method 'onViewClicked'");
    ivExchangeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles its posted
    // reset, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views share onViewClicked, so the activity must tell them apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timegroup, "method 'onViewClicked'");
    tvTimegroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bac, "method 'onViewClicked'");
    imgBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteDetailActivity target = this.target;
    // A second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bus = null;
    target.tv_none_bus = null;
    target.lin_bus_info = null;
    target.mTvStartToute = null;
    target.mTvEndToute = null;
    target.mLinearLayout = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvPrice = null;
    target.mRvBusRouteContent = null;
    target.mProgressBar = null;
    target.mFlContent = null;
    target.mTvNull = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    ivExchangeView.setOnClickListener(null);
    ivExchangeView = null;
    tvTimegroupView.setOnClickListener(null);
    tvTimegroupView = null;
    imgBacView.setOnClickListener(null);
    imgBacView = null;
  }
}
