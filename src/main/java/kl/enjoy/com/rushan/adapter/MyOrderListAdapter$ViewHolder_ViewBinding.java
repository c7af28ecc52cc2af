/*
 * Attaches the icon and four text views of a MyOrderListAdapter row holder to an inflated order
 * row, and later detaches them. Each lookup demands that the id be present with the matching view
 * type; otherwise construction fails with an exception that names the field.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class MyOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyOrderListAdapter.ViewHolder target;

    @UiThread
    public MyOrderListAdapter$ViewHolder_ViewBinding(MyOrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The icon is the only lookup typed as ImageView; the other four expect TextView.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_iten_tv_type, "field 'mTvType'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_iten_tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_iten_tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvSee = Utils.findRequiredViewAsType(source, R.id.adapter_order_list_iten_tv_see, "field 'mTvSee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the holder reference before the fields makes any repeated unbind throw instead
        // of quietly succeeding.
        this.target = null;

        target.mIvIcon = null;
        target.mTvType = null;
        target.mTvTime = null;
        target.mTvPrice = null;
        target.mTvSee = null;
    }
}
