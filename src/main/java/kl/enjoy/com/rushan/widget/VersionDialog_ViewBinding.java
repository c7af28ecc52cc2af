/*
 * Connects a VersionDialog to the views found under a source view. Four required views are looked
 * up by id and stored in the dialog's fields, and two of them get debounced click listeners that
 * forward to the dialog's onViewClicked. unbind undoes all of this once: it clears the dialog's
 * fields and removes both listeners.
 */
package kl.enjoy.com.rushan.widget;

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

/**
 * Binds the update dialog's title, content, close icon and version button; the icon and the button
 * both send their clicks to onViewClicked with the clicked view.
 */
public class VersionDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings are already
     * cleared.
     */
    private VersionDialog target;

    /**
     * Kept only so unbind can remove the listener set on the close icon.
     */
    private View ivVersionFinishView;

    /**
     * Kept only so unbind can remove the listener set on the version button.
     */
    private View btnVersionView;

    @UiThread
    public VersionDialog_ViewBinding(final VersionDialog target, View source) {
        this.target = target;

        View view;
        // The id is required, and a failed lookup reports the quoted description, which names both
        // the field and the method the view serves.
        view = Utils.findRequiredView(source, R.id.iv_version_finish, "field 'mIvVersionFinish' and method 'onViewClicked'");
        target.mIvVersionFinish = Utils.castView(view, R.id.iv_version_finish, "field 'mIvVersionFinish'", ImageView.class);
        ivVersionFinishView = view;
        // After a click, further clicks on any DebouncingOnClickListener are ignored until a
        // posted runnable re-enables them, so the two views share one gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along, so onViewClicked can tell the close icon from the
                // button by its id.
                target.onViewClicked(v);
            }
        });
        target.mTvVersionCont = Utils.findRequiredViewAsType(source, R.id.tv_version_cont, "field 'mTvVersionCont'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_version, "field 'mBtnVersion' and method 'onViewClicked'");
        target.mBtnVersion = Utils.castView(view, R.id.btn_version, "field 'mBtnVersion'", Button.class);
        btnVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'mTvVersionTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionDialog target = this.target;
        // A second unbind fails here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvVersionFinish = null;
        target.mTvVersionCont = null;
        target.mBtnVersion = null;
        target.mTvVersionTitle = null;

        // Removing the listeners drops the references the anonymous listeners hold to the dialog.
        ivVersionFinishView.setOnClickListener(null);
        ivVersionFinishView = null;
        btnVersionView.setOnClickListener(null);
        btnVersionView = null;
    }
}
