/*
 * Fills mImageView and mTvBusName of PopWResultAdapter.ViewHolder from a row view and clears both
 * on unbind, which can run once per binding.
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

public class PopWResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopWResultAdapter.ViewHolder target;

  @UiThread
  public PopWResultAdapter$ViewHolder_ViewBinding(PopWResultAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if image_view is missing or is not an ImageView; the quoted text names the field in
    // that message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mTvBusName = Utils.findRequiredViewAsType(source, R.id.tv_bus_name, "field 'mTvBusName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWResultAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvBusName = null;
  }
}
