/*
 * Binds ShareQRcodeDetailFragment's single QR ImageView and attaches no click listeners. unbind
 * clears that field and throws IllegalStateException if called a second time.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class ShareQRcodeDetailFragment_ViewBinding implements Unbinder {
    private ShareQRcodeDetailFragment target;

    @UiThread
    public ShareQRcodeDetailFragment_ViewBinding(ShareQRcodeDetailFragment target, View source) {
        this.target = target;

        // The lookup fails if ivQRcode is missing from source or is not an ImageView.
        target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareQRcodeDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQRcode = null;
    }
}
