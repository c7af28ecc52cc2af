/*
 * Connects the views of BusLineResultActivity's layout to its fields and routes clicks on its four
 * tab labels to onViewClicked. The constructor must receive the activity's root view. Each lookup
 * is a required one, so a missing id fails at bind time with a message naming the field. unbind
 * undoes this once: it clears the target's view fields, detaches the four click listeners and
 * refuses a second call.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;
import kl.enjoy.com.rushan.widget.WaitingView;

public class BusLineResultActivity_ViewBinding implements Unbinder {
  private BusLineResultActivity target;

  /**
   * The four tab views are kept only so that unbind can remove their click listeners.
   */
  private View viewTimeFirst;

  private View viewTransferFirst;

  private View viewWalkFirst;

  private View viewNoSubway;

  @UiThread
  public BusLineResultActivity_ViewBinding(final BusLineResultActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once and used for both the field and the click binding.
    // DebouncingOnClickListener collapses rapid repeated clicks before forwarding a click to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_time_first, "field 'mTvTimeFirst' and method 'onViewClicked'");
    target.mTvTimeFirst = Utils.castView(view, R.id.tv_time_first, "field 'mTvTimeFirst'", TextView.class);
    viewTimeFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_first, "field 'mTvTransferFirst' and method 'onViewClicked'");
    target.mTvTransferFirst = Utils.castView(view, R.id.tv_transfer_first, "field 'mTvTransferFirst'", TextView.class);
    viewTransferFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk_first, "field 'mTvWalkFirst' and method 'onViewClicked'");
    target.mTvWalkFirst = Utils.castView(view, R.id.tv_walk_first, "field 'mTvWalkFirst'", TextView.class);
    viewWalkFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_subway, "field 'mTvNoSubway' and method 'onViewClicked'");
    target.mTvNoSubway = Utils.castView(view, R.id.tv_no_subway, "field 'mTvNoSubway'", TextView.class);
    viewNoSubway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views need no listener, so findRequiredViewAsType finds and casts each one in a single
    // step.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    target.mIvMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'mIvMark'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WaitingView.class);
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineResultActivity target = this.target;
    // target also serves as the bound flag: it becomes null after the first unbind, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeFirst = null;
    target.mTvTransferFirst = null;
    target.mTvWalkFirst = null;
    target.mTvNoSubway = null;
    target.mTabLayout = null;
    target.mIvMark = null;
    target.mViewPager = null;
    target.mProgressBar = null;
    target.mTopNavigationBar = null;

    // Listeners are removed from the stored views so that they no longer reference the activity.
    viewTimeFirst.setOnClickListener(null);
    viewTimeFirst = null;
    viewTransferFirst.setOnClickListener(null);
    viewTransferFirst = null;
    viewWalkFirst.setOnClickListener(null);
    viewWalkFirst = null;
    viewNoSubway.setOnClickListener(null);
    viewNoSubway = null;
  }
}
