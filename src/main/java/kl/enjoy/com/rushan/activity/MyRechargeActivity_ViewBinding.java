/*
 * Binds MyRechargeActivity's title bar, tab labels, tab container, mark and pager from the layout.
 * Clicks on both tab labels go to onViewClicked, which picks the pager page by view id. Every
 * lookup is required, so a missing or wrongly typed id fails at bind time. unbind clears the
 * fields, detaches both listeners and throws if called a second time.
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

public class MyRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the second-call check tests.
   */
  private MyRechargeActivity target;

  private View viewOnComplete;

  private View viewYesComplete;

  @UiThread
  public MyRechargeActivity_ViewBinding(final MyRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
    // Found as a plain View so it can be stored for unbind, given the click listener and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_on_complete, "field 'mTvOnComplete' and method 'onViewClicked'");
    target.mTvOnComplete = Utils.castView(view, R.id.tv_on_complete, "field 'mTvOnComplete'", TextView.class);
    viewOnComplete = view;
    // Debouncing keeps a rapid second tap from reaching onViewClicked before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes_complete, "field 'mTvYesComplete' and method 'onViewClicked'");
    target.mTvYesComplete = Utils.castView(view, R.id.tv_yes_complete, "field 'mTvYesComplete'", TextView.class);
    viewYesComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    target.mIvMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'mIvMark'", ImageView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationBar = null;
    target.mTvOnComplete = null;
    target.mTvYesComplete = null;
    target.mTabLayout = null;
    target.mIvMark = null;
    target.mViewPage = null;

    // The listeners can still be removed after the fields are cleared, because these views are
    // held here and not in the target.
    viewOnComplete.setOnClickListener(null);
    viewOnComplete = null;
    viewYesComplete.setOnClickListener(null);
    viewYesComplete = null;
  }
}
