/*
 * Binds the views of a GoingOutFragment's inflated layout to the fragment's fields, and sends taps
 * on the hint row to its onViewClicked. The constructor looks up each required view from the
 * source layout. It keeps the hint view so that unbind can later detach the listener set on it.
 * unbind clears every bound field and that listener, and it works only once: a second call throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.SearchBoxView;
import kl.enjoy.com.rushan.widget.WaitingView;

public class GoingOutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private GoingOutFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View llHintView;

  @UiThread
  public GoingOutFragment_ViewBinding(final GoingOutFragment target, View source) {
    this.target = target;

    View view;
    target.mSearchBoxView = Utils.findRequiredViewAsType(source, R.id.search_box_view, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mGoingOutContent = Utils.findRequiredViewAsType(source, R.id.going_out_content, "field 'mGoingOutContent'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WaitingView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    // The hint row is looked up once as a plain View, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'mLlHint' and method 'onViewClicked'");
    target.mLlHint = Utils.castView(view, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    llHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLlHintCity = Utils.findRequiredViewAsType(source, R.id.ll_hint_tv_city, "field 'mLlHintCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoingOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above instead
    // of nulling the fields twice.
    this.target = null;

    target.mSearchBoxView = null;
    target.mGoingOutContent = null;
    target.mProgressBar = null;
    target.mTvNull = null;
    target.mLlHint = null;
    target.mSwipeRefreshLayout = null;
    target.mLlHintCity = null;

    // Removing the listener drops the listener's captured reference to the fragment.
    llHintView.setOnClickListener(null);
    llHintView = null;
  }
}
