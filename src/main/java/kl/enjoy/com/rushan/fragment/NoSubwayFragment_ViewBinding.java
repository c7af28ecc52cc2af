/*
 * Fills the route list view and the no-route layout of a NoSubwayFragment from its inflated view,
 * without attaching any click listeners. unbind clears both fields and throws if called twice.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class NoSubwayFragment_ViewBinding implements Unbinder {
  private NoSubwayFragment target;

  @UiThread
  public NoSubwayFragment_ViewBinding(NoSubwayFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mLvLineResultNoSubway = Utils.findRequiredViewAsType(source, R.id.lv_line_result_no_subway, "field 'mLvLineResultNoSubway'", ListView.class);
    target.mLayoutNullN = Utils.findRequiredViewAsType(source, R.id.layout_null_n, "field 'mLayoutNullN'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoSubwayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvLineResultNoSubway = null;
    target.mLayoutNullN = null;
  }
}
