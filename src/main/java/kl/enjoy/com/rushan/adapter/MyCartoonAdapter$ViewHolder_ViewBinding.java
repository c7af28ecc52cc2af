/*
 * Binds and releases the single card-number text view of a MyCartoonAdapter row holder. The
 * constructor requires a TextView with id tvCardNo in the row and fails with an exception
 * otherwise. unbind nulls the holder reference first, so a second call throws, and then clears the
 * field.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class MyCartoonAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCartoonAdapter.ViewHolder target;

    @UiThread
    public MyCartoonAdapter$ViewHolder_ViewBinding(MyCartoonAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCartoonAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardNo = null;
    }
}
