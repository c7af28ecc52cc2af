/*
 * Looks up the top bar, the nickname field and the clear icon in the inflated layout and assigns
 * them to ChangeNicknameFragment's fields; unbind sets those fields back to null. Each lookup
 * throws if its id is missing or has another view type.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class ChangeNicknameFragment_ViewBinding implements Unbinder {
  private ChangeNicknameFragment target;

  @UiThread
  public ChangeNicknameFragment_ViewBinding(ChangeNicknameFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBarView.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edtNickname, "field 'edtNickname'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNicknameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    this.target = null;

    target.topbar = null;
    target.edtNickname = null;
    target.ivClear = null;
  }
}
