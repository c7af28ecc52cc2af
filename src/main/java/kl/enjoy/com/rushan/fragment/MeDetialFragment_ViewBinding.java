/*
 * Binds the fragment's view fields to views in the inflated layout and sends clicks on eleven
 * views to the fragment's one onViewClicked(View) handler. The constructor looks up each view by
 * id and casts it to the field's type. It also keeps its own reference to every clickable view, so
 * unbind can detach the listeners later. unbind is meant to run once after the constructor: it
 * clears the target, nulls the fragment's fields and removes every listener, and a second call
 * throws IllegalStateException.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.CircleImageView;

public class MeDetialFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so null here means the bindings were
   * already released.
   */
  private MeDetialFragment target;

  /**
   * One field per clickable view, kept apart from the fragment's fields because two of them
   * (llDZF, llTS) have no fragment field at all, yet unbind still has to reach them to remove
   * their listeners.
   */
  private View ivHeadView;
  private View tvLoginRegisterView;
  private View llWDQBView;
  private View llWDYKTView;
  private View llWDDDView;
  private View llXXTXView;
  private View llYHHDView;
  private View llSZView;
  private View llTYJQBView;
  private View llDZFView;
  private View llTSView;

  @UiThread
  public MeDetialFragment_ViewBinding(final MeDetialFragment target, View source) {
    this.target = target;

    // A single local is reused for each lookup; after each block its value has already been copied
    // into the matching *View field.
    View view;
    // The quoted description names the field in the error Butter Knife raises when the id is
    // missing from the layout or the view is not a TextView, so a layout change fails here at bind
    // time rather than later with a null.
    target.tv_ty_price = Utils.findRequiredViewAsType(source, R.id.tv_ty_price, "field 'tv_ty_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener hands the clicked view on unchanged, so onViewClicked must tell the
        // eleven sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginRegister, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tvLoginRegister, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWDQB, "field 'llWDQB' and method 'onViewClicked'");
    target.llWDQB = Utils.castView(view, R.id.llWDQB, "field 'llWDQB'", LinearLayout.class);
    llWDQBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWDYKT, "field 'llWDYKT' and method 'onViewClicked'");
    target.llWDYKT = Utils.castView(view, R.id.llWDYKT, "field 'llWDYKT'", LinearLayout.class);
    llWDYKTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWDDD, "field 'llWDDD' and method 'onViewClicked'");
    target.llWDDD = Utils.castView(view, R.id.llWDDD, "field 'llWDDD'", LinearLayout.class);
    llWDDDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llXXTX, "field 'llXXTX' and method 'onViewClicked'");
    target.llXXTX = Utils.castView(view, R.id.llXXTX, "field 'llXXTX'", LinearLayout.class);
    llXXTXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llYHHD, "field 'llYHHD' and method 'onViewClicked'");
    target.llYHHD = Utils.castView(view, R.id.llYHHD, "field 'llYHHD'", LinearLayout.class);
    llYHHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSZ, "field 'llSZ' and method 'onViewClicked'");
    target.llSZ = Utils.castView(view, R.id.llSZ, "field 'llSZ'", LinearLayout.class);
    llSZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTYJQB, "field 'llTYJQB' and method 'onViewClicked'");
    target.llTYJQB = Utils.castView(view, R.id.llTYJQB, "field 'llTYJQB'", LinearLayout.class);
    llTYJQBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are display-only views: bound to fields but given no click handler, so unbind
    // only nulls them.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.mTvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'mTvSystem'", TextView.class);
    target.mTvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mTvPromotion'", TextView.class);
    // Only a listener is bound here; the fragment has no field for this view, and the description
    // string accordingly names just the method.
    view = Utils.findRequiredView(source, R.id.llDZF, "method 'onViewClicked'");
    llDZFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTS, "method 'onViewClicked'");
    llTSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then clearing the field makes a repeated unbind hit the null check
    // and throw instead of touching views twice.
    MeDetialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the fragment is null, so fragment code that runs after
    // unbind must not use these views.
    target.tv_ty_price = null;
    target.ivHead = null;
    target.tvLoginRegister = null;
    target.llWDQB = null;
    target.llWDYKT = null;
    target.llWDDD = null;
    target.llXXTX = null;
    target.llYHHD = null;
    target.llSZ = null;
    target.llTYJQB = null;
    target.tvMoney = null;
    target.mTvSystem = null;
    target.mTvPromotion = null;

    // Removing each listener stops views that outlive the binding from calling back into the
    // fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    llWDQBView.setOnClickListener(null);
    llWDQBView = null;
    llWDYKTView.setOnClickListener(null);
    llWDYKTView = null;
    llWDDDView.setOnClickListener(null);
    llWDDDView = null;
    llXXTXView.setOnClickListener(null);
    llXXTXView = null;
    llYHHDView.setOnClickListener(null);
    llYHHDView = null;
    llSZView.setOnClickListener(null);
    llSZView = null;
    llTYJQBView.setOnClickListener(null);
    llTYJQBView = null;
    llDZFView.setOnClickListener(null);
    llDZFView = null;
    llTSView.setOnClickListener(null);
    llTSView = null;
  }
}
