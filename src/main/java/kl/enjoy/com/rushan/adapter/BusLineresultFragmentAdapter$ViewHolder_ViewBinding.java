/*
 * Binds the four views of one bus-line result row into the ViewHolder's fields by id, and clears
 * them again on unbind. Butter Knife's findRequiredViewAsType throws with the quoted field name in
 * its message if a view is missing or has the wrong type.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class BusLineresultFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private BusLineresultFragmentAdapter.ViewHolder target;

    @UiThread
    public BusLineresultFragmentAdapter$ViewHolder_ViewBinding(BusLineresultFragmentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvRice = Utils.findRequiredViewAsType(source, R.id.tv_rice, "field 'mTvRice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusLineresultFragmentAdapter.ViewHolder target = this.target;
        // A second unbind throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the field references lets the row views be released along with the holder.
        target.mTvId = null;
        target.mLinearLayout = null;
        target.mTvStartTime = null;
        target.mTvRice = null;
    }
}
