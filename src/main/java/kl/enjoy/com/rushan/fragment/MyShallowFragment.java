/*
 * Shows an account balance with two links, one to a recharge screen and one to a transaction list.
 * The balance comes from a "money" argument when the caller passed a non-empty one. Otherwise it
 * comes from the "appBalanceApi/getAppBalance" endpoint. initData picks the source and runs again
 * each time the fragment is unhidden. Both callbacks dismiss the waiting dialog, though only the
 * no-arguments path shows it.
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
import kl.enjoy.com.rushan.widget.TopBarView;

public class MyShallowFragment extends BaseFragment {
    @BindView(R.id.btnQuery)
    TextView btnQuery;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.topbar)
    TopBarView topbar;

    public void tryLoadData() {
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/getAppBalance"), new ChildResponseCallback<LzyResponse<BalanceBean>>(context) {
            @Override
            public void onSucess(LzyResponse<BalanceBean> response) {
                LogUtil.error(response.data.toString());
                // The balance is turned into a string by concatenation and then formatted by
                // UrlBuilder.formatMoney before it is displayed.
                tvBalance.setText(UrlBuilder.formatMoney(response.data.getBalance() + ""));
                WaitingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
                WaitingDialogManager.getInstance().dismiss();
                // On failure the label shows "0.00" instead of the blank set before the request.
                tvBalance.setText("0.00");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myshallow;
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
            // The arguments are cleared after one use, so a later initData, with getArgs returning
            // null, takes the delayed fetch path.
            saveArguments(null);
        } else {
            tvBalance.setText("");
            WaitingDialogManager.getInstance().show(activity);
            // The fetch is posted to run 500 ms later on the current thread's looper, with the
            // waiting dialog already shown and the label blanked.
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
            // Each time the fragment becomes visible again, the balance is re-read through
            // initData.
            initData();
        }
    }

    @OnClick({R.id.btnQuery, R.id.tvDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnQuery:
                // context is cast to BaseActivity, so the hosting context must be one or this
                // click throws.
                FragmentNavigator.getInstance().showScreen((BaseActivity) context,"AccountRechargeFragment");
                break;
            case R.id.tvDetail:
                FragmentNavigator.getInstance().showScreen((BaseActivity) context,"TransactionFragment");
                break;
        }
    }
}
