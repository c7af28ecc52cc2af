/*
 * Connects a TabLayoutView to the views of an inflated layout. The constructor looks up six
 * children by id, stores them in the target's fields and sends clicks from the four text tabs to
 * the target's onViewClicked(View). The four clickable views are also kept here, because unbind
 * needs them to remove their listeners after the target's fields are nulled. Construction needs a
 * source hierarchy that holds every id, and unbind may run only once.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class TabLayoutView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared for the check on a second call.
   */
  private TabLayoutView target;

  private View timeFirstView;

  private View transferFirstView;

  private View walkFirstView;

  private View noSubwayView;

  @UiThread
  public TabLayoutView_ViewBinding(final TabLayoutView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // tab fails here instead of later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.tv_time_first, "field 'mTvTimeFirst' and method 'onViewClicked'");
    target.mTvTimeFirst = Utils.castView(view, R.id.tv_time_first, "field 'mTvTimeFirst'", TextView.class);
    timeFirstView = view;
    // Passes the clicked view itself, so the target tells the four tabs apart by id. The listener
    // base drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_first, "field 'mTvTransferFirst' and method 'onViewClicked'");
    target.mTvTransferFirst = Utils.castView(view, R.id.tv_transfer_first, "field 'mTvTransferFirst'", TextView.class);
    transferFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk_first, "field 'mTvWalkFirst' and method 'onViewClicked'");
    target.mTvWalkFirst = Utils.castView(view, R.id.tv_walk_first, "field 'mTvWalkFirst'", TextView.class);
    walkFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_subway, "field 'mTvNoSubway' and method 'onViewClicked'");
    target.mTvNoSubway = Utils.castView(view, R.id.tv_no_subway, "field 'mTvNoSubway'", TextView.class);
    noSubwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container and the marker image get no click handling, so unbind only nulls them.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    target.mIvMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'mIvMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutView target = this.target;
    // The check runs before anything is cleared, so a second unbind fails with a clear message
    // instead of dereferencing the view fields that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeFirst = null;
    target.mTvTransferFirst = null;
    target.mTvWalkFirst = null;
    target.mTvNoSubway = null;
    target.mTabLayout = null;
    target.mIvMark = null;

    // Removing each listener drops the anonymous class that holds the target, so the views no
    // longer reference it.
    timeFirstView.setOnClickListener(null);
    timeFirstView = null;
    transferFirstView.setOnClickListener(null);
    transferFirstView = null;
    walkFirstView.setOnClickListener(null);
    walkFirstView = null;
    noSubwayView.setOnClickListener(null);
    noSubwayView = null;
  }
}
