/*
 * Binds the eight status, money, time, number, type and text views of TransactionDeatilFragment:
 * the constructor finds each required view in the source view and stores it in the host's fields.
 * unbind sets all of them back to null, and a second call throws.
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

public class TransactionDeatilFragment_ViewBinding implements Unbinder {
    private TransactionDeatilFragment host;

    @UiThread
    public TransactionDeatilFragment_ViewBinding(TransactionDeatilFragment host, View source) {
    this.host = host;
    // Each lookup throws, naming its field, if the layout lacks the view or it has another type.
    host.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    host.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    host.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    host.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    host.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    host.tvConsumType = Utils.findRequiredViewAsType(source, R.id.tvConsumType, "field 'tvConsumType'", TextView.class);
    host.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    host.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    TransactionDeatilFragment host = this.host;
    // A null host means unbind already ran; calling it twice is an error.
    if(host == null)throw new IllegalStateException("Bindings already cleared.");
    // The host reference is cleared before its fields, so any later unbind fails the check above.
    this.host = null;
    host.ivStatus = null;
    host.tvMoney = null;
    host.tvStatus = null;
    host.tvTime = null;
    host.tvNumber = null;
    host.tvConsumType = null;
    host.tvDetail = null;
    host.tvDes = null;
    }
}
