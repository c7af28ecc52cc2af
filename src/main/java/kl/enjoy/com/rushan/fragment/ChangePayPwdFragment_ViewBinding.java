/*
 * Assigns ChangePayPwdFragment's three annotated view fields from the inflated layout by id,
 * throwing if any id is missing or has the wrong view type. unbind nulls those fields and drops
 * the target, so a second unbind call throws IllegalStateException.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.PwdEditText;

public class ChangePayPwdFragment_ViewBinding implements Unbinder {
  private ChangePayPwdFragment target;

  @UiThread
  public ChangePayPwdFragment_ViewBinding(ChangePayPwdFragment target, View source) {
    this.target = target;

    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.mPwdEditText, "field 'mPwdEditText'", PwdEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEditText = null;
    target.tvPhone = null;
    target.tvTitle = null;
  }
}
