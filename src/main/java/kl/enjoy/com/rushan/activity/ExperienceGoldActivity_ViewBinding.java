/*
 * Connects ExperienceGoldActivity's annotated fields and tap handler to the views under a given
 * root. The constructor looks up each view by id and assigns it to the activity's field. For the
 * three tab labels it also installs a click listener that forwards to onViewClicked and keeps a
 * reference to that view. unbind reverses this by clearing every field and detaching the three
 * listeners, and it may succeed only once per binding.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class ExperienceGoldActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. It is set to null on unbind, which is how a
     * second unbind call is detected.
     */
    private ExperienceGoldActivity target;

    /**
     * The three label views are kept only so unbind can remove the click listeners placed on them.
     */
    private View unclaimedView;
    private View receiveView;
    private View overdueView;

    @UiThread
    public ExperienceGoldActivity_ViewBinding(final ExperienceGoldActivity target, View source) {
        this.target = target;

        View view;
        // A required-view lookup throws, naming the field, when the layout lacks the id or the
        // view has another type. A layout mismatch therefore surfaces at bind time rather than as
        // a null field later.
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBarView.class);
        target.mTvGoldMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_money, "field 'mTvGoldMoney'", TextView.class);
        // Found as a plain View first because it is used twice: once cast into the field and once
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_unclaimed, "field 'mTvUnclaimed' and method 'onViewClicked'");
        target.mTvUnclaimed = Utils.castView(view, R.id.tv_unclaimed, "field 'mTvUnclaimed'", TextView.class);
        unclaimedView = view;
        // The debouncing listener filters out rapid repeated taps, so one gesture does not run
        // onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "field 'mTvReceive' and method 'onViewClicked'");
        target.mTvReceive = Utils.castView(view, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_overdue, "field 'mTvOverdue' and method 'onViewClicked'");
        target.mTvOverdue = Utils.castView(view, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
        overdueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        target.mIvMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'mIvMark'", ImageView.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", ViewPager.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'mTvMoneyTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExperienceGoldActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTopbar = null;
        target.mTvGoldMoney = null;
        target.mTvUnclaimed = null;
        target.mTvReceive = null;
        target.mTvOverdue = null;
        target.mTabLayout = null;
        target.mIvMark = null;
        target.mViewPage = null;
        target.mProgressBar = null;
        target.mTvMoneyTitle = null;

        // Removing the listeners releases the anonymous classes that capture the activity. Views
        // that outlive the activity then no longer reach it.
        unclaimedView.setOnClickListener(null);
        unclaimedView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        overdueView.setOnClickListener(null);
        overdueView = null;
    }
}
