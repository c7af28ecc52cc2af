/*
 * Looks up three views in a root view, stores them in the matching StationDetailActivity fields,
 * and clears those fields again on unbind. This follows Butter Knife's Unbinder contract:
 * construct once with the activity and its content view, then call unbind at most once.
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
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // it puts the quoted field name into that error message.
    target.mLvStationList = Utils.findRequiredViewAsType(source, R.id.Lv_station_list, "field 'mLvStationList'", ListView.class);
    target.mTvInputStation = Utils.findRequiredViewAsType(source, R.id.tv_input_station, "field 'mTvInputStation'", TextView.class);
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than pass quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvStationList = null;
    target.mTvInputStation = null;
    target.mTopNavigationBar = null;
  }
}
