/*
 * A BaseDialog that shows the fingerprint layout with a cancel text. Tapping the cancel text
 * closes the dialog and reports the tap through a ConfirmCallback.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;

public class FingerprintDialog extends BaseDialog{
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    public FingerprintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fingerprint;
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        // With no listener set, the tap does nothing, not even dismiss. With a listener, the
        // dialog is dismissed first and then onConfirm runs.
        if (listener!=null){
            dismiss();
            listener.onConfirm();
        }
    }

    public ConfirmCallback listener;

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    public interface ConfirmCallback{
        void onConfirm();
    }
}
