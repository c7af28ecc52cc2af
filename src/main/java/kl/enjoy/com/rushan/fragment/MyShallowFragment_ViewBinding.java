/*
 * Connects MyShallowFragment's btnQuery, tvBalance, tvDetail and topbar fields to views in the
 * source view. Each lookup throws when its id is missing or the view has the wrong type. Clicks on
 * btnQuery and tvDetail both go to the fragment's onViewClicked, which receives the clicked view
 * and tells them apart by id. unbind clears the fields and the two listeners, and it may run only
 * once.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class MyShallowFragment_ViewBinding implements Unbinder {
    private MyShallowFragment target;

    /**
     * Held only so unbind can remove the two click listeners.
     */
    private View viewBtnQuery;
    private View viewTvDetail;

    @UiThread
    public MyShallowFragment_ViewBinding(final MyShallowFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
        target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", TextView.class);
        viewBtnQuery = view;
        // Debounced, so rapid repeat taps open the recharge or transaction screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvBalance and topbar take no clicks, so they are only looked up and need no stored
        // reference.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        viewTvDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShallowFragment target = this.target;
        // target is cleared before anything else, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnQuery = null;
        target.tvBalance = null;
        target.tvDetail = null;
        target.topbar = null;

        viewBtnQuery.setOnClickListener(null);
        viewBtnQuery = null;
        viewTvDetail.setOnClickListener(null);
        viewTvDetail = null;
    }
}
