/*
 * Binds the login fragment's views by resource ID and routes clicks on five of them to its
 * onViewClicked; unbind undoes all of it. The constructor fills the fragment's view fields. Every
 * lookup is required, so a layout missing any of these IDs fails at bind time instead of leaving a
 * null field. Each clickable view is also kept in a private field so unbind can detach its
 * listener.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.CircleImageView;
import kl.enjoy.com.rushan.widget.WaitingView;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private LoginFragment target;

  private View viewClear;

  private View viewClearPwd;

  private View viewLogin;

  private View viewRegister;

  private View viewForget;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtUser = Utils.findRequiredViewAsType(source, R.id.edtUser, "field 'mEdtUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewClear = view;
    // DebouncingOnClickListener ignores a click that arrives before the next frame after another
    // one. onViewClicked then tells the five views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", WaitingView.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'mEdtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    viewClearPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login button's handler is the one that starts the network request, so debouncing here
    // keeps a quick double tap from sending two logins.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResigter, "field 'mTvResigter' and method 'onViewClicked'");
    target.mTvResigter = Utils.castView(view, R.id.tvResigter, "field 'mTvResigter'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tvForget, "field 'mTvForget'", TextView.class);
    viewForget = view;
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
    LoginFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUser = null;
    target.mIvClear = null;
    target.mProgressBar = null;
    target.mEdtPwd = null;
    target.mIvClearPwd = null;
    target.mBtnLogin = null;
    target.mTvResigter = null;
    target.mIvHead = null;
    target.mTvForget = null;

    // Listeners capture the fragment, so they are cleared before the view references are dropped;
    // the views then hold no reference back to it.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewClearPwd.setOnClickListener(null);
    viewClearPwd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
