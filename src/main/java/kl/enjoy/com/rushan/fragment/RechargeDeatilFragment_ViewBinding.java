/*
 * Binds RechargeDeatilFragment's status image and seven text views to its fields with required,
 * type-checked lookups in the source view. unbind nulls all eight fields. There are no listeners,
 * so unbinding only clears references. A second unbind throws.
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

public class RechargeDeatilFragment_ViewBinding implements Unbinder {
    private RechargeDeatilFragment target;

    @UiThread
    public RechargeDeatilFragment_ViewBinding(RechargeDeatilFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if an id is missing or the view has a different
        // class, so a layout change shows up while binding rather than at first use.
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvConsumType = Utils.findRequiredViewAsType(source, R.id.tvConsumType, "field 'tvConsumType'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeDeatilFragment target = this.target;
        // target is nulled before the fields are cleared, so any later unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStatus = null;
        target.tvMoney = null;
        target.tvBalance = null;
        target.tvTime = null;
        target.tvNumber = null;
        target.tvConsumType = null;
        target.tvDetail = null;
        target.tvDes = null;
    }
}
