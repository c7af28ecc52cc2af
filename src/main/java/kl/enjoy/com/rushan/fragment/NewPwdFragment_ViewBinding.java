/*
 * Looks up the password input box and submit button of a NewPwdFragment by id, stores them in its
 * fields and forwards submit clicks to onViewClicked(). unbind clears those fields and the
 * listener, and throws if called a second time.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.InputBoxView;

public class NewPwdFragment_ViewBinding implements Unbinder {
  private NewPwdFragment target;

  private View viewBtnSubmit;

  @UiThread
  public NewPwdFragment_ViewBinding(final NewPwdFragment target, View source) {
    this.target = target;

    View view;
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.input_box_view, "field 'edtPwd'", InputBoxView.class);
    // One lookup serves both the field and the click handler; castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
