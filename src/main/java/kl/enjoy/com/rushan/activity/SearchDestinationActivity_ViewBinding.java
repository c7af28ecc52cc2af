/*
 * Connects SearchDestinationActivity's five view fields to its layout and clears them again. The
 * constructor looks up each id under source and assigns the view to the matching field. Each
 * lookup fails with an exception if the view is missing or of the wrong type. unbind nulls the
 * fields and throws if it is called a second time.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.SearchView;

public class SearchDestinationActivity_ViewBinding implements Unbinder {
  private SearchDestinationActivity target;

  @UiThread
  public SearchDestinationActivity_ViewBinding(SearchDestinationActivity target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", ListView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDestinationActivity target = this.target;
    // target is nulled on the first call, so this guard makes the clearing happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mTvNull = null;
    target.mListView = null;
    target.mLvSearch = null;
    target.mFlContent = null;
  }
}
