/*
 * Looks up the four text views of a GoldAdapter row by id, stores them in its ViewHolder and
 * clears them in unbind. Each lookup throws, naming the field, if the id is missing from the row
 * or the view is not a TextView.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class GoldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoldAdapter.ViewHolder target;

  @UiThread
  public GoldAdapter$ViewHolder_ViewBinding(GoldAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvGoldAdapterMoney = Utils.findRequiredViewAsType(source, R.id.tv_gold_adapter_money, "field 'mTvGoldAdapterMoney'", TextView.class);
    target.mTvGoldAdapterType = Utils.findRequiredViewAsType(source, R.id.tv_gold_adapter_type, "field 'mTvGoldAdapterType'", TextView.class);
    target.mTvGoldAdapterAchieve = Utils.findRequiredViewAsType(source, R.id.tv_gold_adapter_achieve, "field 'mTvGoldAdapterAchieve'", TextView.class);
    target.mTvGoldAdapterTime = Utils.findRequiredViewAsType(source, R.id.tv_gold_adapter_time, "field 'mTvGoldAdapterTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldAdapter.ViewHolder target = this.target;
    // Because the target is cleared below before the fields, only the first unbind gets past this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoldAdapterMoney = null;
    target.mTvGoldAdapterType = null;
    target.mTvGoldAdapterAchieve = null;
    target.mTvGoldAdapterTime = null;
  }
}
