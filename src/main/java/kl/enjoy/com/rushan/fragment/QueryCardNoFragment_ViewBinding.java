/*
 * Binds QueryCardNoFragment's six views to its fields. It also routes clicks on the close icon and
 * the query button into the fragment's single onViewClicked(View), which tells them apart by view
 * id. The constructor does all lookups against the inflated source view. unbind clears the fields
 * and detaches both listeners. It may run only once, because target is nulled on the first call.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.AutoTextView;
import kl.enjoy.com.rushan.widget.TopBarView;

public class QueryCardNoFragment_ViewBinding implements Unbinder {
    private QueryCardNoFragment target;

    /**
     * This field and viewBtnQuery keep the clickable views so unbind can detach their listeners
     * after the matching fragment fields are nulled.
     */
    private View viewIvClose;

    private View viewBtnQuery;

    @UiThread
    public QueryCardNoFragment_ViewBinding(final QueryCardNoFragment target, View source) {
        this.target = target;

        View view;
        // These lookups are required, so a layout missing any of these ids fails while binding
        // rather than leaving a null field.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBarView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
        target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", AutoTextView.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // Both listeners pass the clicked view itself, so the fragment's switch on getId() decides
        // between clearing the input and running a query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
        target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", Button.class);
        viewBtnQuery = view;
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
        QueryCardNoFragment target = this.target;
        // Guards against a second unbind, because target is the only sign that the bindings are
        // still live.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.tvBalance = null;
        target.tvCardNo = null;
        target.auto = null;
        target.ivClose = null;
        target.btnQuery = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnQuery.setOnClickListener(null);
        viewBtnQuery = null;
    }
}
