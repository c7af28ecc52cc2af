/*
 * Binds the annotated view fields of BusComplainActivity to views in its layout and routes taps on
 * the submit button to its onClick. The constructor looks up each field by id and fails if a view
 * is missing or has the wrong type. unbind nulls those fields, removes the click listener, and may
 * run only once per binding.
 */
package kl.enjoy.com.rushan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class BusComplainActivity_ViewBinding implements Unbinder {
  private BusComplainActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View submitView;

  @UiThread
  public BusComplainActivity_ViewBinding(final BusComplainActivity target, View source) {
    this.target = target;

    View view;
    target.mTopNavigationBar = Utils.findRequiredViewAsType(source, R.id.top_navigation_bar, "field 'mTopNavigationBar'", TopNavigationBar.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.edit_line = Utils.findRequiredViewAsType(source, R.id.edit_line, "field 'edit_line'", EditText.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rv_camera = Utils.findRequiredViewAsType(source, R.id.rv_camera, "field 'rv_camera'", RecyclerView.class);
    target.rv_qa = Utils.findRequiredViewAsType(source, R.id.rv_qa, "field 'rv_qa'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession after one is
    // accepted, so a quick double tap normally calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusComplainActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationBar = null;
    target.tv_limit = null;
    target.edit_content = null;
    target.edit_line = null;
    target.tv_tips = null;
    target.rv_camera = null;
    target.rv_qa = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
