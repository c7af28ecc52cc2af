/*
 * Collects a payment password from a PwdEditText and, depending on flags in Constants.appConfig,
 * sends it to create, reset or verify the account's payment password. The phone number and SMS
 * code come from the fragment arguments, read in initData and again whenever the fragment is shown
 * after being hidden. Each request reports its outcome through one shared SettinPayPwdDailog, with
 * showResult("1") for success and "2" for failure. initData must run before a password is
 * completed, since it creates that dialog and installs the listener that starts the requests.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.PwdEditText;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPwdFragment extends BaseFragment{
    @BindView(R.id.mPwdEditText)
    PwdEditText      mPwdEditText;
    @BindView(R.id.tvPhone)
    TextView         tvPhone;
    @BindView(R.id.tvTitle)
    TextView         tvTitle;
    /**
     * Phone number from the arguments; the masked display needs at least 11 characters, e.g.
     * "12345678901" shows as "123********8901", and a shorter or null value throws.
     */
    private String   phone;
    private String   smsCode;
    /**
     * Created once in initData and reused by every request callback, each of which shows it before
     * setting the result.
     */
    private SettinPayPwdDailog payPwdDialog;

    public ChangePayPwdFragment() {
    }


    /**  重置支付密码*/
    public void resetPayPwd(final String payPwd) {
        // The "" + prefix turns a null phone or code into the text "null" instead of throwing.
        JSONObject object = new JSONObject();
        try {
            object.put("smsPhone",""+phone);
            object.put("smsCode",""+smsCode);
            object.put("paypwd",""+payPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.getUrl("appBalanceApi/backAppPayPwd");
        // A server-reported error and a transport failure both end in the failure result, so the
        // user sees the same outcome for either.
        HttpLoader.getInstance(context).get(url, object.toString(), new ChildResponseCallback<LzyResponse<Object>>(context) {
            @Override
            public void onError(LzyResponse<Object> objectLzyResponse) {
                payPwdDialog.show();
                payPwdDialog.showResult("2");
            }

            @Override
            public void onFilure(String error) {
                payPwdDialog.show();
                payPwdDialog.showResult("2");
            }

            @Override
            public void onSucess(LzyResponse<Object> lzyResponse) {
                payPwdDialog.show();
                payPwdDialog.showResult("1");
            }
        });
    }

    /**  新增支付密码*/
    public void addPayPwd(final String payPwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("smsphone",""+phone);
            object.put("smscode",""+smsCode);
            object.put("paypwd",""+payPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.getUrl("appBalanceApi/addAppPayPwd");
        HttpLoader.getInstance(context).get(url, object.toString(), new ChildResponseCallback<LzyResponse<Object>>(context) {
            @Override
            public void onError(LzyResponse<Object> objectLzyResponse) {
                payPwdDialog.show();
                payPwdDialog.showResult("2");
            }

            @Override
            public void onFilure(String error) {
                payPwdDialog.show();
                payPwdDialog.showResult("2");
            }

            @Override
            public void onSucess(LzyResponse<Object> lzyResponse) {
                // Records that a payment password now exists, both in stored preferences and in
                // the in-memory login bean, before reporting success.
                helper.putString("isOpen","1");
                Constants.appConfig.loginBean.setIsopen(1);
                payPwdDialog.show();
                payPwdDialog.showResult("1");
            }
        });
    }

    /**  校验支付密码*/
    public void verifyPayPwd(final String payPwd) {
        String url = UrlBuilder.getUrl("appBalanceApi/ISAppPayPwd");
        // The password travels as a query parameter, so Uri.encode escapes characters that would
        // break the URL.
        HttpLoader.getInstance(context).get(url + "?paypwd=" + Uri.encode(payPwd), new ChildResponseCallback<LzyResponse<String>>(context) {
            @Override
            public void onError(LzyResponse<String> stringLzyResponse) {
                super.onError(stringLzyResponse);
                payPwdDialog.show();
                payPwdDialog.showResult("2");
            }

            // Unlike the other two requests, a transport failure here only shows a toast and
            // leaves the dialog closed.
            @Override
            public void onFilure(String error) {
                ToastUtil.showLong(context, error);
            }

            @Override
            public void onSucess(LzyResponse<String> lzyResponse) {
                // The password is stored under the key named by fingerPayPwdKey only on success,
                // so only a password the server accepted is kept.
                helper.putString(Constants.appConfig.fingerPayPwdKey, payPwd);
                payPwdDialog.show();
                payPwdDialog.showResult("1");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_pay_pwd;
    }

    @Override
    protected void initData() {
        mPwdEditText.requestFocus();
        ((InputMethodManager) mPwdEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        mPwdEditText.setText("");
        mPwdEditText.setPWD_SPACING(20);
        mPwdEditText.setStatus(2);
        showKeyboard(mPwdEditText);
        mPwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                hideKeyboard();
                // loginType "1" creates a password and "2" resets one; any other value sends
                // neither request.
                if ("1".equals(Constants.appConfig.loginType)) {
                    addPayPwd(pwd);
                } else if ("2".equals(Constants.appConfig.loginType)) {
                    resetPayPwd(pwd);
                }
                // Setting loginType to "0" stops a second completed entry from repeating the
                // create or reset call.
                Constants.appConfig.loginType = "0";
                // This check is independent of the branch above: with payPwdFlow "6" the entry is
                // also verified, so two requests can fire for one input.
                if ("6".equals(Constants.appConfig.payPwdFlow)) {
                    verifyPayPwd(pwd);
                }
            }
        });
        Bundle args = getArgs();
        // phone and smsCode change only when arguments are present; otherwise the values from the
        // last read remain.
        if (args != null) {
            phone = args.getString("phone");
            smsCode = args.getString("smscode");
            saveArguments(null);
        }
        if (payPwdDialog == null) {
            payPwdDialog = new SettinPayPwdDailog(activity);
        }
        // Flow "6" asks for the existing payment password; every other flow asks for a new one.
        if ("6".equals(Constants.appConfig.payPwdFlow)) {
            tvTitle.setText("请输入支付密码");
        } else {
            tvTitle.setText("请输入新的支付密码");
        }
        tvPhone.setText("您的账号：" + phone.substring(0, 3) + "********" + phone.substring(7, 11));
    }

    /**
     * Repeats part of initData when the fragment becomes visible again (clears the field, rereads
     * arguments, redraws the masked phone) without recreating the dialog or the input listener.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mPwdEditText.requestFocus();
            mPwdEditText.setText("");
            Bundle args = getArgs();
            if (args != null) {
                phone = args.getString("phone");
                smsCode = args.getString("smscode");
                saveArguments(null);
            }
            tvPhone.setText("您的账号：" + phone.substring(0, 3) + "********" + phone.substring(7, 11));
            showKeyboard(mPwdEditText);
        }
    }
}
