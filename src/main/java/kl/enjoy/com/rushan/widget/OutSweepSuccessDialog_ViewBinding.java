/*
 * Connects an OutSweepSuccessDialog to views inside source. The constructor fills the dialog's two
 * price TextView fields. It also gives the cancel image and the recommend text debounced click
 * listeners, and both listeners call the dialog's onViewClicked with the clicked view. unbind
 * undoes each step and clears target, so it works once and a second call throws.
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

public class OutSweepSuccessDialog_ViewBinding implements Unbinder {
  private OutSweepSuccessDialog target;

  private View viewImgCancel;

  private View viewTvRecommend;

  @UiThread
  public OutSweepSuccessDialog_ViewBinding(final OutSweepSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mTvInPrice = Utils.findRequiredViewAsType(source, R.id.tv_in_price, "field 'mTvInPrice'", TextView.class);
    target.mTvBackPrice = Utils.findRequiredViewAsType(source, R.id.tv_back_price, "field 'mTvBackPrice'", TextView.class);
    // findRequiredView throws when source lacks the id, so the layout must contain both clickable
    // views. The view is kept so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    viewImgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    viewTvRecommend = view;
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
    OutSweepSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInPrice = null;
    target.mTvBackPrice = null;

    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
    viewTvRecommend.setOnClickListener(null);
    viewTvRecommend = null;
  }
}
