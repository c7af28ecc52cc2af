/*
 * Wires FingerprintDialog's cancel text. It finds the required view and stores it both in the
 * dialog's tvCancel field and in this binding. Clicks are routed to onViewClicked through a
 * debouncing listener. unbind reverses all of this and can run only once.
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

public class FingerprintDialog_ViewBinding implements Unbinder {
    private FingerprintDialog target;

    /**
     * Kept apart from the dialog's field so that unbind can still detach the click listener after
     * target.tvCancel has been nulled.
     */
    private View tvCancelView;

    @UiThread
    public FingerprintDialog_ViewBinding(final FingerprintDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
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
        FingerprintDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
