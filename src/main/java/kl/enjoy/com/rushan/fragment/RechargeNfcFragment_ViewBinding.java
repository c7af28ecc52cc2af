/*
 * Attaches a RechargeNfcFragment to its inflated layout. The constructor looks up six views by id,
 * stores them in the fragment's fields, and sends debounced clicks on the recharge button to
 * onViewClicked. unbind is meant to be called once after use: it clears those fields and the
 * listener so the fragment keeps no views, and a second call throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class RechargeNfcFragment_ViewBinding implements Unbinder {
  private RechargeNfcFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View viewBtnRecharge;

  @UiThread
  public RechargeNfcFragment_ViewBinding(final RechargeNfcFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent from source,
    // so the layout must contain every one of these ids.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'btnRecharge'", Button.class);
    viewBtnRecharge = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeNfcFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.btnRecharge = null;
    target.llInput = null;
    target.edtMoney = null;
    target.tvBalance = null;
    target.tvCardNo = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the
    // button no longer keeps the fragment reachable.
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
  }
}
