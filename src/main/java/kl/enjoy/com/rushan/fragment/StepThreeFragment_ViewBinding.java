/*
 * Binds StepThreeFragment's two image fields to views in the inflated layout. A debounced click
 * listener on start_experience calls the fragment's no-argument onViewClicked. Only that view is
 * kept here, so unbind can remove its listener. unbind clears the target, nulls both fields and
 * detaches the listener; a second call throws IllegalStateException.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class StepThreeFragment_ViewBinding implements Unbinder {
    private StepThreeFragment target;

    private View startExperienceView;

    @UiThread
    public StepThreeFragment_ViewBinding(final StepThreeFragment target, View source) {
        this.target = target;

        View view;
        // start_experience is looked up untyped first because the same view gets the listener and
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.start_experience, "field 'mStartExperience' and method 'onViewClicked'");
        target.mStartExperience = Utils.castView(view, R.id.start_experience, "field 'mStartExperience'", ImageView.class);
        startExperienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the fragment's handler takes no argument.
                target.onViewClicked();
            }
        });
        target.mIvView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'mIvView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StepThreeFragment target = this.target;
        // Clearing target first makes any later unbind call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartExperience = null;
        target.mIvView = null;

        // Without this, the view would keep a listener holding a reference to the fragment.
        startExperienceView.setOnClickListener(null);
        startExperienceView = null;
    }
}
