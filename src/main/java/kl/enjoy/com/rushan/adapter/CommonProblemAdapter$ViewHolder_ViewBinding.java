/*
 * Binds the six view fields of a CommonProblemAdapter.ViewHolder to the children of one inflated
 * row, and clears them again. ButterKnife.bind in the holder's constructor builds this binding.
 * The constructor looks up each id under source and assigns it with a checked type. unbind may run
 * only once, because it drops the target before it clears the fields.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.ExpandView;

public class CommonProblemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonProblemAdapter.ViewHolder target;

  @UiThread
  public CommonProblemAdapter$ViewHolder_ViewBinding(CommonProblemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under source
    // or the view is not of the given class. A layout that lacks any of these ids therefore fails
    // at bind time, not later as a null field.
    target.mTvMarkAbove = Utils.findRequiredViewAsType(source, R.id.tv_mark_above, "field 'mTvMarkAbove'", TextView.class);
    target.mTvMarkBelow = Utils.findRequiredViewAsType(source, R.id.tv_mark_below, "field 'mTvMarkBelow'", TextView.class);
    target.mIvGroupIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_icon, "field 'mIvGroupIcon'", ImageView.class);
    target.mTvDetial = Utils.findRequiredViewAsType(source, R.id.tv_detial, "field 'mTvDetial'", TextView.class);
    target.mIvArr = Utils.findRequiredViewAsType(source, R.id.iv_arr, "field 'mIvArr'", ImageView.class);
    target.mExpandView = Utils.findRequiredViewAsType(source, R.id.expandView, "field 'mExpandView'", ExpandView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind hits the check above.
    this.target = null;

    target.mTvMarkAbove = null;
    target.mTvMarkBelow = null;
    target.mIvGroupIcon = null;
    target.mTvDetial = null;
    target.mIvArr = null;
    target.mExpandView = null;
  }
}
