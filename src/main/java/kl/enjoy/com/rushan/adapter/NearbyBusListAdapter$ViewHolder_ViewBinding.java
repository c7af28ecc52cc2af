/*
 * Fills the five view fields of NearbyBusListAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks up each view by id and casts it to the field's type. unbind nulls
 * every field and the stored target, so it can run once per binding.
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

public class NearbyBusListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyBusListAdapter.ViewHolder target;

  @UiThread
  public NearbyBusListAdapter$ViewHolder_ViewBinding(NearbyBusListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTvBusStop = Utils.findRequiredViewAsType(source, R.id.tv_bus_stop, "field 'mTvBusStop'", TextView.class);
    target.mTvWalkNavigation = Utils.findRequiredViewAsType(source, R.id.tv_walk_navigation, "field 'mTvWalkNavigation'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyBusListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvBusStop = null;
    target.mTvWalkNavigation = null;
    target.mTvDistance = null;
    target.mImageView2 = null;
  }
}
