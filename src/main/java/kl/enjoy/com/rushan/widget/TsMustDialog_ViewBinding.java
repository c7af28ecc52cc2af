/*
 * Binds TsMustDialog's check image and sends taps on the cancel text and on the check row to its
 * single onClick(View), which branches on the view id. unbind nulls the image field, detaches both
 * listeners and rejects a second call.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class TsMustDialog_ViewBinding implements Unbinder {
  private TsMustDialog target;

  private View cancelView;

  private View checkView;

  @UiThread
  public TsMustDialog_ViewBinding(final TsMustDialog target, View source) {
    this.target = target;

    View view;
    target.mImgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'mImgCheck'", ImageView.class);
    // The cancel and check views are looked up only to attach listeners and are not stored on the
    // target, so this binding keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method with the clicked view, and the view's id decides the
        // branch.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_check, "method 'onClick'");
    checkView = view;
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
    TsMustDialog target = this.target;
    // Throws IllegalStateException if the bindings were already cleared, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCheck = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
