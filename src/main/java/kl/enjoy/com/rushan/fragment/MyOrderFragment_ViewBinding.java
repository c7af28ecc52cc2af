/*
 * Binds MyOrderFragment's top bar, four tab labels, tab row, marker and pager to views found in
 * the source view. It routes clicks on the four labels to the fragment's single onViewClicked and
 * passes the clicked view, so the fragment can switch on its id. Each lookup throws when its id is
 * missing or the view has the wrong type, and the description string names the field in that
 * error. References to the four clickable views are kept so unbind can clear them, and the binding
 * can be released only once.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class MyOrderFragment_ViewBinding implements Unbinder {
    private MyOrderFragment target;

    /**
     * These four references exist only so unbind can remove the click listeners. The fragment's
     * own fields are nulled separately.
     */
    private View viewOrderAll;
    private View viewOrderNoUsed;
    private View viewOrderCompleted;
    private View viewOrderRefund;

    @UiThread
    public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
        this.target = target;

        View view;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBarView.class);
        // A single lookup serves both the field and the click method, so the description names
        // both in any error.
        view = Utils.findRequiredView(source, R.id.tv_fragment_order_all, "field 'mTvFragmentOrderAll' and method 'onViewClicked'");
        target.mTvFragmentOrderAll = Utils.castView(view, R.id.tv_fragment_order_all, "field 'mTvFragmentOrderAll'", TextView.class);
        viewOrderAll = view;
        // p0 is the clicked label. The fragment's switch on its id decides which page to open, so
        // all four listeners can call the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the "all" label. Each label needs its own listener instance because each
        // one is stored and detached separately.
        view = Utils.findRequiredView(source, R.id.tv_fragment_order_no_used, "field 'mTvFragmentOrderNoUsed' and method 'onViewClicked'");
        target.mTvFragmentOrderNoUsed = Utils.castView(view, R.id.tv_fragment_order_no_used, "field 'mTvFragmentOrderNoUsed'", TextView.class);
        viewOrderNoUsed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fragment_order_completed, "field 'mTvFragmentOrderCompleted' and method 'onViewClicked'");
        target.mTvFragmentOrderCompleted = Utils.castView(view, R.id.tv_fragment_order_completed, "field 'mTvFragmentOrderCompleted'", TextView.class);
        viewOrderCompleted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fragment_order_refund, "field 'mTvFragmentOrderRefund' and method 'onViewClicked'");
        target.mTvFragmentOrderRefund = Utils.castView(view, R.id.tv_fragment_order_refund, "field 'mTvFragmentOrderRefund'", TextView.class);
        viewOrderRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views take no clicks, so they are only looked up and cast. They need no
        // stored reference for unbind.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        target.mIvMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'mIvMark'", ImageView.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderFragment target = this.target;
        // The binding is single-use: target is read and cleared first, so a repeated call throws
        // instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's bound fields are null, so fragment code that runs after unbind
        // cannot touch these views.
        target.mTopbar = null;
        target.mTvFragmentOrderAll = null;
        target.mTvFragmentOrderNoUsed = null;
        target.mTvFragmentOrderCompleted = null;
        target.mTvFragmentOrderRefund = null;
        target.mTabLayout = null;
        target.mIvMark = null;
        target.mViewPage = null;

        // Detaching the listeners stops the views from calling back into the fragment once
        // unbound, and the stored references are then dropped.
        viewOrderAll.setOnClickListener(null);
        viewOrderAll = null;
        viewOrderNoUsed.setOnClickListener(null);
        viewOrderNoUsed = null;
        viewOrderCompleted.setOnClickListener(null);
        viewOrderCompleted = null;
        viewOrderRefund.setOnClickListener(null);
        viewOrderRefund = null;
    }
}
