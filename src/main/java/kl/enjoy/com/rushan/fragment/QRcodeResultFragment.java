/*
 * Shows a merchant name and an amount, taken from a QRcodeBean argument, in a
 * waiting-for-confirmation message. It finishes the hosting activity when the complete button is
 * tapped or when cleanUp runs.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.QRcodeBean;

public class QRcodeResultFragment extends BaseFragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnComplete)
    Button btnComplete;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qrcode_result;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArgs();
        if (bundle != null) {
            // The bean is read under the key bean and must be present whenever arguments are
            // passed; the amount is shown after the yuan sign.
            QRcodeBean bean = (QRcodeBean) bundle.getSerializable("bean");
            tvName.setText("待" + bean.getMerName() + "确认收钱");
            tvMoney.setText("￥" + bean.getMoney());
        }
    }

    @Override
    public void cleanUp() {
        activity.finish();
    }

    @OnClick(R.id.btnComplete)
    public void onViewClicked() {
        activity.finish();
    }
}
