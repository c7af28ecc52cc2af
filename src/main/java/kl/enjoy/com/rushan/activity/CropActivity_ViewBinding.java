/*
 * Binds CropActivity's navigation bar, crop view and save button by resource id and nulls them on
 * unbind. Each lookup throws if the id is absent or the view has another type, so the layout must
 * contain all three.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kevin.crop.view.UCropView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
    target.mActUcrop = Utils.findRequiredViewAsType(source, R.id.weixin_act_ucrop, "field 'mActUcrop'", UCropView.class);
    target.mCropActSaveFab = Utils.findRequiredViewAsType(source, R.id.crop_act_save_fab, "field 'mCropActSaveFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationBar = null;
    target.mActUcrop = null;
    target.mCropActSaveFab = null;
  }
}
