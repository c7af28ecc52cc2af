/*
 * Links four OperatGuideFragment fields to views found by id in the root view: the ViewPager, the
 * dot LinearLayout, the empty-state FrameLayout and the container RelativeLayout. unbind nulls
 * them again. A missing id or a mismatched type makes the constructor throw.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

/**
 * 绑定 帮助  数据
 *
 */

public class OperatGuideFragment_ViewBinding implements Unbinder {
  private OperatGuideFragment target;

  @UiThread
  public OperatGuideFragment_ViewBinding(OperatGuideFragment target, View source) {
    this.target = target;

    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.operat_view_page, "field 'mViewPage'", ViewPager.class);
    target.mDotsGroup = Utils.findRequiredViewAsType(source, R.id.dots_group, "field 'mDotsGroup'", LinearLayout.class);
    target.mFlNull = Utils.findRequiredViewAsType(source, R.id.fl_null, "field 'mFlNull'", FrameLayout.class);
    target.mRLcon = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'mRLcon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatGuideFragment target = this.target;
    // unbind works only once, because target is cleared before the fields are and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPage = null;
    target.mDotsGroup = null;
    target.mFlNull = null;
    target.mRLcon = null;
  }
}
