/*
 * Dialog that shows an inserted amount and a returned amount, each rounded to two decimals. Its
 * buttons either close it, or close it and open a RecommendDialog for the stored vehicle info. The
 * price strings from the constructor are parsed only in initView.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;
import kl.enjoy.com.rushan.bean.VehicleInfoModel;

public class OutSweepSuccessDialog extends BaseDialog{
    @BindView(R.id.tv_in_price)
    TextView mTvInPrice;
    @BindView(R.id.tv_back_price)
    TextView mTvBackPrice;
    private Context context;
    private String inPrice;
    private String backPrice;
    private VehicleInfoModel vehicleInfo;

    public OutSweepSuccessDialog(@NonNull Context context, String inPrice, String backPrice, VehicleInfoModel vehicleInfo) {
        super(context);
        this.context = context;
        this.inPrice = inPrice;
        this.backPrice = backPrice;
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_out_sweep_success;
    }

    @Override
    protected void initView() {
        // Both prices must be decimal strings. A non-numeric string makes the BigDecimal
        // constructor throw NumberFormatException here.
        BigDecimal inAmount = new BigDecimal(inPrice);
        BigDecimal backAmount = new BigDecimal(backPrice);
        // Rounds HALF_UP to two places. For example, "3.005" shows as 3.01 and "5" shows as 5.00.
        BigDecimal roundedIn = inAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal roundedBack = backAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat(".00");

        mTvInPrice.setText("￥"+roundedIn.toString());
        mTvBackPrice.setText("返还金额：￥"+roundedBack.toString());
    }

    @OnClick({R.id.img_cancel, R.id.tv_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.tv_recommend:
                // The context saved in the constructor builds the follow-up dialog, which is shown
                // after this one has been dismissed.
                dismiss();
                RecommendDialog dialog = new RecommendDialog(context,vehicleInfo);
                dialog.show();
                break;
        }
    }
}
