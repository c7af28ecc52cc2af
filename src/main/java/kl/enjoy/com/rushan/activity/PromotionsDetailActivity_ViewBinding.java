/*
 * Connects PromotionsDetailActivity's five view fields to the views in its layout and clears them
 * again. The constructor looks up each id under source and assigns the view to the matching field.
 * Each lookup fails with an exception if the view is missing or of the wrong type. unbind sets the
 * fields back to null and can succeed only once.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class PromotionsDetailActivity_ViewBinding implements Unbinder {
  private PromotionsDetailActivity target;

  @UiThread
  public PromotionsDetailActivity_ViewBinding(PromotionsDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.h_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopBarView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTopNavigationBar = null;
    target.mTvNull = null;
    target.mLlNull = null;
  }
}
