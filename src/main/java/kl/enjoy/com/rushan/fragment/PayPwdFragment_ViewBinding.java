/*
 * Links the eight view fields of PayPwdFragment and routes clicks on five of them (llPayPwd,
 * llMoney, llCount, switchPay and tvNumber) to onViewClicked. Each routed click goes through
 * DebouncingOnClickListener, which drops rapid repeat clicks. The five clickable views are also
 * kept in this object so that unbind can remove their listeners after it has nulled the fragment
 * fields.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.AppleSwitch;

/**
 * 支付密码  数据填充
 *
 */

public class PayPwdFragment_ViewBinding implements Unbinder {
  private PayPwdFragment target;

  /**
   * These references exist only so unbind can detach the click listeners, since the fragment
   * fields are cleared first.
   */
  private View llPayPwdView;
  private View llMoneyView;
  private View llCountView;
  private View switchPayView;
  private View tvNumberView;

  @UiThread
  public PayPwdFragment_ViewBinding(final PayPwdFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup, then cast to the field type and stored.
    View view;
    //支付密码
    view = Utils.findRequiredView(source, R.id.llPayPwd, "field 'llPayPwd' and method 'onViewClicked'");
    target.llPayPwd = Utils.castView(view, R.id.llPayPwd, "field 'llPayPwd'", LinearLayout.class);
    llPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //免密金额
    view = Utils.findRequiredView(source, R.id.llMoney, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    llMoneyView = view;
    // Same routing as llPayPwd: the view id picks the branch inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //额度次数
    view = Utils.findRequiredView(source, R.id.llCount, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.llCount, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //小额免密支付开关
    view = Utils.findRequiredView(source, R.id.switchPay, "field 'switchPay' and method 'onViewClicked'");
    target.switchPay = Utils.castView(view, R.id.switchPay, "field 'switchPay'", AppleSwitch.class);
    switchPayView = view;
    // The switch view gets a plain click listener, and onViewClicked itself flips switchOn and
    // sets the toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // tvCount is display-only, so it has no listener and no saved view reference.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tvNumber, "field 'tvNumber' and method 'onViewClicked'");
    target.tvNumber = Utils.castView(view, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    tvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    //指纹支付开关
    target.appleSwitch = Utils.findRequiredViewAsType(source, R.id.appleSwitch, "field 'appleSwitch'", AppleSwitch.class);
    //指纹支付layout
    target.llFinger = Utils.findRequiredViewAsType(source, R.id.llFinger, "field 'llFinger'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPayPwd = null;
    target.llMoney = null;
    target.llCount = null;
    target.switchPay = null;
    target.tvCount = null;
    target.tvNumber = null;
    target.appleSwitch = null;
    target.llFinger = null;

    // Removing the listeners stops detached views from calling onViewClicked on the fragment.
    llPayPwdView.setOnClickListener(null);
    llPayPwdView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    switchPayView.setOnClickListener(null);
    switchPayView = null;
    tvNumberView.setOnClickListener(null);
    tvNumberView = null;
  }
}
