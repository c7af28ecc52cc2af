/*
 * Fills mTvTitle, mTvTime and mImageView of PromotionsAdapter.ViewHolder from a row view and
 * clears them on unbind. The holder's itemView is not touched here; the holder's own constructor
 * sets it.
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

public class PromotionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionsAdapter.ViewHolder target;

  @UiThread
  public PromotionsAdapter$ViewHolder_ViewBinding(PromotionsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mImageView = null;
  }
}
