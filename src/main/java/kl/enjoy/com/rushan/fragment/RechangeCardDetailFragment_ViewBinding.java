/*
 * Binds RechangeCardDetailFragment's QR image view and balance text to its fields through required
 * lookups in the source view. unbind nulls both fields. There are no click listeners to remove.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class RechangeCardDetailFragment_ViewBinding implements Unbinder {
    private RechangeCardDetailFragment target;

    @UiThread
    public RechangeCardDetailFragment_ViewBinding(RechangeCardDetailFragment target, View source) {
        this.target = target;

        target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechangeCardDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQRcode = null;
        target.tvBalance = null;
    }
}
