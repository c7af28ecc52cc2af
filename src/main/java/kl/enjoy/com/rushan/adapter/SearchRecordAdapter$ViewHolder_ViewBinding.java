/*
 * Fills mTvStart and mTvEnd of SearchRecordAdapter.ViewHolder from a row view and clears both on
 * unbind, which is allowed once.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class SearchRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRecordAdapter.ViewHolder target;

  @UiThread
  public SearchRecordAdapter$ViewHolder_ViewBinding(SearchRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if tv_start is missing or is not a TextView; the quoted name identifies the field in
    // that error.
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordAdapter.ViewHolder target = this.target;
    // A repeat unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStart = null;
    target.mTvEnd = null;
  }
}
