/*
 * Shows the balance and number of a card passed in the fragment arguments, either as a serialized
 * CartoonBean with a wallet breakdown or as plain money, cardNo and cardId strings. initData reads
 * and then clears the arguments, and onHiddenChanged reruns it, so the views change only when new
 * arguments were saved before the fragment was shown again. The query button and the transaction
 * link pass the card values on to RechargeLisFragment or TransactionFragment, after setting global
 * flags in Constants.appConfig.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.CartoonBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.DialogUtil;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.TopBarView;

/**
 * 余额查询
 */
public class BalanceQueryDetailFragment extends BaseFragment {
    @BindView(R.id.btnQuery)
    TextView btnQuery;
    @BindView(R.id.topbar)
    TopBarView topbar;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.tvTransation)
    TextView tvTransation;
    @BindView(R.id.llWallet)
    LinearLayout llWallet;
    @BindView(R.id.tvllWallet1)
    TextView tvllWallet1;
    @BindView(R.id.tvllWallet2)
    TextView tvllWallet2;
    @BindView(R.id.tvllWallet3)
    TextView tvllWallet3;
    @BindView(R.id.tvllWallet4)
    TextView tvllWallet4;
    //余额查询中慢充卡号传递过来
    private String cardNo, cardId, money;
    private CartoonBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balancequery_detail;
    }

    @Override
    protected void initData() {
        // A null bundle leaves the views showing what they already had.
        Bundle bundle = getArgs();
        if (bundle != null) {
            bean = (CartoonBean) bundle.getSerializable("bean");
            // Without a bean, the screen shows only balance and card number from plain string
            // extras; the transaction link and wallet breakdown are hidden until a bean comes.
            if (bean == null) {
                tvTransation.setVisibility(View.GONE);
                llWallet.setVisibility(View.GONE);
                money = bundle.getString("money");
                cardNo = bundle.getString("cardNo");
                cardId = bundle.getString("cardId");
            } else {
                tvTransation.setVisibility(View.VISIBLE);
                llWallet.setVisibility(View.VISIBLE);
                // Appending "" turns the bean's values into strings, so both sources fill the same
                // fields.
                cardNo = bean.getCardnum() + "";
                cardId = bean.getId() + "";
                money = bean.getCardMoney() + "";
                tvllWallet1.setText(bean.getMonthlyMoney() + "");
                tvllWallet2.setText(UrlBuilder.formatMoney(bean.getBeforeMoney() + ""));
                tvllWallet3.setText(UrlBuilder.formatMoney(bean.getCardSubsidyMoney() + ""));
                tvllWallet4.setText(bean.getCardNumMoney() + "");
            }
            // Once cleared, the next onHiddenChanged finds no arguments and the current display
            // stays.
            saveArguments(null);//清除参数
            // The balance is formatted the same way for both sources, and the card number is shown
            // behind a 卡号 label.
            tvBalance.setText(UrlBuilder.formatMoney(money));
            tvCardNo.setText("卡号 " + cardNo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @OnClick({R.id.btnQuery, R.id.tvTransation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnQuery:
                // The global state flags are read by the next screen. rechargeSource "1" means NFC is
                // present and on, "2" means no NFC; both cases go on to RechargeLisFragment with
                // the same card extras.
                Constants.appConfig.wxPayOrigin = "1";
                if (UrlBuilder.isNfcSupported(context)) {//检测有无NFC功能
                    if (UrlBuilder.isNfcEnabled(context)) {
                        Constants.appConfig.rechargeSource = "1";
                        Bundle bundle = new Bundle();
                        bundle.putString("cardnum", cardNo);
                        bundle.putString("cardId", cardId);
                        FragmentNavigator.getInstance().showScreenWithArgs(activity, "RechargeLisFragment", bundle);
                        LogUtil.error("支持nfc功能");
                    } else {//请在设置中打开nfc功能
                        // NFC present but switched off: nothing navigates, confirm opens the
                        // system NFC settings, and the user must tap query again afterwards.
                        DialogUtil.showTipDialog(context,
                                "请开启NFC功能", new DialogUtil.DialogCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, new DialogUtil.DialogConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                                    }
                                });
                    }
                } else {//不能读取卡号
                    LogUtil.error("不支持nfc功能");
                    Constants.appConfig.rechargeSource = "2";
                    Bundle bundle = new Bundle();
                    bundle.putString("cardnum", cardNo);
                    bundle.putString("cardId", cardId);
                    FragmentNavigator.getInstance().showScreenWithArgs(activity, "RechargeLisFragment", bundle);
                }
                break;
            case R.id.tvTransation:
                // pageStep is set to 1 before TransactionFragment is shown, and that screen
                // receives only cardId.
                Constants.appConfig.pageStep = 1;
                Bundle bundle = new Bundle();
                bundle.putString("cardId", cardId);
                // context is cast to BaseActivity here, while the query branch passes the activity
                // field.
                FragmentNavigator.getInstance().showScreenWithArgs((BaseActivity) context, "TransactionFragment", bundle);
                break;
        }
    }
}
