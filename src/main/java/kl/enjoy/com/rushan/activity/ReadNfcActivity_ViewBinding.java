/*
 * Connects ReadNfcActivity's six view fields to its layout and routes taps on btnSubmit to
 * target.onViewClicked. The constructor fills each field by id and fails if a view is missing or
 * of the wrong type. It keeps the submit button in btnSubmitView so that unbind can detach the
 * click listener after nulling the fields. A second unbind throws.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class ReadNfcActivity_ViewBinding implements Unbinder {
  private ReadNfcActivity target;

  /**
   * Kept apart from target.btnSubmit because unbind nulls that field before it removes the
   * listener.
   */
  private View btnSubmitView;

  @UiThread
  public ReadNfcActivity_ViewBinding(final ReadNfcActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.llSucess = Utils.findRequiredViewAsType(source, R.id.llSucess, "field 'llSucess'", LinearLayout.class);
    target.llWarn = Utils.findRequiredViewAsType(source, R.id.llWarn, "field 'llWarn'", LinearLayout.class);
    // The description names both the field and the method, so a missing btnSubmit is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a quick repeat tap that arrives before the previous tap has
    // been dispatched, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadNfcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.llSucess = null;
    target.llWarn = null;
    target.btnSubmit = null;
    target.ivImage = null;
    target.topbar = null;

    // Detaching the listener keeps a later tap on the button from calling into the unbound
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
