/*
 * Screen that checks a phone number and an SMS verification code before moving on to the next step
 * of setting a payment password. initData and onHiddenChanged choose the next screen from the
 * configured login type. When the user is logged in, initData shows the stored phone masked
 * instead of an editable field. Tapping the SMS button checks the number, starts a 60-second
 * countdown on that button and requests a code. Submit checks both inputs, sends them to the
 * isPwdPay endpoint and, on success, opens the chosen screen with the phone and code as arguments.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.SmsCountDownTimer;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class PhonePwdFragment extends BaseFragment {

    @BindView(R.id.edtPwd)
    EditText edtPwd;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.edtPhone)
    TextView edtPhone;
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;

    /**
     * Created on the first code request and reused after that, so later taps restart the same
     * timer; hiding the fragment cancels it.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Tag of the screen that handleSuccess opens; it is set from loginType in initData and again
     * each time the fragment is shown.
     */
    private String nextFragmentTag = "ChangePayPwdFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_pwd;
    }

    @Override
    protected void initData() {
        // Pre-fills the number from preferences; handleSuccess reads this field for the phone
        // argument.
        edtPhone.setText(PrefsHelper.getInstance().getString("phone"));

        // A loginType of "1" or "2" leads to ChangePayPwdFragment; any other value, including
        // null, leads to NewPwdFragment.
        if ("1".equals(Constants.appConfig.loginType) || "2".equals(Constants.appConfig.loginType)) {
            nextFragmentTag = "ChangePayPwdFragment";
        } else {
            nextFragmentTag = "NewPwdFragment";
        }

        if (!Constants.appConfig.loggedIn) {
            llPhone.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
        } else {
            llPhone.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            String phone = PrefsHelper.getInstance().getString("phone");
            // Masks the middle digits by keeping characters 0–2 and 7–10, so 13812345678 becomes
            // 138****5678; this assumes the stored number has at least 11 characters.
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }

    }

    public void verifySmsCode() {
        JSONObject json = new JSONObject();
        try {
            // Logged-in users are verified against the stored phone, other users against what they
            // typed.
            if (Constants.appConfig.loggedIn) {
                json.put("phone", PrefsHelper.getInstance().getString("phone"));
            } else {
                json.put("phone", edtPhone.getText().toString());
            }

            // The SMS code typed into edtPwd is sent under the key paycode.
            json.put("paycode", edtPwd.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON string is passed as the content of a GET. A server rejection goes to
        // handleError, which shows the server message; a transport failure shows its message
        // directly.
        HttpLoader.getInstance(context).get(UrlBuilder.build("appBalanceApi/isPwdPay"), json.toString(),
                new ChildResponseCallback<LzyResponse<Object>>(context) {
                    @Override
                    public void onSucess(LzyResponse<Object> response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onError(LzyResponse<Object> response) {
                        handleError(response);
                    }

                    @Override
                    public void onFilure(String msg) {
                        ToastUtil.showLong(activity, msg);
                    }
                });
    }

    protected void handleSuccess(LzyResponse<Object> response) {
        Bundle bundle = new Bundle();
        // The next screen receives the phone field text and the entered code under the keys phone
        // and smscode.
        bundle.putString("phone", edtPhone.getText().toString());
        bundle.putString("smscode", edtPwd.getText().toString());
        FragmentNavigator.getInstance().showScreenWithArgs(activity, nextFragmentTag, bundle);
    }

    protected void handleError(LzyResponse<Object> response) {
        ToastUtil.showLong(activity, response.msg);
    }

    //防止fragment重叠移除时，timer还在
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the old code is cleared and loginType is read again, so the target
        // screen follows the current config.
        if (!hidden) {
            edtPwd.setText("");

            if ("1".equals(Constants.appConfig.loginType) || "2".equals(Constants.appConfig.loginType)) {
                nextFragmentTag = "ChangePayPwdFragment";
            } else {
                nextFragmentTag = "NewPwdFragment";
            }
        } else {
            LogUtil.error("停止计时器、、、");
            // Hiding stops the countdown and re-enables the button, so a code can be requested at
            // once when the screen returns.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                tvSmsCode.setEnabled(true);
                tvSmsCode.setText("重复获取验证码");
            }
        }
    }

    @OnClick({R.id.btnSubmit, R.id.ivClear, R.id.tvSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Checks run in order: empty phone, then empty code, then the pattern, so each tap
                // shows at most one message.
                if ("".equals(edtPhone.getText().toString())) {
                    ToastUtil.showLong(activity, "手机号码不能为空");
                } else if ("".equals(edtPwd.getText().toString())) {
                    ToastUtil.showLong(activity, "验证码不能为空");
                } else {
                    if (!UrlBuilder.matches(edtPhone.getText().toString(),
                            "[1][3578]\\d{9}")) {
                        ToastUtil.showLong(activity, "请输入正确的手机号码");
                    } else {
                        verifySmsCode();
                    }
                }
                break;
            case R.id.ivClear:
                edtPhone.setText("");
                break;
            case R.id.tvSmsCode:
                if (!UrlBuilder.matches(edtPhone.getText().toString(),
                        "[1][3578]\\d{9}")) {
                    ToastUtil.showLong(activity, "请输入正确的手机号码");
                    return;
                }
                LogUtil.error("点击获取验证码");
                if (countDownTimer == null) {
                    // The timer runs 60000 ms in 1000 ms ticks and drives tvSmsCode; it starts
                    // before the request is sent and runs whatever the request's result.
                    countDownTimer = new SmsCountDownTimer(60000, 1000, tvSmsCode);
                }
                countDownTimer.start();
                sendSmsCode();
                break;
        }
    }


    public void sendSmsCode() {
        String url = UrlBuilder.build("appUserApi/smsSendCode?");
        // The phone is appended to the query string as typed; the pattern check in onViewClicked
        // runs before this.
        url += "phone=" + edtPhone.getText().toString();

        HttpLoader.getInstance(context).get(url, new ChildResponseCallback<LzyResponse<Object>>(context) {
            @Override
            public void onSucess(LzyResponse<Object> response) {
                handleSmsCodeSent(response);
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(activity, msg);
            }
        });
    }

    //验证码已发送，无需处理
    protected void handleSmsCodeSent(LzyResponse<Object> response) {

    }
}
