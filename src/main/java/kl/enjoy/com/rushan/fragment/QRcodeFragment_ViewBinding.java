/*
 * Butter Knife binding that assigns the WebView and the version text from the inflated layout to
 * QRcodeFragment and nulls them in unbind; a second unbind throws because target is cleared first.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class QRcodeFragment_ViewBinding implements Unbinder {
  private QRcodeFragment target;

  @UiThread
  public QRcodeFragment_ViewBinding(QRcodeFragment target, View source) {
    this.target = target;

    // Fails at bind time if either id is missing or the view is of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvVersion = null;
  }
}
