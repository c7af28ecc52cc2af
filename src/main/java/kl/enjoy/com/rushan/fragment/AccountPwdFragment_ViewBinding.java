/*
 * Butter Knife binding for AccountPwdFragment. The constructor finds the two rows, stores them in
 * the fragment's fields and routes their clicks through debouncing listeners to onViewClicked.
 * unbind reverses this, and a second call throws.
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

public class AccountPwdFragment_ViewBinding implements Unbinder {
  private AccountPwdFragment target;

  /**
   * The row views are kept so unbind can detach their listeners.
   */
  private View llLoginPwdView;

  private View llPhoneView;

  @UiThread
  public AccountPwdFragment_ViewBinding(final AccountPwdFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.llLoginPwd, "field 'llLoginPwd' and method 'onViewClicked'");
    target.llLoginPwd = Utils.castView(view, R.id.llLoginPwd, "field 'llLoginPwd'", LinearLayout.class);
    llLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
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
    AccountPwdFragment target = this.target;
    if (target == null)  {
			throw new IllegalStateException("Bindings already cleared.");
		}
    // Nulling target first means any later unbind call fails the check above.
    this.target = null;

    target.llLoginPwd = null;
    target.llPhone = null;

    // Clearing each listener drops the anonymous class's hold on the fragment.
    llLoginPwdView.setOnClickListener(null);
    llLoginPwdView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
