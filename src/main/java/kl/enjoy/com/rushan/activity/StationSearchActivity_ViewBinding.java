/*
 * Finds the five views of the station search screen in the given root view and stores them in
 * StationSearchActivity's fields, where the activity's code uses them, then clears them on unbind.
 * Construct once per view tree and call unbind at most once.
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
import kl.enjoy.com.rushan.widget.FavorTitleBar;
import kl.enjoy.com.rushan.widget.SearchView;

public class StationSearchActivity_ViewBinding implements Unbinder {  
  private StationSearchActivity target;

  @UiThread
  public StationSearchActivity_ViewBinding(StationSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // quoted field in the message. mLvSearch holds POI results and mListView holds history.
    target.mSearchView     = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);  
    target.mRavorTitleBar  = Utils.findRequiredViewAsType(source, R.id.ravor_title_bar, "field 'mRavorTitleBar'", FavorTitleBar.class);
    target.mTvNull         = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mListView       = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mLvSearch       = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationSearchActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView    = null;
    target.mRavorTitleBar = null;
    target.mTvNull        = null;
    target.mListView      = null;
    target.mLvSearch      = null;
  }
}
