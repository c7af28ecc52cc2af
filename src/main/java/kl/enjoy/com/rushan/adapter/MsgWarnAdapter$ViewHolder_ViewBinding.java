/*
 * Wires the six text views of a MsgWarnAdapter row holder to views in an inflated row, and clears
 * them again. The constructor looks up each view by id on the given root and stores it on the
 * holder. unbind drops the holder and nulls every field, and it can succeed only once per
 * instance.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class MsgWarnAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MsgWarnAdapter.ViewHolder target;

    @UiThread
    public MsgWarnAdapter$ViewHolder_ViewBinding(MsgWarnAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent or the view
        // is not a TextView, so the row layout must contain all six ids.
        target.mTvAdapterDates = Utils.findRequiredViewAsType(source, R.id.tv_adapter_dates, "field 'mTvAdapterDates'", TextView.class);
        target.mTvAdapterDate = Utils.findRequiredViewAsType(source, R.id.tv_adapter_date, "field 'mTvAdapterDate'", TextView.class);
        target.mTvAdapterOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_adapter_out_money, "field 'mTvAdapterOutMoney'", TextView.class);
        target.mTvAdapterConsumeType = Utils.findRequiredViewAsType(source, R.id.tv_adapter_consume_type, "field 'mTvAdapterConsumeType'", TextView.class);
        target.mTvAdapterPayType = Utils.findRequiredViewAsType(source, R.id.tv_adapter_pay_type, "field 'mTvAdapterPayType'", TextView.class);
        target.mTvAdapterDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_adapter_deal_status, "field 'mTvAdapterDealStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgWarnAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above and throw.
        this.target = null;

        target.mTvAdapterDates = null;
        target.mTvAdapterDate = null;
        target.mTvAdapterOutMoney = null;
        target.mTvAdapterConsumeType = null;
        target.mTvAdapterPayType = null;
        target.mTvAdapterDealStatus = null;
    }
}
