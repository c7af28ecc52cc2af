/*
 * Shows the wallet balance and four entry points: back, transactions, a balance screen and the
 * card list. The balance loads as in MyShallowFragment. A non-empty "money" argument is shown
 * directly and then cleared. Otherwise the "appBalanceApi/getAppBalance" request runs, either at
 * once when an argument bundle held no money or after a 500 ms delay behind a waiting dialog.
 * initData repeats each time the fragment is unhidden.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.BalanceBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;

public class MyWalletFragment extends BaseFragment {
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    public void tryLoadData() {
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/getAppBalance"), new ChildResponseCallback<LzyResponse<BalanceBean>>(context) {
            @Override
            public void onSucess(LzyResponse<BalanceBean> response) {
                LogUtil.error(response.data.toString());
                // The numeric balance is concatenated into a string and formatted by
                // UrlBuilder.formatMoney for display.
                tvBalance.setText(UrlBuilder.formatMoney(response.data.getBalance() + ""));
                WaitingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
                WaitingDialogManager.getInstance().dismiss();
                // A failed request leaves the label at "0.00".
                tvBalance.setText("0.00");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mywallet;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArgs();
        if (bundle != null) {
            String money = bundle.getString("money", "");
            if (!TextUtils.isEmpty(money)) {
                tvBalance.setText(money);
            } else {
                tryLoadData();
            }
            // The bundle is cleared after one read, so the next initData refetches unless new
            // arguments arrive.
            saveArguments(null);
        } else {
            tvBalance.setText("");
            WaitingDialogManager.getInstance().show(activity);
            // A 500 ms delay on the current looper; the dialog shown just before is dismissed by
            // either callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryLoadData();
                }
            }, 500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Unhiding reruns initData, so the balance is refreshed each time the wallet is shown
            // again.
            initData();
        }
    }

    @OnClick({R.id.img_bac, R.id.tv_detila, R.id.rel_shollow, R.id.rel_myrooting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bac:
                cleanUp();
                break;
            case R.id.tv_detila:
                FragmentNavigator.getInstance().showScreen((BaseActivity) context, "TransactionFragment");
                break;
            case R.id.rel_shollow:
                Bundle bundle = new Bundle();
                // Passes the text currently shown. If the balance has loaded, MyShallowFragment
                // displays it without a request; if the label is still blank, its empty-check
                // makes it fetch the balance itself.
                bundle.putString("money", tvBalance.getText().toString());
                FragmentNavigator.getInstance().showScreenWithArgs((BaseActivity) context, "MyShallowFragment", bundle);
                break;
            case R.id.rel_myrooting:
                // Opens MyCartoonListFragment through the activity field instead of the context
                // cast used by the other cases.
                FragmentNavigator.getInstance().showScreen(activity, "MyCartoonListFragment");
                break;
        }
    }
}
