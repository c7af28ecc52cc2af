/*
 * Final step of a password reset. It takes the phone number and SMS code passed in as arguments,
 * checks the new password typed in the input box, and sends phone, code and password to the
 * backPwd endpoint. On success it stores the value from getEncText. Then, depending on
 * Constants.AppConfig.loginType, it either finishes its activity or returns to LoginFragment.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import kl.enjoy.com.rushan.util.FormatValidator;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.InputBoxView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPwdFragment extends BaseFragment {
    /**
     * phone and smsCode are filled by tryLoadData and are read only when the request body is
     * built.
     */
    private String phone;
    private String smsCode;
    private String password;
    @BindView(R.id.input_box_view)
    InputBoxView edtPwd;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_pwd;
    }

    @Override
    protected void initData() {
        tryLoadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLoadData();
        }
    }

    /**
     * Runs at first load and again each time the fragment is shown, so later arguments replace the
     * earlier phone and code; a null bundle leaves the earlier values in place.
     */
    public void tryLoadData() {
        Bundle bundle = getArgs();
        if (bundle != null) {
            phone = bundle.getString("phone");
            smsCode = bundle.getString("smscode");
            saveArguments(null);
        }
    }

    public void submitNewPassword() {
        JSONObject json = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever keys were
        // already put.
        try {
            json.put("phone", phone);
            json.put("smscode", smsCode);
            // The body carries the getEncText value, not the raw getETText value that
            // onViewClicked checked.
            json.put("password", edtPwd.getEncText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLoader.getInstance(context).get(UrlBuilder.buildUrl("appUserApi/backPwd"), json.toString(), new ChildResponseCallback(context) {
            public void handleSuccess(LzyResponse<Object> response) {
                // loginType "3" stores the password through PrefsHelper and closes the activity.
                // "4" stores password and phone through the fragment's helper and pops back to
                // LoginFragment. Any other value stores nothing and stays on this screen.
                if ("3".equals(Constants.AppConfig.loginType)) {
                    PrefsHelper.getInstance().putString("password", edtPwd.getEncText());
                    NewPwdFragment.this.activity.finish();
                } else if ("4".equals(Constants.AppConfig.loginType)) {
                    NewPwdFragment.this.helper.putString("password", edtPwd.getEncText());
                    NewPwdFragment.this.helper.putString("phone", phone);
                    FragmentNavigator.getInstance().popTo("LoginFragment");
                }
                hideKeyboard();
                dismissProgress();
            }

            @Override
            public void onSucess(Object result) {
                handleSuccess((LzyResponse<Object>) result);
            }

            public void handleError(LzyResponse<Object> response) {
                // Runs the parent's error handling before showing the server's message from the
                // response.
                super.onError(response);
                ToastUtil.showLong(NewPwdFragment.this.activity, response.msg);
                dismissProgress();
            }

            @Override
            public void onError(Object result) {
                handleError((LzyResponse<Object>) result);
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(NewPwdFragment.this.context, msg);
                dismissProgress();
            }
        });
    }


    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        password = edtPwd.getETText();
        //密码校验
        if (TextUtils.isEmpty(password)) {
            edtPwd.getEt().setError("密码为空");
        } else if (!FormatValidator.isValidPassword(password)) {
            edtPwd.getEt().setError("密码格式错误");
        } else {
            submitNewPassword();
        }
    }
}
