/*
 * Connects ShareFragment to its layout. The constructor assigns the QR ImageView and the four
 * share rows, and routes each row's clicks to onViewClicked through a debouncing listener.
 * References to the four clickable rows are kept so unbind can detach their listeners after
 * nulling the fragment's fields. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ShareFragment target;

    /**
     * Only the clickable rows are kept here; the QR ImageView has no listener and so needs no
     * reference after binding.
     */
    private View qqView;
    private View qZoneView;
    private View wechatView;
    private View wechatMomentsView;

    @UiThread
    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the ImageView type check in one call, and
        // fails if the id is missing or the type differs.
        target.ivShareQRcode = Utils.findRequiredViewAsType(source, R.id.ivShareQRcode, "field 'ivShareQRcode'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.llQQ, "field 'llQQ' and method 'onViewClicked'");
        target.llQQ = Utils.castView(view, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
        qqView = view;
        // Repeated rapid taps are collapsed into one call, so a double tap does not start two
        // shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining rows follow the same steps with their own id and field.
        view = Utils.findRequiredView(source, R.id.llQZone, "field 'llQZone' and method 'onViewClicked'");
        target.llQZone = Utils.castView(view, R.id.llQZone, "field 'llQZone'", LinearLayout.class);
        qZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWechat, "field 'llWechat' and method 'onViewClicked'");
        target.llWechat = Utils.castView(view, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWechatMoments, "field 'llWechatMoments' and method 'onViewClicked'");
        target.llWechatMoments = Utils.castView(view, R.id.llWechatMoments, "field 'llWechatMoments'", LinearLayout.class);
        wechatMomentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFragment target = this.target;
        // Calling unbind a second time fails here instead of touching views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled first; the kept row references below are still
        // needed to remove listeners.
        target.ivShareQRcode = null;
        target.llQQ = null;
        target.llQZone = null;
        target.llWechat = null;
        target.llWechatMoments = null;

        // Removing each listener stops a surviving view from calling back into a fragment that is
        // no longer bound.
        qqView.setOnClickListener(null);
        qqView = null;
        qZoneView.setOnClickListener(null);
        qZoneView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        wechatMomentsView.setOnClickListener(null);
        wechatMomentsView = null;
    }
}
