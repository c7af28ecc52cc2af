/*
 * Binds TopNavigationBar's back icon and title text from the inflated layout and sends back-icon
 * taps to its onViewClicked(). unbind clears both fields and the listener, and throws
 * IllegalStateException on a second call.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class TopNavigationBar_ViewBinding implements Unbinder {
  private TopNavigationBar target;

  private View returnView;

  @UiThread
  public TopNavigationBar_ViewBinding(final TopNavigationBar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = Utils.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    // Kept here so unbind can still detach the click listener after target.mIvReturn has been set
    // to null.
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTvTopBusStop = Utils.findRequiredViewAsType(source, R.id.tv_top_bus_stop, "field 'mTvTopBusStop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopNavigationBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvReturn = null;
    target.mTvTopBusStop = null;

    // Uses the locally kept view, because the target's field was nulled just above.
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
