/*
 * Connects MyCartoonListFragment's view fields to its layout and wires its two click handlers. The
 * constructor finds listView, llEmpty and ivAdd in the source view and throws when a required id
 * is missing or has the wrong type. It sends clicks on ivAdd to onViewClicked and on img_bac to
 * imgbackClick. unbind reverses all of this and may run only once.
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

public class MyCartoonListFragment_ViewBinding implements Unbinder {
    private MyCartoonListFragment target;

    /**
     * Kept only so unbind can detach the listeners. img_bac has no field on the fragment, so
     * viewImgBac is its only reference here.
     */
    private View viewIvAdd;
    private View viewImgBac;

    @UiThread
    public MyCartoonListFragment_ViewBinding(final MyCartoonListFragment target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        viewIvAdd = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // cannot start ReadNfcActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_bac, "method 'imgbackClick'");
        viewImgBac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgbackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCartoonListFragment target = this.target;
        // target is cleared before the fields, so a second unbind call reaches this throw instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.llEmpty = null;
        target.ivAdd = null;

        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewImgBac.setOnClickListener(null);
        viewImgBac = null;
    }
}
