/*
 * Butter Knife binding for PromotionsFragment. It assigns the list, the refresh layout, the
 * empty-state text and the progress view from the inflated layout to the fragment's fields, and
 * clears them again in unbind. No click listeners are bound, so unbind only nulls fields; calling
 * it twice throws because target is cleared first.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.LoadMoreListView;
import kl.enjoy.com.rushan.widget.WaitingView;

public class PromotionsFragment_ViewBinding implements Unbinder {
  private PromotionsFragment target;

  @UiThread
  public PromotionsFragment_ViewBinding(PromotionsFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the stated class,
    // and the message names the field.
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.load_more_list_View, "field 'mLoadMoreListView'", LoadMoreListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.exp_progress_bar, "field 'mProgressBar'", WaitingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadMoreListView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvNull = null;
    target.mProgressBar = null;
  }
}
