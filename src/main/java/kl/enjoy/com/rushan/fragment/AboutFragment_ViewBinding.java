/*
 * Butter Knife view binding for AboutFragment. The constructor looks up each bound view in the
 * inflated layout and assigns it to the fragment's field. For the seven clickable views it also
 * installs a DebouncingOnClickListener that forwards to onViewClicked, and it keeps each of those
 * views in a field here. unbind uses those references to detach the listeners, then nulls them
 * together with the fragment's fields. unbind may run only once, because a second call finds
 * target already null and throws IllegalStateException.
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

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null value is what marks the bindings as
   * cleared.
   */
  private AboutFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the fragment's own
   * field has been nulled.
   */
  private View llGFWZView;

  private View llKFDHView;

  private View llKFQQView;

  private View llWXFWHView;

  private View llXLWBView;

  private View llZXBBView;

  private View tvProtocolView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message uses this
    // description to name the field and method.
    view = Utils.findRequiredView(source, R.id.llGFWZ, "field 'llGFWZ' and method 'onViewClicked'");
    // castView fails if the found view is not a LinearLayout, so layout changes must keep these
    // types.
    target.llGFWZ = Utils.castView(view, R.id.llGFWZ, "field 'llGFWZ'", LinearLayout.class);
    llGFWZView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llKFDH, "field 'llKFDH' and method 'onViewClicked'");
    target.llKFDH = Utils.castView(view, R.id.llKFDH, "field 'llKFDH'", LinearLayout.class);
    llKFDHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llKFQQ, "field 'llKFQQ' and method 'onViewClicked'");
    target.llKFQQ = Utils.castView(view, R.id.llKFQQ, "field 'llKFQQ'", LinearLayout.class);
    llKFQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWXFWH, "field 'llWXFWH' and method 'onViewClicked'");
    target.llWXFWH = Utils.castView(view, R.id.llWXFWH, "field 'llWXFWH'", LinearLayout.class);
    llWXFWHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llXLWB, "field 'llXLWB' and method 'onViewClicked'");
    target.llXLWB = Utils.castView(view, R.id.llXLWB, "field 'llXLWB'", LinearLayout.class);
    llXLWBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZXBB, "field 'llZXBB' and method 'onViewClicked'");
    target.llZXBB = Utils.castView(view, R.id.llZXBB, "field 'llZXBB'", LinearLayout.class);
    llZXBBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvProtocol is the only clickable view here bound as a TextView instead of a LinearLayout.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVersion has no click handler, so no view reference is kept for it.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null)  {
			throw new IllegalStateException("Bindings already cleared.");
		}
    // target is cleared before the fields are reset, so a repeated call fails at the null check.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view hierarchy is gone.
    target.llGFWZ = null;
    target.llKFDH = null;
    target.llKFQQ = null;
    target.llWXFWH = null;
    target.llXLWB = null;
    target.llZXBB = null;
    target.tvProtocol = null;
    target.tvVersion = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous class.
    llGFWZView.setOnClickListener(null);
    llGFWZView = null;
    llKFDHView.setOnClickListener(null);
    llKFDHView = null;
    llKFQQView.setOnClickListener(null);
    llKFQQView = null;
    llWXFWHView.setOnClickListener(null);
    llWXFWHView = null;
    llXLWBView.setOnClickListener(null);
    llXLWBView = null;
    llZXBBView.setOnClickListener(null);
    llZXBBView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
