/*
 * Attaches a RegisterFragment to its layout. The constructor looks up nine views into the
 * fragment's fields and adds debounced click listeners to five views; each listener passes the
 * clicked view to onViewClicked, which switches on its id. lin_check gets a listener but is stored
 * in no fragment field. unbind is meant to be called once: it nulls the fields and removes each
 * listener, and a second call throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.InputBoxView;
import kl.enjoy.com.rushan.widget.WaitingView;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * These five references exist only so unbind can remove each listener from the exact view it was
   * set on.
   */
  private View viewIvClear;

  private View viewLinCheck;

  private View viewBtnLogin;

  private View viewTvProtocol;

  private View viewTvSmsCode;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The img_check id fills the ivCheck field; the description string names the field for the
    // exception thrown when the id is missing.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'ivCheck'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    // The message names both the field and the method, because a missing ivClear leaves both
    // without a view.
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the single onViewClicked tell the five sources apart with getId.
        target.onViewClicked(p0);
      }
    });
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edtSmsCode, "field 'edtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSmsCode, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tvSmsCode, "field 'tvSmsCode'", TextView.class);
    viewTvSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputBoxView = Utils.findRequiredViewAsType(source, R.id.input_box_view, "field 'mInputBoxView'", InputBoxView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WaitingView.class);
    // Only the method is named, because lin_check has no matching field.
    view = Utils.findRequiredView(source, R.id.lin_check, "method 'onViewClicked'");
    viewLinCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.edtPhone = null;
    target.ivClear = null;
    target.edtSmsCode = null;
    target.tvSmsCode = null;
    target.btnLogin = null;
    target.tvProtocol = null;
    target.mInputBoxView = null;
    target.mProgressBar = null;

    // Removing the listeners drops the anonymous classes' captured references to target, so these
    // views no longer keep the fragment reachable.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSmsCode.setOnClickListener(null);
    viewTvSmsCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewLinCheck.setOnClickListener(null);
    viewLinCheck = null;
  }
}
