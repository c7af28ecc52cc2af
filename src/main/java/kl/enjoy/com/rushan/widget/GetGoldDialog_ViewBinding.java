/*
 * Binds GetGoldDialog's money and claim text views from the source hierarchy, and sends debounced
 * clicks on the claim view to onViewClicked. unbind clears the dialog's fields, detaches the click
 * listener and drops its own reference. Calling it twice throws, because target is nulled on the
 * first call.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class GetGoldDialog_ViewBinding implements Unbinder {
    private GetGoldDialog target;

    private View tvGetMoneyView;

    @UiThread
    public GetGoldDialog_ViewBinding(final GetGoldDialog target, View source) {
        this.target = target;

        View view;
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        // The claim view is found once and used both as the typed field and as the click source.
        // The message names both the field and the method, so a missing id is reported against
        // both.
        view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'mTvGetMoney' and method 'onViewClicked'");
        target.mTvGetMoney = Utils.castView(view, R.id.tv_get_money, "field 'mTvGetMoney'", TextView.class);
        tvGetMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetGoldDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMoney = null;
        target.mTvGetMoney = null;

        tvGetMoneyView.setOnClickListener(null);
        tvGetMoneyView = null;
    }
}
