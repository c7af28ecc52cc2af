/*
 * Wires MyRecharceDetailActivity's fields to the views of its inflated layout as a ButterKnife
 * Unbinder, and routes the pay and cancel clicks to onViewClicked. The constructor needs the
 * layout already in place, since every lookup is required and fails if the id is missing or has
 * the wrong type. unbind reverses the wiring and may be called only once.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class MyRecharceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyRecharceDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the pay button.
   */
  private View viewStartPay;

  /**
   * Kept only so unbind can remove the click listener from the cancel text.
   */
  private View viewCancelPay;

  @UiThread
  public MyRecharceDetailActivity_ViewBinding(final MyRecharceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
    target.mTvBusCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bus_card_num, "field 'mTvBusCardNum'", TextView.class);
    target.mRlLayoutBusCardNum = Utils.findRequiredViewAsType(source, R.id.rl_layout_bus_card_num, "field 'mRlLayoutBusCardNum'", RelativeLayout.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPlaceOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_place_order_time, "field 'mTvPlaceOrderTime'", TextView.class);
    target.mTvTimeRemind = Utils.findRequiredViewAsType(source, R.id.tv_time_remind, "field 'mTvTimeRemind'", TextView.class);
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
    // Looked up as a plain View first, so the same reference can be stored for unbind and given
    // the listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_start_pay, "field 'mBtnStartPay' and method 'onViewClicked'");
    target.mBtnStartPay = Utils.castView(view, R.id.btn_start_pay, "field 'mBtnStartPay'", Button.class);
    viewStartPay = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_pay, "field 'mTvCancelPay' and method 'onViewClicked'");
    target.mTvCancelPay = Utils.castView(view, R.id.tv_cancel_pay, "field 'mTvCancelPay'", TextView.class);
    viewCancelPay = view;
    // Both listeners call the same method; onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRlBtnGroup = Utils.findRequiredViewAsType(source, R.id.rl_btn_group, "field 'mRlBtnGroup'", RelativeLayout.class);
    target.mTvTradeExplain = Utils.findRequiredViewAsType(source, R.id.tv_trade_explain, "field 'mTvTradeExplain'", TextView.class);
    target.mRlLayoutTradeExplain = Utils.findRequiredViewAsType(source, R.id.rl_layout_trade_explain, "field 'mRlLayoutTradeExplain'", RelativeLayout.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mRlLayoutcardNum = Utils.findRequiredViewAsType(source, R.id.rl_layout_card_num, "field 'mRlLayoutcardNum'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecharceDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.mIvOrderStatus = null;
    target.mTvOrderStatus = null;
    target.mTvRechargeMoney = null;
    target.mTvBusCardNum = null;
    target.mRlLayoutBusCardNum = null;
    target.mTvOrderNum = null;
    target.mTvPayType = null;
    target.mTvPlaceOrderTime = null;
    target.mTvTimeRemind = null;
    target.mTopNavigationBar = null;
    target.mBtnStartPay = null;
    target.mTvCancelPay = null;
    target.mProgressBar = null;
    target.mRlBtnGroup = null;
    target.mTvTradeExplain = null;
    target.mRlLayoutTradeExplain = null;
    target.mTvCardNum = null;
    target.mRlLayoutcardNum = null;

    // Removing the listeners breaks the links from the views back to the target.
    viewStartPay.setOnClickListener(null);
    viewStartPay = null;
    viewCancelPay.setOnClickListener(null);
    viewCancelPay = null;
  }
}
