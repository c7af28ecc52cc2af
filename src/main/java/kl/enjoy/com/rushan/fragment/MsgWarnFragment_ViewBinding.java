/*
 * Binds MsgWarnFragment's list, refresh layout, empty-state text and progress bar to their views
 * by id, with no click handlers. Construct it after the layout is inflated and before the fragment
 * uses these fields. Call unbind once when the views go away: it nulls all four fields, and a
 * second call throws IllegalStateException.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.LoadMoreListView;

public class MsgWarnFragment_ViewBinding implements Unbinder {
  private MsgWarnFragment target;

  @UiThread
  public MsgWarnFragment_ViewBinding(MsgWarnFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time with the quoted field name if the id is missing or the view
    // has another type.
    target.mLvLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more_list_View, "field 'mLvLoadMore'", LoadMoreListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgWarnFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvLoadMore = null;
    target.mSwipeRefreshLayout = null;
    target.mTvNull = null;
    target.mProgressBar = null;
  }
}
