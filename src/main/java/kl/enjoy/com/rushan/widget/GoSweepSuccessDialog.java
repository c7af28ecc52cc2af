/*
 * Dialog that shows a price prefixed with the yuan sign and closes when its cancel image is
 * tapped.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;

/**
 * 前往投币成功弹窗
 */
public class GoSweepSuccessDialog extends BaseDialog{
    @BindView(R.id.tv_in_price)
    TextView mTvInPrice;
    private String price;

    public GoSweepSuccessDialog(@NonNull Context context, String price) {
        super(context);
        this.price = price;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_go_sweep_success;
    }

    @Override
    protected void initView() {
        // price is concatenated exactly as passed in, with no rounding or number formatting.
        mTvInPrice.setText("￥"+price);
    }

    @OnClick(R.id.img_cancel)
    public void onViewClicked(View view) {
        // Only img_cancel is handled, and it is also the only id the binding wires to this method.
        switch (view.getId()) {
            case R.id.img_cancel:
                dismiss();
                break;
        }
    }
}
