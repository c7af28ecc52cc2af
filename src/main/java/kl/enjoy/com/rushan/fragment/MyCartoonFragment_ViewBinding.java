/*
 * Binds MyCartoonFragment's top bar, add button, list and empty layout to their views by id, and
 * routes clicks on the add button to the fragment's no-argument onViewClicked(). Build it after
 * inflation. Call unbind once when the views are destroyed: it nulls the four fields, and a second
 * call throws IllegalStateException.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopBarView;

public class MyCartoonFragment_ViewBinding implements Unbinder {
  private MyCartoonFragment target;

  /**
   * Kept apart from the fragment's ivAdd field so unbind can still remove the click listener after
   * nulling that field.
   */
  private View ivAddView;

  @UiThread
  public MyCartoonFragment_ViewBinding(final MyCartoonFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBarView.class);
    View view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped; only ivAdd is routed
        // here.
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartoonFragment target = this.target;
    // Clearing the target right after this check makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ivAdd = null;
    target.listView = null;
    target.llEmpty = null;

    // Removing the listener keeps the add button from calling into the fragment once the binding
    // is released.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
