/*
 * Binds StepOneFragment's single image field to the iv_view view in the inflated layout and clears
 * that field again on unbind.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class StepOneFragment_ViewBinding implements Unbinder {
    private StepOneFragment target;

    @UiThread
    public StepOneFragment_ViewBinding(StepOneFragment target, View source) {
        this.target = target;

        // A missing iv_view, or one that is not an ImageView, makes Utils throw, and the error
        // names field mIvView.
        target.mIvView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'mIvView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StepOneFragment target = this.target;
        // A second unbind finds target null and throws, because the bindings were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvView = null;
    }
}
