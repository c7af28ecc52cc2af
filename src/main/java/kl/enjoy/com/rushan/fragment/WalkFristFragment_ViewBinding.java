/*
 * Butter Knife binding for WalkFristFragment: the constructor looks up the route list and the
 * no-route layout in the inflated view, and unbind sets both fields and the fragment reference
 * back to null.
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

public class WalkFristFragment_ViewBinding implements Unbinder {
  private WalkFristFragment target;

  @UiThread
  public WalkFristFragment_ViewBinding(WalkFristFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message.
    target.mLvLineResultWalkFirst = Utils.findRequiredViewAsType(source, R.id.lv_line_result_walk_first, "field 'mLvLineResultWalkFirst'", ListView.class);
    target.mLayoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'mLayoutNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkFristFragment target = this.target;
    // A second unbind throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvLineResultWalkFirst = null;
    target.mLayoutNull = null;
  }
}
