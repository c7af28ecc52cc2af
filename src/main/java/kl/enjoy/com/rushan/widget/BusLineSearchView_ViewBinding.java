/*
 * Connects a BusLineSearchView to its inflated layout. Each annotated field is looked up by id,
 * cast and stored into the target, and the four clickable views get listeners that call the
 * target's onViewClicked. Those clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the target's fields and these listeners, and it can run only once.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class BusLineSearchView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private BusLineSearchView target;

  private View viewIvBack;

  private View viewTvStart;

  private View viewTvEnd;

  private View viewIvExchange;

  @UiThread
  public BusLineSearchView_ViewBinding(final BusLineSearchView target, View source) {
    this.target = target;

    View view;
    // Throws an exception that names the field and method if the layout lacks this id; castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing wrapper collapses rapid repeated taps and passes the tapped view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is only assigned to a field and gets no click handling.
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'mIvExchange' and method 'onViewClicked'");
    target.mIvExchange = Utils.castView(view, R.id.iv_exchange, "field 'mIvExchange'", ImageView.class);
    viewIvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Also bound without a listener, so its field is the only reference to it.
    target.mRelativeSelectAddress = Utils.findRequiredViewAsType(source, R.id.relative_select_address, "field 'mRelativeSelectAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineSearchView target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mImageView3 = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mIvExchange = null;
    target.mRelativeSelectAddress = null;

    // Removing the listeners drops their references to the target, so the views no longer keep it
    // reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewIvExchange.setOnClickListener(null);
    viewIvExchange = null;
  }
}
