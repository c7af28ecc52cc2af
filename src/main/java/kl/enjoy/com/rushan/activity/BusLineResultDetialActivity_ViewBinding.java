/*
 * Binds the four views of BusLineResultDetialActivity's layout to its fields; because each lookup
 * is required, binding fails if any id is absent. unbind clears them once and throws if called
 * again.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;
import kl.enjoy.com.rushan.widget.WaitingView;

public class BusLineResultDetialActivity_ViewBinding implements Unbinder {
  private BusLineResultDetialActivity target;

  @UiThread
  public BusLineResultDetialActivity_ViewBinding(BusLineResultDetialActivity target, View source
  ) {
    this.target = target;

    // There are no click bindings here, so only fields are set and unbind has no listeners to
    // remove.
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
    target.mBusViewPager = Utils.findRequiredViewAsType(source, R.id.bus_view_pager, "field 'mBusViewPager'", ViewPager.class);
    target.mDotsGroup = Utils.findRequiredViewAsType(source, R.id.dots_group, "field 'mDotsGroup'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WaitingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineResultDetialActivity target = this.target;
    // target is cleared right after this check, so it also marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationBar = null;
    target.mBusViewPager = null;
    target.mDotsGroup = null;
    target.mProgressBar = null;
  }
}
