/*
 * Shows the user's available balance and lets them reach the share QR code detail screen only
 * after a balance check and a pay password check. initData builds the two dialogs once and calls
 * tryLoadData, which stores the server balance in balance and shows it in tvBalance;
 * onHiddenChanged reloads it each time the fragment is shown again. A pay click with a balance
 * under 1 opens the settings dialog with a message. Otherwise a PayPwdVerifier, built on first
 * use, starts verification, and the string the verify dialog reports is sent to checkPayPassword.
 * The help popup lives in helpPopup and is dismissed on hide and on cleanUp.
 */
package kl.enjoy.com.rushan.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.BalanceBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.callback.ResultCallback;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PayPwdVerifier;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;
import kl.enjoy.com.rushan.widget.VerifyPwdDailog;

/**
 * @包名 kl.enjoy.com.rushan.fragment
 * @类描述 分享二维码
 */
public class ShareQRcodeFragment extends BaseFragment {

    /**
     * These view fields are filled in by ShareQRcodeFragment_ViewBinding, which also sends clicks
     * on btnPay, tvRecharge, ivHelp and rlHelp to onViewClicked; they are set back to null on
     * unbind.
     */
    @BindView(R.id.btnPay)
    TextView btnPay;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.rlHelp)
    RelativeLayout rlHelp;

    /**
     * The dialog's callback feeds checkPayPassword, and the same instance is handed to
     * PayPwdVerifier, so both paths share one dialog.
     */
    VerifyPwdDailog verifyPwdDialog;
    private SettinPayPwdDailog payPwdDialog;
    private PayPwdVerifier payHelper;
    /**
     * Holds the popup currently shown, or null once dismissHelpPopup has closed it.
     */
    PopupWindow helpPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_qrcode;
    }

    /**
     * Stays 0 until the first successful balance response, so a pay click before then takes the
     * under-1 branch.
     */
    private double balance;//可用余额

    @Override
    protected void initData() {
        // The null checks keep repeated initData calls from building new dialogs and registering
        // their callbacks again.
        if (verifyPwdDialog == null) {
            verifyPwdDialog = new VerifyPwdDailog(context, "ShareQRcodeFragment");
            verifyPwdDialog.setCallback(new ResultCallback() {
                @Override
                public void onResult(String result) {
                    checkPayPassword(result);
                }
            });
        }
        if (payPwdDialog == null) {
            payPwdDialog = new SettinPayPwdDailog(activity);
            payPwdDialog.setOnSettingDoneListener(new SettinPayPwdDailog.OnSettingDoneListener() {
                @Override
                public void onSettingDone() {
                    // On completion this listener only writes a log line.
                    LogUtil.error("closeDialog=============");
                }
            });
        }
        tryLoadData();
    }

    public void tryLoadData() {
        // Every outcome calls dismissProgress (success, error response or transport failure), so a
        // progress indicator does not stay on screen whichever way the request ends.
        HttpLoader.getInstance(context).get(UrlBuilder.buildUrl("appBalanceApi/getAppBalance"), new ChildResponseCallback<LzyResponse<BalanceBean>>(context) {

            @Override
            public void onSucess(LzyResponse<BalanceBean> response) {
                handleSuccess(response);
            }

            @Override
            public void onFilure(String ex) {
                ToastUtil.showLong(context, ex);
                ShareQRcodeFragment.this.dismissProgress();
            }

            public void handleSuccess(LzyResponse<BalanceBean> response) {
                LogUtil.error(response.data.toString());
                // The double is kept for the threshold test in onViewClicked, while the text is
                // built from its string form; for example 12.5 becomes "12.5" before formatAmount
                // formats it.
                balance = response.data.getBalance();
                tvBalance.setText(UrlBuilder.formatAmount(response.data.getBalance() + ""));
                ShareQRcodeFragment.this.dismissProgress();
            }

            public void handleError(LzyResponse<BalanceBean> response)
            {
                ToastUtil.showLong(context, response.msg);
                ShareQRcodeFragment.this.dismissProgress();
            }

            @Override
            public void onError(LzyResponse<BalanceBean> response)
            {
                handleError(response);
            }


        });


    }

    @OnClick({R.id.btnPay, R.id.rlHelp, R.id.ivHelp, R.id.tvRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPay:
                // A balance of 0.99 shows the settings dialog with the shortage message, and no
                // verification starts; 1.0 or more goes to the password check.
                if (balance < 1) {
                    payPwdDialog.show();
                    payPwdDialog.showResult("您的余额不足1元");
                } else {
                    // The verifier and its callback are created on the first pay click and reused
                    // on later clicks; on success the callback opens the same detail screen that
                    // checkPayPassword opens.
                    if (payHelper == null) {
                        payHelper = new PayPwdVerifier(activity, "1", verifyPwdDialog);
                        payHelper.setCallback(new PayPwdVerifier.PayVerifyCallback() {

                            @Override
                            public void onPayVerified() {
                                FragmentNavigator.getInstance().showScreen(activity, "ShareQRcodeDetailFragment");

                            }
                        });
                    }
                    payHelper.startVerify("");
                }


                break;
            // Both the help row and the icon open the same popup, always anchored under ivHelp.
            case R.id.rlHelp:
            case R.id.ivHelp:
                showHelpPopup(ivHelp);
                break;
            case R.id.tvRecharge:
                FragmentNavigator.getInstance().showScreen(activity, "AccountRechargeFragment");
                break;
        }
    }


    /**
     * Sends the password as a query parameter of a GET request, for example "a&b" becomes
     * paypwd=a%26b after Uri.encode. The detail screen opens only when a success response carries
     * status 200. An error response shows the server message in a new settings dialog, and a
     * failure only shows a toast.
     */
    public void checkPayPassword(final String psw) {
        String url = "appBalanceApi/ISAppPayPwd";
        url = UrlBuilder.buildUrl(url);
        url = url + "?paypwd=" + Uri.encode(psw);
        HttpLoader.getInstance(context).get(url, new ChildResponseCallback<LzyResponse<String>>(context) {

            @Override
            public void onSucess(LzyResponse<String> response) {
                handleSuccess(response);
            }

            @Override
            public void onFilure(String ex) {
                ToastUtil.showLong(context, ex);
            }

            @Override
            public void onError(LzyResponse<String> response)
            {
                handleError(response);
            }

            public void handleSuccess(LzyResponse<String> response) {
                if (response.status == 200)
                    FragmentNavigator.getInstance().showScreen(activity, "ShareQRcodeDetailFragment");
            }

            public void handleError(LzyResponse<String> response)
            {
                // The base error handling runs first; after that, a new dialog is created for
                // every error instead of reusing payPwdDialog.
                super.onError(response);
                SettinPayPwdDailog dialog = new SettinPayPwdDailog(activity);
                dialog.show();
                dialog.showResult(response.msg);
            }

        });

    }

    /**
     * 显示帮助
     */
    public void showHelpPopup(View anchor) {
        // Closing any open popup first means only one help popup is on screen at a time.
        dismissHelpPopup();
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_share_help, null);
        // With the focusable flag, the popup takes key and touch focus. The empty background
        // drawable is what lets outside touches and back presses dismiss the popup on older
        // Android versions.
        helpPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        helpPopup.setBackgroundDrawable(new BitmapDrawable());
        helpPopup.setOutsideTouchable(true);
        helpPopup.showAsDropDown(anchor);
    }

    /**
     * 隐藏帮助
     */
    public void dismissHelpPopup() {
        // The reference is cleared only when the popup is showing; a popup that was already closed
        // keeps its reference until the next showHelpPopup replaces it.
        if (helpPopup != null && helpPopup.isShowing()) {
            helpPopup.dismiss();
            helpPopup = null;
        }
    }

    @Override
    public void cleanUp() {
        // The popup is closed before the base cleanup so it does not stay attached to a window
        // that is going away.
        dismissHelpPopup();
        super.cleanUp();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes the popup; showing again fetches the balance anew so changes made while
        // hidden appear.
        if (hidden) {
            dismissHelpPopup();
        } else {
            tryLoadData();
        }
    }
}
