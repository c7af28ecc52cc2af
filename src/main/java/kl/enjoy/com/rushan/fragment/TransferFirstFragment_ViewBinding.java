/*
 * Butter Knife binding for TransferFirstFragment: the constructor looks up the route list and the
 * no-route layout in the inflated view and assigns them to the fragment, and unbind clears both
 * fields and the fragment reference.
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

public class TransferFirstFragment_ViewBinding implements Unbinder {
  private TransferFirstFragment target;

  @UiThread
  public TransferFirstFragment_ViewBinding(TransferFirstFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in its message.
    target.mLvLineResultTransferFirst = Utils.findRequiredViewAsType(source, R.id.lv_line_result_transfer_first, "field 'mLvLineResultTransferFirst'", ListView.class);
    target.mLayoutNullT = Utils.findRequiredViewAsType(source, R.id.layout_null_t, "field 'mLayoutNullT'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFirstFragment target = this.target;
    // Calling unbind twice throws, since the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvLineResultTransferFirst = null;
    target.mLayoutNullT = null;
  }
}
