/*
 * Runs the payment-password settings screen, covering the daily password-free count, the
 * small-amount password-free switch, fingerprint payment and a link to change the password.
 * initData loads the count from pwdPaySetting and builds a single ChangePayPwdDialog that is
 * shared by two flows. payType records which flow opened the dialog, so that once the server
 * accepts the password, verifyPayPwd either opens ImmunityMoneyFragment with the count or stores
 * the fingerprint flag and password in helper. onHiddenChanged reads the count back from the
 * fragment arguments when the screen becomes visible again.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;
import kl.enjoy.com.rushan.util.fingerprint.FingerprintHelper;
import kl.enjoy.com.rushan.widget.AppleSwitch;
import kl.enjoy.com.rushan.widget.ChangePayPwdDialog;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPwdFragment extends BaseFragment {

    /**
     * Created in each initData call and used only to decide whether the fingerprint row is shown.
     */
    public FingerprintHelper fingerprintHelper;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.appleSwitch)
    AppleSwitch appleSwitch;
    @BindView(R.id.switchPay)
    AppleSwitch switchPay;
    @BindView(R.id.llPayPwd)
    LinearLayout llPayPwd;
    @BindView(R.id.llMoney)
    LinearLayout llMoney;
    @BindView(R.id.llCount)
    LinearLayout llCount;
    @BindView(R.id.llFinger)
    LinearLayout llFinger;
    /**
     * Starts true and flips on every switchPay tap. The flipped value decides whether
     * setSmallPwdPay sends 1 or 0.
     */
    private boolean switchOn = true;
    /**
     * Defaults to 5 until the server or the arguments replace it, and is forwarded to
     * ImmunityMoneyFragment as "count".
     */
    private int dailyLimit = 5;

    //免密支付：1 免密码额度 2 指纹支付
    private String payType = "1";
    /**
     * Built once and reused, so its listeners are attached only once per fragment instance.
     */
    private ChangePayPwdDialog changeDialog;

    public void tryLoadData() {
        // The waiting dialog opened here is dismissed in each of the three callbacks below.
        WaitingDialogManager.getInstance().show(activity);
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/pwdPaySetting"), new ChildResponseCallback<LzyResponse<Integer>>(context) {

            @Override
            public void onError(LzyResponse<Integer> response) {
                ToastUtil.showLong(activity, response.msg);
                WaitingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onSucess(LzyResponse<Integer> response) {
                // For example, data 5 sets tvCount to "5次/日" and puts the same number in the
                // tvNumber sentence.
                dailyLimit = response.data;
                tvCount.setText(dailyLimit + "次/日");
                tvNumber.setText("使用手机付款，金额≤" + dailyLimit + "次/日，无需输入支付密码。");
                WaitingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
                WaitingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Sends {"type":1} to turn small-amount password-free payment on and {"type":0} to turn it
     * off, as a JSON string. The switch has already been toggled before this request, and success
     * only closes the waiting dialog.
     */
    public void setSmallPwdPay(int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WaitingDialogManager.getInstance().show(activity);
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/smallPwdPayOnOff"), json.toString(), new ChildResponseCallback<LzyResponse<Object>>(context) {

            @Override
            public void onSucess(LzyResponse<Object> response) {
                WaitingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onError(LzyResponse<Object> response) {
                WaitingDialogManager.getInstance().dismiss();
                ToastUtil.showLong(activity, response.msg);
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
                WaitingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * The password is percent-encoded with Uri.encode and sent as the paypwd query parameter of
     * ISAppPayPwd. What happens after a successful check depends on payType.
     */
    public void verifyPayPwd(final String pwd) {
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/ISAppPayPwd") + "?paypwd=" + Uri.encode(pwd), new ChildResponseCallback<LzyResponse<String>>(context) {

            @Override
            public void onError(LzyResponse<String> response) {
              // The base error handling runs first, and then a SettinPayPwdDailog shows the server
              // message.
              super.onError(response);
                SettinPayPwdDailog dialog = new SettinPayPwdDailog(activity);
                dialog.show();
                dialog.showResult(response.msg);
            }

            @Override
            public void onSucess(LzyResponse<String> response) {
                // Only status 200 counts as verified, and any other status just closes the waiting
                // dialog.
                if (response.status == 200) {
                    if ("1".equals(payType)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("count", dailyLimit);
                        // With dailyLimit 5, ImmunityMoneyFragment opens with count = 5 in its
                        // arguments.
                        FragmentNavigator.getInstance().showScreenWithArgs((Activity) context, "ImmunityMoneyFragment", bundle);
                    } else if ("2".equals(payType)) {
                        // Fingerprint payment is marked as on only here, after the password is
                        // verified, and the verified password is stored with it.
                        helper.putBoolean(Constants.AppConfig.fingerPayStateKey, true);
                        helper.putString(Constants.AppConfig.fingerPayPwdKey, pwd);
                    }
                }
                // Runs whatever the status, so the waiting dialog closes on every success
                // response.
                WaitingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_pwd;
    }

    @Override
    protected void initData() {
        tryLoadData();
        // The null check keeps a second initData from building another dialog and its listeners.
        if (changeDialog == null){
            changeDialog = new ChangePayPwdDialog(activity,1);
            changeDialog.setListener(new ChangePayPwdDialog.OnInputListener() {
                @Override
                public void onInputFinish(String pwd) {
                    verifyPayPwd(pwd);
                }

                @Override
                public void onCancel() {
                }

            });
            changeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    //对话框显示时弹出软键盘
                    InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // llCount is used as the target view for showSoftInput when the dialog
                    // appears.
                    inputManager.showSoftInput(llCount, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
        fingerprintHelper = new FingerprintHelper(activity);
        // The row is hidden when fingerprints are unavailable, but the switch below is still
        // restored and wired.
        if (!fingerprintHelper.isFingerprintAvailable()){
            llFinger.setVisibility(View.GONE);
        }
        // Restores the switch from the stored flag, falling back to fingerPayDefault when nothing
        // has been saved.
        appleSwitch.setToggle(helper.getBoolean(Constants.AppConfig.fingerPayStateKey, Constants.AppConfig.fingerPayDefault));
        appleSwitch.setOnToggleListener(new AppleSwitch.ToggleListener() {
            @Override
            public void onToggle(boolean isToggleOn) {
                // Switching on saves nothing yet and only opens the password dialog with payType
                // "2". Switching off clears the flag and the stored password straight away.
                if (isToggleOn){
                    payType = "2";
                    changeDialog.show();
                    changeDialog.showInputHint();
                }else {
                    helper.putBoolean(Constants.AppConfig.fingerPayStateKey, isToggleOn);
                    helper.putString(Constants.AppConfig.fingerPayPwdKey, "");
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getInt returns 0 if "count" is absent, so a bundle without that key shows "0次/日".
        if (!hidden) {
            Bundle args = getArgs();
            if (args != null){
                dailyLimit = args.getInt("count");
                tvCount.setText(dailyLimit + "次/日");
                tvNumber.setText("使用手机付款，金额≤" + dailyLimit + "次/日，无需输入支付密码。");
            }
        }
    }

    @OnClick({R.id.llCount, R.id.tvNumber, R.id.llPayPwd, R.id.switchPay, R.id.llMoney})
    public void onViewClicked(View view) {
        // tvNumber and llCount share a case, and both open the dialog in limit mode.
        switch (view.getId()) {
            case R.id.tvNumber:
            case R.id.llCount:
                payType = "1";
                changeDialog.show();
                changeDialog.showInputHint();
                break;
            case R.id.llPayPwd:
                FragmentNavigator.getInstance().showScreen((Activity) context, "PayPwdSettingFragment");
                break;
            case R.id.switchPay:
                // The state is flipped before the request, so going from on to off sends 0.
                switchOn = !switchOn;
                switchPay.setToggle(switchOn);
                if (switchOn) {
                    setSmallPwdPay(1);
                } else {
                    setSmallPwdPay(0);
                }
                break;
        }
    }
}
