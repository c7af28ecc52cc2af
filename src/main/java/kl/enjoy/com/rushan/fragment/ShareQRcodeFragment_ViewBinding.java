/*
 * Connects ShareQRcodeFragment's five annotated view fields to views in the inflated layout and
 * sends clicks on four of them to target.onViewClicked. The constructor looks up each required
 * view and casts it to the field's type; Butter Knife's Utils reports a missing or wrongly typed
 * view using the description string passed in. Each clickable view is also kept in a field here so
 * unbind can remove its listener later. unbind clears the target first, then nulls the fragment's
 * fields and detaches every listener, and a second call throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class ShareQRcodeFragment_ViewBinding implements Unbinder {
    /**
     * This reference is null after unbind, and that is how a repeated unbind is detected.
     */
    private ShareQRcodeFragment target;

    private View btnPayView;
    private View ivHelpView;
    private View tvRechargeView;
    private View rlHelpView;

    @UiThread
    public ShareQRcodeFragment_ViewBinding(final ShareQRcodeFragment target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are separate steps because the untyped view is also needed to
        // attach the listener and to keep for unbind.
        view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", TextView.class);
        btnPayView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvBalance has no click handler, so a single typed lookup is enough and no view reference
        // is kept.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
        target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
        ivHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlHelp, "field 'rlHelp' and method 'onViewClicked'");
        target.rlHelp = Utils.castView(view, R.id.rlHelp, "field 'rlHelp'", RelativeLayout.class);
        rlHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareQRcodeFragment target = this.target;
        // The guard rejects a second unbind, because the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPay = null;
        target.tvBalance = null;
        target.tvRecharge = null;
        target.ivHelp = null;
        target.rlHelp = null;

        // Removing the listeners lets the views stop holding listeners that reference the
        // fragment.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        ivHelpView.setOnClickListener(null);
        ivHelpView = null;
        rlHelpView.setOnClickListener(null);
        rlHelpView = null;
    }
}
