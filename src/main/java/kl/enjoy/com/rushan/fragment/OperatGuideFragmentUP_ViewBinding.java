/*
 * Links the three @BindView fields of OperatGuideFragmentUP to views found by id in the fragment's
 * root view, and nulls them again in unbind. findRequiredViewAsType throws if a view is missing or
 * has the wrong type, so the layout must contain all three ids.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import kl.enjoy.com.rushan.R;

/**
 * FragmentUP数据填充
 *
 */

public class OperatGuideFragmentUP_ViewBinding implements Unbinder {
  private OperatGuideFragmentUP target;

  @UiThread
  public OperatGuideFragmentUP_ViewBinding(OperatGuideFragmentUP target, View source) {
    this.target = target;

    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mFlNull = Utils.findRequiredViewAsType(source, R.id.fl_null, "field 'mFlNull'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatGuideFragmentUP target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
    target.mTvNull = null;
    target.mFlNull = null;
  }
}
