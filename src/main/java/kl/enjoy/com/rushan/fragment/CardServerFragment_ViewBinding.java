/*
 * Connects CardServerFragment to its inflated layout. The constructor looks up the grid and the
 * banner as required views, stores them in the fragment's fields, and gives each of the five image
 * buttons a debouncing click listener that calls the fragment's onClick. unbind undoes this by
 * clearing the fragment's fields, the button listeners and the saved button references. It must
 * run only once, because a second call finds target null and throws.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import kl.enjoy.com.rushan.R;

public class CardServerFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the bindings as cleared.
     */
    private CardServerFragment target;

    /**
     * The button views are kept only so unbind can remove their listeners.
     */
    private View imgScanBusView;
    private View imgMain1View;
    private View imgMain2View;
    private View imgMain3View;
    private View imgMain4View;

    @UiThread
    public CardServerFragment_ViewBinding(final CardServerFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if source has no view with this id or the view has another
        // type, so the layout must contain all seven ids.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.convenientBanner=Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.img_scan_bus, "method 'onClick'");
        imgScanBusView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // double tap calls onClick once and opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_main1, "method 'onClick'");
        imgMain1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_main2, "method 'onClick'");
        imgMain2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_main3, "method 'onClick'");
        imgMain3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_main4, "method 'onClick'");
        imgMain4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        CardServerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;

        target.convenientBanner = null;

        // Listeners are removed before the references are dropped, so the buttons stop calling
        // into a fragment that has been unbound.
        imgScanBusView.setOnClickListener(null);
        imgScanBusView =null;

        imgMain1View.setOnClickListener(null);
        imgMain1View =null;

        imgMain2View.setOnClickListener(null);
        imgMain2View =null;

        imgMain3View.setOnClickListener(null);
        imgMain3View =null;
        imgMain4View.setOnClickListener(null);
        imgMain4View =null;
    }
}
