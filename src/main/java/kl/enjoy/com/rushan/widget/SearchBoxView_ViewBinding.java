/*
 * Connects a SearchBoxView to views inside source. The location label, the search icon and the
 * text field are each found once, cast into the view's field and given a debounced click listener.
 * Each listener calls onViewClicked with the clicked view. unbind nulls the three fields, removes
 * the three listeners and clears target, so it works once and a second call throws.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class SearchBoxView_ViewBinding implements Unbinder {
  private SearchBoxView target;

  private View viewTvLocation;

  private View viewIvStartSearch;

  private View viewEtSearchView;

  @UiThread
  public SearchBoxView_ViewBinding(final SearchBoxView target, View source) {
    this.target = target;

    View view;
    // The view is needed both as a field and as a click target, so it is found once and cast
    // separately. The message names both uses for the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView.
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_search, "field 'mIvStartSearch' and method 'onViewClicked'");
    target.mIvStartSearch = Utils.castView(view, R.id.iv_start_search, "field 'mIvStartSearch'", ImageView.class);
    viewIvStartSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onViewClicked'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", EditText.class);
    viewEtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocation = null;
    target.mIvStartSearch = null;
    target.mEtSearchView = null;

    // Detaching the listeners stops a later click from calling onViewClicked after the fields are
    // nulled.
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewIvStartSearch.setOnClickListener(null);
    viewIvStartSearch = null;
    viewEtSearchView.setOnClickListener(null);
    viewEtSearchView = null;
  }
}
