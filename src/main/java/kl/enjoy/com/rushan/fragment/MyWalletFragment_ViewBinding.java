/*
 * Connects a MyWalletFragment to its inflated layout. The constructor looks up the balance text
 * view and four clickable views by id. A click on any of the four goes to the fragment's single
 * onViewClicked(View), which must tell them apart by the view it receives. unbind undoes all of
 * this and may run only once per binding.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  /**
   * Kept so unbind can detach this view's listener; the other three view fields exist for the same
   * reason.
   */
  private View viewImgBac;

  private View viewTvDetila;

  private View viewRelShollow;

  private View viewRelMyrooting;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not a TextView; the quoted text
    // is only used in that error message.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bac, "method 'onViewClicked'");
    viewImgBac = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detila, "method 'onViewClicked'");
    viewTvDetila = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_shollow, "method 'onViewClicked'");
    viewRelShollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_myrooting, "method 'onViewClicked'");
    viewRelMyrooting = view;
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
    MyWalletFragment target = this.target;
    // Clearing target first makes a second unbind fail here, before it touches views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;

    viewImgBac.setOnClickListener(null);
    viewImgBac = null;
    viewTvDetila.setOnClickListener(null);
    viewTvDetila = null;
    viewRelShollow.setOnClickListener(null);
    viewRelShollow = null;
    viewRelMyrooting.setOnClickListener(null);
    viewRelMyrooting = null;
  }
}
