/*
 * Binds InputSearchBus's five view fields: the constructor looks up each view by id in the source
 * view and assigns it with its expected type, through ButterKnife's findRequiredViewAsType. unbind
 * sets those fields back to null and drops the target, so a second unbind throws.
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

public class InputSearchBus_ViewBinding implements Unbinder {
  private InputSearchBus target;

  @UiThread
  public InputSearchBus_ViewBinding(InputSearchBus target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSearchBus target = this.target;
    // A cleared target marks bindings already released, and a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mTvNull = null;
    target.mListView = null;
    target.mFlContent = null;
    target.mLvSearch = null;
  }
}
