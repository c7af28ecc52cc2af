/*
 * Connects a RecommendDialog to views inside source. It fills the plate TextView and the four
 * StarView fields. It then gives the cancel image and the submit view debounced click listeners
 * that both call onViewClicked, which tells them apart by id. unbind clears the fields, detaches
 * both listeners and nulls target, so a second call throws.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class RecommendDialog_ViewBinding implements Unbinder {
  private RecommendDialog target;

  private View viewImgCancel;

  private View viewSubmit;

  @UiThread
  public RecommendDialog_ViewBinding(final RecommendDialog target, View source) {
    this.target = target;

    View view;
    target.mTvBusNo = Utils.findRequiredViewAsType(source, R.id.tv_bus_no, "field 'mTvBusNo'", TextView.class);
    // Each lookup throws if the id is missing or the view is not a StarView, so the layout must
    // provide all four bars.
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", StarView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", StarView.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", StarView.class);
    target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", StarView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    viewImgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBusNo = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.ratingBar4 = null;

    // Removing the listeners stops a late click from reaching a dialog whose fields are already
    // null.
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
