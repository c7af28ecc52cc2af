/*
 * Binds the four views of a GoldFragment's layout to the fragment's fields and clears them again
 * on unbind. Every lookup is required, so a view that is missing or of the wrong type fails during
 * construction, with the field named in the message. unbind works once; a second call throws
 * because target is already null.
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
import kl.enjoy.com.rushan.widget.TopBarView;

public class GoldFragment_ViewBinding implements Unbinder {
  private GoldFragment target;

  @UiThread
  public GoldFragment_ViewBinding(GoldFragment target, View source) {
    this.target = target;

    target.mTvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'mTvGoldMoney'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail the check above.
    this.target = null;

    target.mTvGoldMoney = null;
    target.mSwipeRefreshLayout = null;
    target.topbar = null;
    target.listView = null;
  }
}
