/*
 * Connects SetUpFragment to its layout. The constructor looks up each of six required views in
 * source, stores it in the matching fragment field, and routes its clicks to onViewClicked through
 * a debouncing listener. It keeps its own reference to each clicked view so that unbind can detach
 * the listeners after nulling the fragment's fields. unbind may run only once; a second call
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

public class SetUpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private SetUpFragment target;

    /**
     * Copies of the six clickable views are held here because unbind nulls the fragment's fields
     * first and still needs the views to remove their listeners.
     */
    private View feedbackView;
    private View commonProblemView;
    private View operatGuideView;
    private View aboutView;
    private View shareView;
    private View loginOutView;

    @UiThread
    public SetUpFragment_ViewBinding(final SetUpFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.llYJFK, "field 'llYJFK' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before assigning the field.
        target.llYJFK = Utils.castView(view, R.id.llYJFK, "field 'llYJFK'", LinearLayout.class);
        feedbackView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same find, cast, store and listen steps repeat for each remaining view; only the id,
        // the field and the expected type change.
        view = Utils.findRequiredView(source, R.id.llCJWT, "field 'llCJWT' and method 'onViewClicked'");
        target.llCJWT = Utils.castView(view, R.id.llCJWT, "field 'llCJWT'", LinearLayout.class);
        commonProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSYZN, "field 'llSYZN' and method 'onViewClicked'");
        target.llSYZN = Utils.castView(view, R.id.llSYZN, "field 'llSYZN'", LinearLayout.class);
        operatGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llGYWM, "field 'llGYWM' and method 'onViewClicked'");
        target.llGYWM = Utils.castView(view, R.id.llGYWM, "field 'llGYWM'", LinearLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFXYKT, "field 'llFXYKT' and method 'onViewClicked'");
        target.llFXYKT = Utils.castView(view, R.id.llFXYKT, "field 'llFXYKT'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'tvLoginOut' and method 'onViewClicked'");
        // This view is cast to TextView, unlike the five LinearLayout rows.
        target.tvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
        loginOutView = view;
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
        // A local copy lets the field be nulled at once while the fragment's views are still
        // cleared below.
        SetUpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llYJFK = null;
        target.llCJWT = null;
        target.llSYZN = null;
        target.llGYWM = null;
        target.llFXYKT = null;
        target.tvLoginOut = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding no longer calls into the fragment.
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        commonProblemView.setOnClickListener(null);
        commonProblemView = null;
        operatGuideView.setOnClickListener(null);
        operatGuideView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
    }
}
