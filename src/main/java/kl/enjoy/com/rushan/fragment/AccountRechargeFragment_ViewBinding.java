/*
 * Connects AccountRechargeFragment's views to its fields and sends their clicks to onViewClicked,
 * and unbind undoes both. The constructor finds each required view in source and casts it into the
 * matching target field. For the six clickable views it also keeps the view in a field and sets a
 * DebouncingOnClickListener. unbind clears the target's fields and those listeners, and it can run
 * only once per binding.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class AccountRechargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value also marks the binding as already cleared.
   */
  private AccountRechargeFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View cbZhifubaoView;

  private View cbWeixinView;

  private View tvUserNoteView;

  private View btnRechargeView;

  private View llZhifubaoView;

  private View llWeixinView;

  /**
   * Must run on the UI thread after the layout exists. findRequiredView throws if an id is
   * missing, so every bound view is non-null afterwards.
   */
  @UiThread
  public AccountRechargeFragment_ViewBinding(final AccountRechargeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing or wrong-typed view gives
    // an error that points at them.
    view = Utils.findRequiredView(source, R.id.cbZhifubao, "field 'cbZhifubao' and method 'onViewClicked'");
    target.cbZhifubao = Utils.castView(view, R.id.cbZhifubao, "field 'cbZhifubao'", CheckBox.class);
    cbZhifubaoView = view;
    // The debouncing listener ignores a second click that arrives before the first is processed,
    // so a double tap on btnRecharge sends only one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWeixin, "field 'cbWeixin' and method 'onViewClicked'");
    target.cbWeixin = Utils.castView(view, R.id.cbWeixin, "field 'cbWeixin'", CheckBox.class);
    cbWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are fetched as their type directly and are not kept here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'btnRecharge'", TextView.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llZhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.llZhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserNote, "field 'tvUserNote' and method 'onViewClicked'");
    target.tvUserNote = Utils.castView(view, R.id.tvUserNote, "field 'tvUserNote'", TextView.class);
    tvUserNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before the field is nulled; the null check turns a second unbind
    // into an IllegalStateException.
    AccountRechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbZhifubao = null;
    target.cbWeixin = null;
    target.gridView = null;
    target.btnRecharge = null;
    target.llInput = null;
    target.edtMoney = null;
    target.llZhifubao = null;
    target.llWeixin = null;
    target.tvBalance = null;
    target.tvUserNote = null;

    // Removing each listener drops the views' reference to the fragment once it is unbound.
    cbZhifubaoView.setOnClickListener(null);
    cbZhifubaoView = null;
    cbWeixinView.setOnClickListener(null);
    cbWeixinView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    tvUserNoteView.setOnClickListener(null);
    tvUserNoteView = null;
  }
}
