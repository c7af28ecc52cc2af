/*
 * Connects LocationMapActivity's annotated fields to views found by id in the given source view,
 * and routes confirm clicks through a debouncing listener to onViewClicked. unbind clears those
 * fields and detaches the click listener; a second call throws IllegalStateException.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class LocationMapActivity_ViewBinding implements Unbinder {
  private LocationMapActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewTvConfirm;

  @UiThread
  public LocationMapActivity_ViewBinding(final LocationMapActivity target, View source) {
    this.target = target;

    View view;
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvLocationDetial = Utils.findRequiredViewAsType(source, R.id.tv_location_detial, "field 'mTvLocationDetial'", TextView.class);
    // Throws if the id is missing from the layout, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationBar = null;
    target.mMapView = null;
    target.mTvLocationDetial = null;
    target.mTvConfirm = null;
    target.mProgressBar = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
