/*
 * Connects BalanceQueryDetailFragment's ten bound fields to views in the inflated layout and sends
 * clicks on the query button and the transaction link to its onViewClicked. unbind nulls every
 * field and removes both listeners, and it fails if it is called a second time.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class BalanceQueryDetailFragment_ViewBinding implements Unbinder {
  private BalanceQueryDetailFragment target;

  /**
   * Only the two clickable views are kept, so unbind can detach their listeners.
   */
  private View btnQueryView;
  private View tvTransationView;

  @UiThread
  public BalanceQueryDetailFragment_ViewBinding(final BalanceQueryDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming the field and method, and castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", TextView.class);
    btnQueryView = view;
    // The debouncing listener drops taps that follow too closely, so repeated taps on query lead
    // to one navigation.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBarView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTransation, "field 'tvTransation' and method 'onViewClicked'");
    target.tvTransation = Utils.castView(view, R.id.tvTransation, "field 'tvTransation'", TextView.class);
    tvTransationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wallet container and its four labels are only looked up, since they take no clicks.
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.llWallet, "field 'llWallet'", LinearLayout.class);
    target.tvllWallet1 = Utils.findRequiredViewAsType(source, R.id.tvllWallet1, "field 'tvllWallet1'", TextView.class);
    target.tvllWallet2 = Utils.findRequiredViewAsType(source, R.id.tvllWallet2, "field 'tvllWallet2'", TextView.class);
    target.tvllWallet3 = Utils.findRequiredViewAsType(source, R.id.tvllWallet3, "field 'tvllWallet3'", TextView.class);
    target.tvllWallet4 = Utils.findRequiredViewAsType(source, R.id.tvllWallet4, "field 'tvllWallet4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceQueryDetailFragment target = this.target;
    // A second unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnQuery = null;
    target.topbar = null;
    target.tvBalance = null;
    target.tvCardNo = null;
    target.tvTransation = null;
    target.llWallet = null;
    target.tvllWallet1 = null;
    target.tvllWallet2 = null;
    target.tvllWallet3 = null;
    target.tvllWallet4 = null;

    // Detaching the listeners drops the fragment reference that the anonymous listeners hold.
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    tvTransationView.setOnClickListener(null);
    tvTransationView = null;
  }
}
