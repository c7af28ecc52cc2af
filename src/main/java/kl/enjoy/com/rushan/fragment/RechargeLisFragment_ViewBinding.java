/*
 * Connects RechargeLisFragment's annotated view fields to the views in an inflated layout and
 * routes their clicks to onViewClicked. The constructor looks up each required id in source, casts
 * the view to the field's type and assigns it to the target. For the eight clickable views it also
 * keeps its own reference and attaches a debouncing listener. unbind undoes all of this: it nulls
 * the target's fields, removes each listener and drops the stored views, and it can succeed only
 * once.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class RechargeLisFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private RechargeLisFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners from the exact
   * same views.
   */
  private View btnPayView;
  private View cbAccountView;
  private View llAccountView;
  private View cbZhifubaoView;
  private View llZhifubaoView;
  private View cbWeixinView;
  private View llWeixinView;
  private View tvUserNoteView;

  @UiThread
  public RechargeLisFragment_ViewBinding(final RechargeLisFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description text becomes
    // part of the error message.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives in quick succession,
    // which keeps a double tap from starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAccount, "field 'cbAccount' and method 'onViewClicked'");
    target.cbAccount = Utils.castView(view, R.id.cbAccount, "field 'cbAccount'", CheckBox.class);
    cbAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccount, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbZhifubao, "field 'cbZhifubao' and method 'onViewClicked'");
    target.cbZhifubao = Utils.castView(view, R.id.cbZhifubao, "field 'cbZhifubao'", CheckBox.class);
    cbZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.llZhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWeixin, "field 'cbWeixin' and method 'onViewClicked'");
    target.cbWeixin = Utils.castView(view, R.id.cbWeixin, "field 'cbWeixin'", CheckBox.class);
    cbWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are only looked up and cast in one call; they get no click listener.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvUserNote, "field 'tvUserNote' and method 'onViewClicked'");
    target.tvUserNote = Utils.castView(view, R.id.tvUserNote, "field 'tvUserNote'", TextView.class);
    tvUserNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second call reaches the
    // exception.
    RechargeLisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;
    target.cbAccount = null;
    target.llAccount = null;
    target.cbZhifubao = null;
    target.llZhifubao = null;
    target.cbWeixin = null;
    target.llWeixin = null;
    target.tvBalance = null;
    target.tvMoney = null;
    target.gridView = null;
    target.llInput = null;
    target.edtMoney = null;
    target.tvUserNote = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call the fragment.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    cbAccountView.setOnClickListener(null);
    cbAccountView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    cbZhifubaoView.setOnClickListener(null);
    cbZhifubaoView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    cbWeixinView.setOnClickListener(null);
    cbWeixinView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    tvUserNoteView.setOnClickListener(null);
    tvUserNoteView = null;
  }
}
