/*
 * Butter Knife binding for PayPwdSettingFragment. The constructor finds the two row layouts in the
 * inflated view and stores them in the fragment's fields. It also sends clicks on both rows to the
 * fragment's single onViewClicked handler. unbind undoes this by nulling the fields and detaching
 * the listeners, and it can run only once.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class PayPwdSettingFragment_ViewBinding implements Unbinder {
  private PayPwdSettingFragment target;

  /**
   * The binding keeps its own reference to each clicked view so unbind can still detach the
   * listener after the fragment's fields are nulled.
   */
  private View llLoginPwdClick;
  private View llPhoneClick;

  @UiThread
  public PayPwdSettingFragment_ViewBinding(final PayPwdSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string if the id is missing, so a layout
    // without this row breaks binding at once.
    view = Utils.findRequiredView(source, R.id.llLoginPwd, "field 'llLoginPwd' and method 'onViewClicked'");
    target.llLoginPwd = Utils.castView(view, R.id.llLoginPwd, "field 'llLoginPwd'", LinearLayout.class);
    llLoginPwdClick = view;
    // The debouncing listener drops clicks that come too close together, so a double tap produces
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdSettingFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoginPwd = null;
    target.llPhone = null;

    llLoginPwdClick.setOnClickListener(null);
    llLoginPwdClick = null;
    llPhoneClick.setOnClickListener(null);
    llPhoneClick = null;
  }
}
