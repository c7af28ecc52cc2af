/*
 * Connects a SearchView to its inflated children. It looks up the text field and the finish label
 * by id, failing if either is missing, and routes clicks on the finish label to onViewClicked.
 * unbind reverses this exactly once, clearing both fields and the click listener.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  private View finishView;

  @UiThread
  public SearchView_ViewBinding(final SearchView target, View source) {
	this.target = target;

	View view;
	target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchView'", EditText.class);
	view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
	target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
	finishView = view;
	// The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
	// onViewClicked once.
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View v) {
		target.onViewClicked();
	  }
	});
  }

  @Override
  @CallSuper
  public void unbind() {
	SearchView target = this.target;
	// A second unbind throws instead of silently doing nothing.
	if (target == null) {
	  throw new IllegalStateException("Bindings already cleared.");
	}
	this.target = null;

	target.mEtSearchView = null;
	target.mTvFinish = null;

	finishView.setOnClickListener(null);
	finishView = null;
  }
}
