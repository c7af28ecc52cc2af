/*
 * Binds RechargeFragment's grid, buttons, input row and card field to its fields. Clicks on the
 * recharge button and the card-select icon go through debounced listeners into one
 * onViewClicked(View), which switches on the view id. The constructor performs every lookup
 * against the inflated source view. unbind nulls the six fields and detaches both listeners. It
 * works only once per binding.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.AutoTextView;

public class RechargeFragment_ViewBinding implements Unbinder {
    private RechargeFragment target;

    /**
     * This field and viewIvSelectNo keep the clickable views so unbind can remove their listeners
     * after the fragment's own fields are set to null.
     */
    private View viewBtnRecharge;

    private View viewIvSelectNo;

    @UiThread
    public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id fails here with the field name in the message.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'btnRecharge'", Button.class);
        viewBtnRecharge = view;
        // A debounced listener, so a quick repeated tap does not send the recharge click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
        target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
        target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", AutoTextView.class);
        view = Utils.findRequiredView(source, R.id.ivSelectNo, "field 'ivSelectNo' and method 'onViewClicked'");
        target.ivSelectNo = Utils.castView(view, R.id.ivSelectNo, "field 'ivSelectNo'", ImageView.class);
        viewIvSelectNo = view;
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
        RechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.btnRecharge = null;
        target.llInput = null;
        target.edtMoney = null;
        target.auto = null;
        target.ivSelectNo = null;

        // The listeners are removed only after the fragment fields are cleared, which is why the
        // views were kept in this object's own fields.
        viewBtnRecharge.setOnClickListener(null);
        viewBtnRecharge = null;
        viewIvSelectNo.setOnClickListener(null);
        viewIvSelectNo = null;
    }
}
