/*
 * Binds ChangePayPwdDialog's three fields from its layout and routes close-icon clicks to
 * onViewClicked; unbind clears them and works only once.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class ChangePayPwdDialog_ViewBinding implements Unbinder {
  private ChangePayPwdDialog target;

  private View viewIvClose;

  @UiThread
  public ChangePayPwdDialog_ViewBinding(final ChangePayPwdDialog target, View source) {
    this.target = target;

    View view;
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.mPwdEditText, "field 'mPwdEditText'", PwdEditText.class);
    // The close icon is also kept in viewIvClose so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The clicked view is ignored because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPwdDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEditText = null;
    target.ivClose = null;
    target.tvTitle = null;

    // Detaching the listener drops its reference to the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
