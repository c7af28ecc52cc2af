/*
 * Binds twelve views of VerifyPwdDailog's layout to its fields and wires four of them to its
 * onViewClicked(View): the close icon, the pay button, the forget link and the close row. Those
 * four are also kept in fields here, because unbind nulls the target's references first and then
 * needs the views to detach their listeners. Each lookup throws with its description if the id is
 * missing or the view has the wrong type, so a mismatched layout fails at bind time. unbind throws
 * IllegalStateException if the target was already cleared.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class VerifyPwdDailog_ViewBinding implements Unbinder {
  private VerifyPwdDailog target;

  private View closeView;

  private View payView;

  private View forgetView;

  private View rlCloseView;

  @UiThread
  public VerifyPwdDailog_ViewBinding(final VerifyPwdDailog target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'ivName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as the custom PwdEditText, so the layout must use that class at this id or the cast
    // fails.
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.mPwdEditText, "field 'mPwdEditText'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    payView = view;
    // The pay button forwards its click like the others, and its id reaches the target's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    // The divider lines are plain Views, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.rlClose, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rlClose, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    // Every listener passes the clicked view, so the target's single method can branch on its id.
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
    VerifyPwdDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so the binding counts as cleared even if
    // a later step throws.
    this.target = null;

    target.tvPrice = null;
    target.ivName = null;
    target.tvName = null;
    target.ivClose = null;
    target.mPwdEditText = null;
    target.btnPay = null;
    target.tvForget = null;
    target.tvTitle = null;
    target.llAccount = null;
    target.line1 = null;
    target.line2 = null;
    target.rlClose = null;

    // Listener removal uses the views kept here, since the target's matching fields are already
    // null.
    closeView.setOnClickListener(null);
    closeView = null;
    payView.setOnClickListener(null);
    payView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
