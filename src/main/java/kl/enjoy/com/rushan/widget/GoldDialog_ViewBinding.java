/*
 * Binds GoldDialog's dismiss image and list view, and routes debounced clicks on the image to
 * onViewClicked. unbind clears both fields, detaches the listener and drops the stored view. It
 * throws if the bindings were already cleared.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class GoldDialog_ViewBinding implements Unbinder {
    private GoldDialog target;

    private View ivDismissView;

    @UiThread
    public GoldDialog_ViewBinding(final GoldDialog target, View source) {
        this.target = target;

        View view;
        // The dismiss image is looked up and given its click listener before the list view is
        // looked up. If lv_dialog is missing, the constructor throws with that listener already
        // attached.
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'mIvDismiss' and method 'onViewClicked'");
        target.mIvDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
        ivDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLvDialog = Utils.findRequiredViewAsType(source, R.id.lv_dialog, "field 'mLvDialog'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDismiss = null;
        target.mLvDialog = null;

        ivDismissView.setOnClickListener(null);
        ivDismissView = null;
    }
}
