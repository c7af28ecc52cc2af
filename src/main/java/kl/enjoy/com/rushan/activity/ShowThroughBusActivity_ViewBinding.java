/*
 * Wires ShowThroughBusActivity's six view fields from the inflated layout. Utils throws with a
 * message naming the field when a required view is missing or has the wrong type. The two
 * clickable views get listeners that forward to onViewClicked, and those views are also kept in
 * this class's own fields so unbind can detach them later. unbind works only once: it nulls target
 * first, so a second call throws IllegalStateException.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class ShowThroughBusActivity_ViewBinding implements Unbinder {
  private ShowThroughBusActivity target;

  private View inputStationView;

  private View destinationView;

  @UiThread
  public ShowThroughBusActivity_ViewBinding(ShowThroughBusActivity target, View source) {
    this.target = target;

    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
    View view;
    // The view is looked up once and used both for the field and for the click listener. The
    // description names both, so a failure message shows everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_input_station, "field 'mTvInputStation' and method 'onViewClicked'");
    target.mTvInputStation = Utils.castView(view, R.id.tv_input_station, "field 'mTvInputStation'", TextView.class);
    inputStationView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvStationList = Utils.findRequiredViewAsType(source, R.id.Lv_station_list, "field 'mLvStationList'", ListView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_destination, "field 'mBtnDestination' and method 'onViewClicked'");
    target.mBtnDestination = Utils.castView(view, R.id.btn_destination, "field 'mBtnDestination'", Button.class);
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSearchDestinationNull = Utils.findRequiredViewAsType(source, R.id.rl_search_destination_null, "field 'mRlSearchDestinationNull'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowThroughBusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationBar = null;
    target.mTvInputStation = null;
    target.mLvStationList = null;
    target.mTvNull = null;
    target.mBtnDestination = null;
    target.mRlSearchDestinationNull = null;

    // Removing the listeners stops the retained views from calling into the unbound activity
    // through target.
    inputStationView.setOnClickListener(null);
    inputStationView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
  }
}
