/*
 * Fills GoSweepSuccessDialog's price text field and attaches a debounced click listener to the
 * cancel image. The cancel image has no field of its own and is referenced only here. unbind nulls
 * the field, removes the listener and forgets the view. A second unbind throws.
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

public class GoSweepSuccessDialog_ViewBinding implements Unbinder {
    private GoSweepSuccessDialog target;

    private View imgCancelView;

    @UiThread
    public GoSweepSuccessDialog_ViewBinding(final GoSweepSuccessDialog target, View source) {
        this.target = target;

        View view;
        target.mTvInPrice = Utils.findRequiredViewAsType(source, R.id.tv_in_price, "field 'mTvInPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        imgCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that the dialog's switch on view id can pick
                // out img_cancel.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSweepSuccessDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvInPrice = null;

        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
    }
}
