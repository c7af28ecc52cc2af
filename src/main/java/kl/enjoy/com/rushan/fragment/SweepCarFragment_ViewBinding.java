/*
 * Binds the views of SweepCarFragment: the constructor finds each required view in the source
 * view, casts it, stores it in the host's fields and sends clicks on llRefresh to onViewClicked.
 * unbind clears those fields and the click listener, and a second unbind throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.CircleImageView;

public class SweepCarFragment_ViewBinding implements Unbinder {
    private SweepCarFragment host;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View llRefreshView;

    @UiThread
    public SweepCarFragment_ViewBinding(final SweepCarFragment host, View source) {
    this.host = host;
    host.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
    host.ivQRcode1 = Utils.findRequiredViewAsType(source, R.id.ivQRcode1, "field 'ivQRcode1'", ImageView.class);
    // A missing view makes the lookup throw, with this text naming the field and the method that
    // need it.
    View llRefreshView = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onViewClicked'");
    host.llRefresh = Utils.castView(llRefreshView, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
    this.llRefreshView = llRefreshView;
    // The debouncing listener drops rapid repeat taps, so one tap starts one refresh.
    llRefreshView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
    host.onViewClicked();
    }
    });
    host.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    host.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    host.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    SweepCarFragment host = this.host;
    // A null host means unbind already ran; calling it twice is an error.
    if(host == null)throw new IllegalStateException("Bindings already cleared.");
    this.host = null;
    host.ivQRcode = null;
    host.ivQRcode1 = null;
    host.llRefresh = null;
    host.tvVersion = null;
    host.ivHead = null;
    host.tvTitle = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    }
}
