/*
 * Registration screen where the user enters a phone number, an SMS code and a password, agrees to
 * the protocol, and submits. sendSmsCode checks the phone, starts a 60-second countdown on the
 * code label and requests the code. register checks every input and posts them to the registration
 * endpoint. On success, loginAfterRegister logs in with the same phone and password, stores the
 * session in preferences, navigates by loginOrigin and starts the login timer. The phone and
 * password fields are shared state: register fills them and loginAfterRegister reads them, so
 * login must follow a register call.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LoginBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.common.MyApplication;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FormatValidator;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.util.SmsCountDownTimer;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.InputBoxView;
import kl.enjoy.com.rushan.widget.WaitingView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.edtSmsCode)
    EditText edtSmsCode;
    @BindView(R.id.tvSmsCode)
    TextView tvSmsCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.input_box_view)
    InputBoxView mInputBoxView;
    /**
     * Created on the first valid code request and reused afterwards, so each later request
     * restarts the same countdown on tvSmsCode.
     */
    private SmsCountDownTimer smsCountDownTimer;
    /**
     * Set from the trimmed phone input by register and sendSmsCode; requestSmsCode and
     * loginAfterRegister read this field, not the view.
     */
    private String phone;
    private String smsCode;
    @BindView(R.id.progress_bar)
    WaitingView mProgressBar;
    @BindView(R.id.img_check)
    ImageView ivCheck;

    /**
     * The password as typed; it is passed through PasswordEncryptor each time it is sent or
     * stored.
     */
    private String password;
    /**
     * Set to true by initData and flipped by each tap on lin_check; register refuses to submit
     * while it is false.
     */
    private boolean protocolAgreed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initData() {
        agreeToProtocol();
    }

    private void agreeToProtocol() {
        protocolAgreed = true;

    }

    private void loginAfterRegister() {

        showProgress("\u6ce8\u518c\u6210\u529f\uff0c\u81ea\u52a8\u767b\u5f55\u4e2d...");

        // Both values come from the preceding register call; an empty one stops the login before
        // any request is built.
        if (TextUtils.isEmpty(phone))
            return;

        if (TextUtils.isEmpty(password))
            return;

        // The login body repeats the registration fields without the SMS code and adds the push
        // registration ID that JPush reports for the app context.
        JSONObject json = new JSONObject();
        String registrationID = JPushInterface.getRegistrationID(MyApplication.getAppContext());

        try {
            json.put("phone", phone);
            json.put("password", PasswordEncryptor.encrypt(password));
            json.put("androidId", UrlBuilder.getAndroidId());
            json.put("devicename", "android");
            json.put("registrationidandroid", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = UrlBuilder.buildUrl("appUserApi/appLogin");

        // ChildResponseCallback reports results through onSucess, onError or onFilure;
        // handleSuccess and handleFailure are reached only through those overrides.
        HttpLoader.getInstance(activity).post(url, json.toString(), new ChildResponseCallback(activity) {
            public void handleSuccess(LzyResponse<LoginBean> response) {
                // Pauses 500 ms before the progress message is dismissed.
                SystemClock.sleep(500);
                dismissProgress();
                // The in-memory config is updated before the preferences, and both are set before
                // handleLoginResult navigates away.
                Constants.appConfig.loggedIn = true;
                Constants.appConfig.loginBean = response.data;

                helper.putString("password", PasswordEncryptor.encrypt(password));
                helper.putString("phone", phone);

                helper.putBoolean("is_login", true);
                helper.putString("authToken", response.data.getToken());
                helper.putString("userId", response.data.getUserid());
                // Stored with String.valueOf, so whatever type getIsopen returns is saved as text.
                helper.putString("isOpen", String.valueOf(response.data.getIsopen()));
                helper.putString("userlogo", response.data.getLogo());

                // Navigation runs before the login timer starts, and it resets loginOrigin to
                // "-1" afterwards.
                handleLoginResult();
                TimerCodeManager.getInstance().startCounter(response.data.getLoginTime());
            }

            public void handleFailure(LzyResponse<LoginBean> response) {
                dismissProgress();
                showToast(response.msg);
            }

            @Override
            public void onError(Object result) {
                // Errors reported by the server take the failure path: the progress is closed and
                // the server's msg is shown.
                handleFailure((LzyResponse) result);
            }

            @Override
            public void onFilure(String message) {
                // A transport failure also clears the logged-in flag, which the onError path
                // leaves unchanged, and shows two resource strings joined together.
                Constants.appConfig.loggedIn = false;
                dismissProgress();
                showToast(getString(R.string.logo_failed)+getString(R.string.service_error));
            }

            @Override
            public void onSucess(Object result) {
                handleSuccess((LzyResponse) result);
            }
        });
    }

    /**
     * Chooses where to go after login from loginOrigin: "1" pops back to SetUpFragment, "-1"
     * opens MainActivity marked as coming from login, "2" just closes the activity; any other
     * value does nothing.
     */
    private void handleLoginResult() {

        if ("1".equals(Constants.appConfig.loginOrigin)) {
            FragmentNavigator.getInstance().popTo("SetUpFragment");
        } else if ("-1".equals(Constants.appConfig.loginOrigin)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("BACKNAME", "login");
            startActivity(intent);
            activity.finish();
        } else if ("2".equals(Constants.appConfig.loginOrigin)) {
            activity.finish();
        }

        // The reset runs after every branch, including the one that does nothing, so the next
        // login defaults to opening MainActivity unless a caller sets loginOrigin again.
        Constants.appConfig.loginOrigin = "-1";

    }

    private void requestSmsCode() {
        // The phone goes into the query string as typed; sendSmsCode, the only caller, has already
        // checked it with isValidPhone.
        String url = UrlBuilder.buildUrl("appUserApi/smsSendCode?phone="+phone);
        HttpLoader.getInstance(context).get(url, new ChildResponseCallback(context) {
            // Success needs no action because the countdown started before the request was sent.
            public void handleSuccess(LzyResponse<String> response) {

            }

            @Override
            public void onFilure(String message) {
                // On a transport failure the raw message is shown, and the countdown keeps
                // running.
                showToast("onFilure:" + message);
            }

            @Override
            public void onSucess(Object result) {
                handleSuccess((LzyResponse) result);
            }
        });
    }

    /**
     * Runs when the submit button is tapped. Checks run in a fixed order and only the first
     * failure is shown.
     */
    public void register() {
        if (!protocolAgreed) {
            showToast("\u6ce8\u518c\u9700\u52fe\u9009\u540c\u610f<\u6613\u8fbe\u7528\u6237\u534f\u8bae>");
            return;
        }
        // Inputs are read only after the protocol check passes, so a refused submit leaves phone,
        // smsCode and password unchanged.
        hideKeyboard();
        phone = edtPhone.getText().toString().trim();
        smsCode = edtSmsCode.getText().toString().trim();
        // Unlike the phone and the SMS code, the password is used exactly as entered, without
        // trimming.
        password = mInputBoxView.getETText();
        if (phone.equals("")) {
            showToast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (!FormatValidator.isValidPhone(phone)) {
            showToast("\u624b\u673a\u53f7\u7801\u683c\u5f0f\u6709\u8bef");
        } else if (smsCode.equals("")) {
            showToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (password.equals("")) {
            showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (!FormatValidator.isValidPassword(password)) {
            showToast(getString(R.string.error_format_pwd));
        } else {
            // The progress bar is shown before the request is sent and is hidden in every callback
            // path: handleSuccess, handleFailure (through onError) and onFilure.
            JSONObject json = new JSONObject();
            try {
                /**注册前*/
                mProgressBar.setVisibility(View.VISIBLE);
                json.put("phone", phone);
                json.put("smscode", smsCode);
                json.put("password", PasswordEncryptor.encrypt(password));
                json.put("androidId", UrlBuilder.getAndroidId());
                json.put("devicename", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = UrlBuilder.buildUrl("appUserApi/regAppUser");

            HttpLoader.getInstance(context).post(url, json.toString(), new ChildResponseCallback(context) {
                public void handleSuccess(LzyResponse<String> response) {
                    // Chains into login using the phone and password that register captured; the
                    // bar is hidden after that call returns.
                    loginAfterRegister();
                    mProgressBar.setVisibility(View.GONE);
                }

                public void handleFailure(LzyResponse<String> response) {
                    showToast(response.msg);
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Object result) {
                    handleFailure((LzyResponse) result);
                }

                @Override
                public void onFilure(String message) {
                    showToast("onFilure:" + message);
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSucess(Object result) {
                    handleSuccess((LzyResponse) result);
                }
            });
        }
    }

    @OnClick({R.id.btnLogin, R.id.lin_check, R.id.tvProtocol, R.id.ivClear, R.id.tvSmsCode})
    public void onViewClicked(View view) {
        // A single handler serves every bound view and tells them apart by id. tvProtocol is bound
        // but has no case here, so a tap on it does nothing.
        switch (view.getId()) {
            case R.id.lin_check:
                protocolAgreed = !protocolAgreed;
                // Makes the check image match the new state: frame_select_t when agreed,
                // frame_select_f otherwise.
                ivCheck.setImageResource(protocolAgreed?R.drawable.frame_select_t:R.drawable.frame_select_f);
                break;
            case R.id.ivClear:
                edtPhone.setText("");
                break;
            case R.id.tvSmsCode:
                sendSmsCode();
                break;
            case R.id.btnLogin:
                register();
                break;
        }
    }

    public void sendSmsCode() {
        phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            // Problems are shown as errors on the phone field itself, whereas register reports
            // them as toasts.
            edtPhone.setError(getString(R.string.no_phone_num));
        } else if (!FormatValidator.isValidPhone(phone)) {
            edtPhone.setError(getString(R.string.error_phone_num));
        } else {
            if (smsCountDownTimer == null) {
                // Total of 60 000 ms with a tick every 1 000 ms, which gives 60 ticks, tied to
                // tvSmsCode.
                smsCountDownTimer = new SmsCountDownTimer(60 * 1000, 1000, tvSmsCode);
            }
            // The countdown starts before the request, so it runs even if the request later fails.
            smsCountDownTimer.start();

            requestSmsCode();
        }
    }
}
