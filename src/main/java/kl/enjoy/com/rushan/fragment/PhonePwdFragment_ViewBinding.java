/*
 * Butter Knife binding for PhonePwdFragment. The constructor finds seven views in the inflated
 * layout and assigns them to the fragment's fields. It wires the submit, SMS-code and clear views
 * to the shared onViewClicked, which tells them apart by view id. unbind nulls every field and
 * removes the three listeners; a second call throws because target is cleared first.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class PhonePwdFragment_ViewBinding implements Unbinder {
  private PhonePwdFragment target;

  /**
   * These are the views that carry click listeners, kept here so unbind can remove the listeners
   * after the fragment's fields are nulled.
   */
  private View submitClick;
  private View smsCodeClick;
  private View clearClick;

  @UiThread
  public PhonePwdFragment_ViewBinding(final PhonePwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType requires the id to exist and checks the view's type, failing with the
    // given field description otherwise.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    submitClick = view;
    // Each clickable view gets its own debouncing listener, but all of them call the same handler
    // with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // edtPhone is bound as a TextView to match the fragment's declared field type, and an EditText
    // in the layout also satisfies this.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSmsCode, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tvSmsCode, "field 'tvSmsCode'", TextView.class);
    smsCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    clearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonePwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.btnSubmit = null;
    target.edtPhone = null;
    target.tvSmsCode = null;
    target.ivClear = null;
    target.tvPhone = null;
    target.llPhone = null;

    // Detaching the listeners stops these views from referring to the fragment after unbinding.
    submitClick.setOnClickListener(null);
    submitClick = null;
    smsCodeClick.setOnClickListener(null);
    smsCodeClick = null;
    clearClick.setOnClickListener(null);
    clearClick = null;
  }
}
