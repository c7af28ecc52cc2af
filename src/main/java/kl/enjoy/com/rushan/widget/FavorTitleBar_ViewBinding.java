/*
 * Binds six views from a source view hierarchy into the fields of a FavorTitleBar, and later
 * clears them. The constructor looks up each required id in the source and casts the view to the
 * field's type. unbind nulls the stored target before clearing the fields, so a second unbind call
 * throws instead of running twice.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class FavorTitleBar_ViewBinding implements Unbinder {
    private FavorTitleBar target;

    @UiThread
    public FavorTitleBar_ViewBinding(FavorTitleBar target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of the wrong type fails right here.
        // The error names the quoted field, which means the layout ids and the field types must
        // stay in step.
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mLayoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'mLayoutLeft'", RelativeLayout.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'mLayoutRight'", RelativeLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mActivityFavor = Utils.findRequiredViewAsType(source, R.id.activity_favor, "field 'mActivityFavor'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavorTitleBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLeft = null;
        target.mLayoutLeft = null;
        target.mTvRight = null;
        target.mLayoutRight = null;
        target.mLinearLayout = null;
        target.mActivityFavor = null;
    }
}
