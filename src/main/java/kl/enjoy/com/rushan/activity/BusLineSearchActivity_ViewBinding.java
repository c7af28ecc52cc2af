/*
 * Binds BusLineSearchActivity's three @BindView fields to views found by id in source. Each lookup
 * fails with an exception if the id is missing or the view has the wrong type. unbind nulls those
 * fields and drops the target.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.BusLineSearchView;

public class BusLineSearchActivity_ViewBinding implements Unbinder {
  private BusLineSearchActivity target;

  @UiThread
  public BusLineSearchActivity_ViewBinding(BusLineSearchActivity target, View source) {
    this.target = target;

    target.mBusLineSearchView = Utils.findRequiredViewAsType(source, R.id.bus_line_search_view, "field 'mBusLineSearchView'", BusLineSearchView.class);
    target.mLvSearchRecord = Utils.findRequiredViewAsType(source, R.id.lv_search_record, "field 'mLvSearchRecord'", ListView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw IllegalStateException.
    this.target = null;

    target.mBusLineSearchView = null;
    target.mLvSearchRecord = null;
    target.mTvNull = null;
  }
}
