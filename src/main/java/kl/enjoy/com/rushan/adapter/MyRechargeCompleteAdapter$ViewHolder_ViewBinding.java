/*
 * Connects the four text views of a MyRechargeCompleteAdapter row holder to a recharge row, and
 * releases them. The constructor looks up the type, amount, date and pay-status views by id. It
 * fails with an exception naming the field if any is missing or is not a TextView, and unbind can
 * succeed only once.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class MyRechargeCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyRechargeCompleteAdapter.ViewHolder target;

    @UiThread
    public MyRechargeCompleteAdapter$ViewHolder_ViewBinding(MyRechargeCompleteAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'mTvRechargeType'", TextView.class);
        target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
        target.mTvRechargeDate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_date, "field 'mTvRechargeDate'", TextView.class);
        target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRechargeCompleteAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the holder reference first makes a repeat call fail at the check above; nulling
        // the fields then drops the holder's hold on the row views.
        this.target = null;

        target.mTvRechargeType = null;
        target.mTvRechargeMoney = null;
        target.mTvRechargeDate = null;
        target.mTvPayStatus = null;
    }
}
