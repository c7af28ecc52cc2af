/*
 * Wires BindCartoonFragment's six view fields to views in the inflated layout, and routes clicks
 * on the clear icon and the query button to its onViewClicked. The constructor does every lookup
 * in one pass and fails if a required view is missing. unbind reverses both the fields and the
 * listeners and may run only once per binding.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class BindCartoonFragment_ViewBinding implements Unbinder {
    private BindCartoonFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View queryView;
    private View clearView;

    @UiThread
    public BindCartoonFragment_ViewBinding(final BindCartoonFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        clearView = view;
        // The debouncing listener filters out closely repeated clicks before they reach
        // onViewClicked; the query button gets the same treatment below.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btnQuery, "field 'btnQuery' and method 'onViewClicked'");
        target.btnQuery = Utils.castView(view, R.id.btnQuery, "field 'btnQuery'", TextView.class);
        queryView = view;
        queryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindCartoonFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClear = null;
        target.edtPhone = null;
        target.btnQuery = null;
        target.tvBind = null;
        target.tvCardNo = null;
        target.tvBalance = null;

        // Removing the listeners stops the views from holding references back to the fragment.
        clearView.setOnClickListener(null);
        clearView = null;
        queryView.setOnClickListener(null);
        queryView = null;
    }
}
