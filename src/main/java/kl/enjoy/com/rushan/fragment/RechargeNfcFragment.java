/*
 * Shows a card's balance and number from the arguments, lets the user pick a preset or custom
 * top-up amount, and hands that choice to RechargeLisFragment. initData fills in the labels and
 * wires up the amount grid and the custom-amount box. The recharge button strips the "元" suffix
 * and sets Constants.AppConfig.rechargeSource to "1", so the payment screen ends in NFC card
 * writing. It then passes selectMoney, cardnum and cardId to that screen.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.RechargeAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.RechargeBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;

public class RechargeNfcFragment extends BaseFragment {

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btnRecharge)
    Button btnRecharge;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.llInput)
    LinearLayout llInput;


    private RechargeAdapter adapter;
    /**
     * Taken from the arguments; if there is no bundle, both stay null and are passed on as they
     * are.
     */
    private String cardNo;
    private String cardId;
    /**
     * Holds the raw grid label or the typed text, such as "50元"; it is not normalized here.
     */
    private String amount = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nfc_recharge;
    }

    @Override
    protected void initData() {
        Bundle args = getArgs();
        if (args != null) {
            cardNo = args.getString("cardNo");
            cardId = args.getString("cardId");
            String money = args.getString("money");
            // The arguments are read once, and then saveArguments(null) is called.
            saveArguments(null);
            tvBalance.setText(UrlBuilder.formatMoney(money));
            tvCardNo.setText("一卡通卡号 " + cardNo);
        }

        adapter = new RechargeAdapter((Activity) context, false);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RechargeBean bean = (RechargeBean) parent.getAdapter().getItem(position);
                adapter.selectItem(position);
                amount = bean.getAmount();
            }
        });

        // Runs after the adapter is set, so the height is fixed against the populated grid.
        UrlBuilder.fixGridHeight(gridView);
        adapter.notifyDataSetChanged();

        adapter.setListener(new RechargeAdapter.OnSelectListener() {
            @Override
            public void onOtherSelected(boolean isOtherSelect) {
                // Same handling as on the payment screen: the custom box's text becomes the amount
                // only when the box is shown.
                if (isOtherSelect) {
                    llInput.setVisibility(View.VISIBLE);
                    amount = edtMoney.getText().toString();
                } else {
                    llInput.setVisibility(View.GONE);
                }
            }
        });


    }

    @OnClick(R.id.btnRecharge)
    public void onViewClicked() {
        if (llInput.getVisibility() == View.VISIBLE) {//其他金额以输入框当前内容为准
            amount = edtMoney.getText().toString();
        }
        // Rejects an empty amount and the "其他金额" label a grid item can carry; the amount range
        // itself is checked only on the payment screen.
        if (TextUtils.isEmpty(amount) || "其他金额".equals(amount)) {
            ToastUtil.showLong(context, "请输入10-200的10的整数倍");
        } else {
            // For example, "50元" becomes "50".
            amount = amount.replace("元", "");

            // RechargeLisFragment reads this value: "1" makes payment success open
            // ReadNfcActivity, and it also leaves cardnum and busid out of the WeChat request.
            Constants.AppConfig.rechargeSource = "1";     //是否调用nfc

            Bundle args = new Bundle();
            args.putString("selectMoney", amount);
            args.putString("cardnum", cardNo);
            args.putString("cardId", cardId);
            FragmentNavigator.getInstance().showScreenWithArgs((BaseActivity) context, "RechargeLisFragment", args);
        }
    }
}
