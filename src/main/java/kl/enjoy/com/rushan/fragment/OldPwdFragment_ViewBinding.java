/*
 * Looks up the password input box and submit button of an OldPwdFragment by id and forwards submit
 * clicks, debounced, to onViewClicked(). unbind clears both fields and the listener, and a second
 * call throws IllegalStateException.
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

public class OldPwdFragment_ViewBinding implements Unbinder {
  private OldPwdFragment target;

  private View viewBtnSubmit;

  @UiThread
  public OldPwdFragment_ViewBinding(final OldPwdFragment target, View source) {
    this.target = target;

    View view;
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.input_box_view, "field 'edtPwd'", InputBoxView.class);
    // The description names both uses because one lookup feeds both the field and the listener;
    // castView throws if the view is not a TextView.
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
    OldPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
