/*
 * Drives the login screen. It fills the phone field and avatar from saved preferences, checks the
 * entered phone and password, and posts them with device identifiers to the login endpoint. On
 * success it stores the session in both preferences and the shared AppConfig, then leaves the
 * screen by the route that AppConfig.loginOrigin selects. Credentials passed as fragment arguments
 * refill the form when visibility changes, and a one-shot preference flag can jump to registration
 * on resume. The avatar URL is read from a preference whose key is the phone number; a successful
 * login writes it, and initData and the text watcher read it back.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.WebViewActivity;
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
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.CircleImageView;
import kl.enjoy.com.rushan.widget.WaitingView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 登录界面
 */

public class LoginFragment extends BaseFragment {

    @BindView(R.id.edtUser)
    EditText mEdtUser;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.progress_bar)
    WaitingView mProgressBar;
    @BindView(R.id.edtPwd)
    EditText mEdtPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.btnLogin)
    TextView mBtnLogin;
    @BindView(R.id.tvResigter)
    TextView mTvResigter;
    @BindView(R.id.ivHead)
    CircleImageView mIvHead;
    @BindView(R.id.tvForget)
    TextView mTvForget;
    /**
     * Preference store, assigned in initData. The text watcher and the login callback also read
     * it, so they rely on initData having run first.
     */
    private PrefsHelper prefs;

    //登录需要的参数
    private String phone, password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // The watcher is attached before prefs is assigned, but the saved phone is written into
        // the field only after that. The setText below therefore runs afterTextChanged once, with
        // prefs already available to it.
        mEdtUser.addTextChangedListener(new PhoneInputWatcher());
        mEdtPwd.setHint(R.string.input_pwd);
        prefs = PrefsHelper.getInstance();
        password = prefs.getString("password");
        phone = prefs.getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            mEdtUser.setText(phone);
        }
        // The avatar URL is built from the value stored under the phone number as key, which a
        // successful login sets to the user's logo.
        String url = "http://app-server.example:81/" + prefs.getString(phone);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.touxian).error(R.drawable.touxian).into(mIvHead);
        }
    }


    @Override
    public void onDestroyView() {
        // Releasing the bindings nulls every bound view field and detaches the click listeners set
        // up for this fragment.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Arguments, when present, carry a phone and password that refill the form. Both must be
        // non-empty, or the fields stay as typed. saveArguments is then called with null once the
        // bundle has been read.
        Bundle bundle = getArgs();
        if (null != bundle) {
            password = bundle.getString("password");
            phone = bundle.getString("phone");
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone)) {
                mEdtUser.setText(phone);
                mEdtPwd.setText(password);
            }
            saveArguments(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isReg works as a one-shot flag. It is cleared before navigating, so the jump to
        // RegisterFragment happens once each time the flag is set, not on every resume.
        if (PrefsHelper.getInstance().getBoolean("isReg")) {
            PrefsHelper.getInstance().putBoolean("isReg", false);
            FragmentNavigator.getInstance().showScreen((Activity) context, "RegisterFragment");
        }

    }

    /**
     * Validates the form and sends the login request only if every check passes. Checks run in
     * order: empty phone, phone format, empty password, password format. The first failure shows
     * its toast and nothing is sent. The trimmed inputs are kept in the phone and password fields,
     * which the success callback later saves.
     */
    public void tryLoadData() {
        hideKeyboard();
        phone = mEdtUser.getText().toString().trim();
        password = mEdtPwd.getText().toString().trim();
        if (phone.equals("")) {
            showToast("手机号码不能为空");
        } else if (!FormatValidator.isPhoneValid(phone)) {
            showToast("手机号码格式有误");
        } else if (password.equals("")) {
            showToast("密码不能为空");
        } else if (!FormatValidator.isPasswordValid(password)) {
            showToast(getString(R.string.error_format_pwd));
        } else {
            JSONObject object = new JSONObject();
            String data = "";
            // The push registration ID from JPush goes into the request alongside the Android ID
            // and a fixed device name.
            String registrationid = JPushInterface.getRegistrationID(MyApplication.getAppContext());
            try {
                // The waiting indicator is shown before the body is built. The status-200 success
                // branch, onFilure and onError each hide it again.
                mProgressBar.setVisibility(View.VISIBLE);
                object.put("phone", phone);
                // Only the encrypted form of the password goes into the body, and the same
                // encrypted form is what gets saved on success.
                object.put("password", PasswordEncryptor.encrypt(password));
                object.put("androidId", UrlBuilder.getAndroidId());
                object.put("devicename", "android");
                object.put("registrationidandroid", registrationid);
                data = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = UrlBuilder.buildUrl("appUserApi/appLogin");
            HttpLoader.getInstance(context).post(url, data, new ChildResponseCallback<LzyResponse<LoginBean>>(context) {
                @Override
                public void onSucess(LzyResponse<LoginBean> response) {
                    // Only status 200 counts as a completed login. The session is then published
                    // to AppConfig for in-memory checks and to preferences.
                    if (response.status == 200) {
                        Constants.AppConfig.loggedIn = true;
                        Constants.AppConfig.loginBean = response.data;
                        prefs.putString("password", PasswordEncryptor.encrypt(password));
                        prefs.putString("phone", phone);
                        prefs.putString("nickname", response.data.getNickname());
                        // The logo is stored under the phone number itself as key, and initData
                        // and the text watcher read it back the same way. Each phone that logs in
                        // therefore keeps its own avatar entry.
                        prefs.putString(phone, response.data.getLogo());
                        prefs.putBoolean("is_login", true);
                        prefs.putString("authToken", response.data.getToken());
                        prefs.putString("userId", response.data.getUserid());
                        prefs.putString("isOpen", String.valueOf(response.data.getIsopen()));
                        prefs.putString("userlogo", response.data.getLogo());

                        // loginOrigin picks the exit. "1" calls goHomeAfterLogin. "-1" starts
                        // MainActivity with BACKNAME set to "login" and finishes this activity.
                        // "2" only finishes it. Any other value stays on this screen.
                        if ("1".equals(Constants.AppConfig.loginOrigin)) {
                            goHomeAfterLogin();
                        } else if ("-1".equals(Constants.AppConfig.loginOrigin)) {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("BACKNAME","login");
                            startActivity(intent);
                            activity.finish();
                        } else if ("2".equals(Constants.AppConfig.loginOrigin)) {
                            activity.finish();
                        }
                        // Reset to "-1" after every successful login, so a later login with no
                        // origin set takes the MainActivity path.
                        Constants.AppConfig.loginOrigin = "-1";
                        mProgressBar.setVisibility(View.GONE);
                        TimerCodeManager.getInstance().startTimerService(activity, response.data.getLoginTime());
                    }
                }

                @Override
                public void onFilure(String message) {
                    // onFilure shows a fixed service-error string, while onError shows the msg
                    // carried in the server response.
                    mProgressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.service_error));
                }

                @Override
                public void onError(LzyResponse<LoginBean> response) {
                    mProgressBar.setVisibility(View.GONE);
                    showToast(response.msg);
                }
            });
        }
    }

    /**
     * Keeps the avatar in step with the phone field, but only once a phone has been saved.
     * Clearing the field shows the default image, and typing exactly the saved phone reloads that
     * phone's stored logo. Any other text leaves the current image unchanged.
     */
    private class PhoneInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String localPhone = prefs.getString("phone");
            if (TextUtils.isEmpty(localPhone)) {
                return;
            }
            if (TextUtils.isEmpty(s.toString())) {
                Glide.with(context).load(R.drawable.touxian).into(mIvHead);
            } else if (localPhone.equals(s.toString())) {
                String url = "http://app-server.example:81/" + prefs.getString(prefs.getString("phone"));
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).load(url).placeholder(R.drawable.touxian).error(R.drawable.touxian).into(mIvHead);
                }
            }
        }

    }

    @OnClick({R.id.btnLogin, R.id.iv_clear, R.id.iv_clear_pwd, R.id.tvResigter, R.id.tvForget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Only the login button checks connectivity first; without a network it shows a
                // toast and tryLoadData is never called.
                if (!UrlBuilder.isNetworkConnected(activity)){
                    ToastUtil.showLong(activity,"网络异常，请稍候重试");
                    return;
                }
                tryLoadData();
                break;
            case R.id.iv_clear:
                mEdtUser.setText("");
                break;
            case R.id.iv_clear_pwd:
                mEdtPwd.setText("");
                break;
            case R.id.tvResigter:
                // The register link opens the terms-of-service page in WebViewActivity, passing
                // btvisi as 1 to that activity.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", UrlBuilder.buildUrl("helpImagesApi/licenseIndex"));
                intent.putExtra("TITLE", "服务条款");
                intent.putExtra("btvisi", 1);
                startActivity(intent);
                break;
            case R.id.tvForget:
                // loginType is set to "4" in the shared AppConfig before PhonePwdFragment is shown
                // from the forgot-password link.
                Constants.AppConfig.loginType = "4";
                FragmentNavigator.getInstance().showScreen((Activity) context, "PhonePwdFragment");
                break;
        }
    }
}
