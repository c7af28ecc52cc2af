/*
 * Attaches a ResetPwdFragment to its layout: it stores the password input box and the submit view
 * in the fragment's fields and forwards debounced submit clicks to onViewClicked. unbind is meant
 * to be called once; it nulls both fields and removes the listener, and a second call throws.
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

public class ResetPwdFragment_ViewBinding implements Unbinder {
  private ResetPwdFragment target;

  private View viewBtnSubmit;

  @UiThread
  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    this.target = target;

    View view;
    // The input_box_view id fills the edtPwd field; if the id is missing, the lookup throws with a
    // message naming that field.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.input_box_view, "field 'edtPwd'", InputBoxView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.btnSubmit = null;

    // Removing the listener drops the captured target reference held by the anonymous class.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
