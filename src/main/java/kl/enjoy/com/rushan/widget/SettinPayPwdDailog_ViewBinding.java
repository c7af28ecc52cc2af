/*
 * Binds the dialog's single text view by id, failing if the view is missing; unbind clears it and
 * throws if called a second time.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class SettinPayPwdDailog_ViewBinding implements Unbinder {
  private SettinPayPwdDailog target;

  @UiThread
  public SettinPayPwdDailog_ViewBinding(SettinPayPwdDailog target, View source) {
	this.target = target;

	target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
	SettinPayPwdDailog target = this.target;
	if (target == null) {
	  throw new IllegalStateException("Bindings already cleared.");
	}
	this.target = null;

	target.tvSetting = null;
  }
}
