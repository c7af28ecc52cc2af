/*
 * Assigns MustTouSuActivity's check image by id and sends clicks on the check row, the yes button
 * and the back image through debouncing listeners to its one onClick method, which tells them
 * apart by view id. unbind nulls the image field and removes all three listeners; a second call
 * throws IllegalStateException.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class MustTouSuActivity_ViewBinding implements Unbinder {
  private MustTouSuActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewLinCheck;

  private View viewTvYes;

  private View viewImgBac;

  @UiThread
  public MustTouSuActivity_ViewBinding(final MustTouSuActivity target, View source) {
    this.target = target;

    View view;
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    // Throws if the id is missing from the layout, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.lin_check, "method 'onClick'");
    viewLinCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    viewTvYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bac, "method 'onClick'");
    viewImgBac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MustTouSuActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of reaching the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_check = null;

    viewLinCheck.setOnClickListener(null);
    viewLinCheck = null;
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;
    viewImgBac.setOnClickListener(null);
    viewImgBac = null;
  }
}
