/*
 * Binds QRcodeResultFragment's views to its fields. The constructor looks up the complete button
 * and two text views inside the inflated source view and assigns them to the fragment. It also
 * attaches a debounced click listener to the button that calls onViewClicked. unbind undoes this:
 * it nulls the fragment fields and detaches the listener. It works once per binding, since a
 * second call finds target already null and throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class QRcodeResultFragment_ViewBinding implements Unbinder {
    private QRcodeResultFragment target;

    /**
     * The button's view is kept here so unbind can still remove the click listener after the
     * fragment's btnComplete field has been set to null.
     */
    private View viewBtnComplete;

    @UiThread
    public QRcodeResultFragment_ViewBinding(final QRcodeResultFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the layout lacks btnComplete, this fails with the description
        // string, which names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRcodeResultFragment target = this.target;
        // target doubles as the "still bound" marker, so this check turns a repeated unbind into
        // an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnComplete = null;
        target.tvName = null;
        target.tvMoney = null;

        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
