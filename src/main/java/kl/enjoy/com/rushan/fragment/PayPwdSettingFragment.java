/*
 * Shows the payment-password menu, where the user can change the payment password or open
 * PhonePwdFragment. Changing takes two dialogs. payPwdDialog (mode 1) collects the current
 * password, and checkOldPwd verifies it through ISAppPayPwd. On status 200 a new mode-2
 * ChangePayPwdDialog collects the new password, and updatePayPwd sends the old and new passwords
 * together. The old password reaches updatePayPwd through the final parameter captured by the
 * listener, and success pops back to PayPwdFragment.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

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
import kl.enjoy.com.rushan.widget.ChangePayPwdDialog;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPwdSettingFragment extends BaseFragment {

    /**
     * Created once in initData, and llLoginPwd clicks show this same instance every time.
     */
    private ChangePayPwdDialog payPwdDialog;
    @BindView(R.id.llLoginPwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;

    public void checkOldPwd(final String oldPass) {
        // The current password is percent-encoded and sent as the paypwd query parameter.
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/ISAppPayPwd") + "?paypwd=" + Uri.encode(oldPass), new ChildResponseCallback<LzyResponse<String>>(context) {

            @Override
            public void onError(LzyResponse<String> response) {
                // Closes any progress indicator, then shows the server's rejection message in a
                // SettinPayPwdDailog.
                dismissProgress();
                SettinPayPwdDailog dialog = new SettinPayPwdDailog(activity);
                dialog.show();
                dialog.showResult(response.msg);
            }

            @Override
            public void onSucess(LzyResponse<String> response) {
                // Only status 200 opens the new-password dialog. Any other status just dismisses
                // the progress indicator.
                if (response.status == 200) {
                    // A new mode-2 dialog is built on every successful check, so each one carries
                    // its own listener bound to this oldPass.
                    ChangePayPwdDialog changePwdDialog = new ChangePayPwdDialog(activity, 2);
                    changePwdDialog.setListener(new ChangePayPwdDialog.OnInputListener() {
                        @Override
                        public void onInputFinish(String pwd) {
                            // oldPass is the final parameter of checkOldPwd, so the update always
                            // pairs the password that was verified with the new one.
                            updatePayPwd(oldPass, pwd);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    changePwdDialog.show();
                }
                dismissProgress();
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
                dismissProgress();
            }
        });
    }

    public void updatePayPwd(String oldPass, String newPass) {
        // The request body is {"oldpaypwd": old, "newpaypwd": new}, sent as a JSON string.
        JSONObject json = new JSONObject();
        try {
            json.put("oldpaypwd", oldPass);
            json.put("newpaypwd", newPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/updateAppPayPwd"), json.toString(), new ChildResponseCallback<LzyResponse<Object>>(context) {
            @Override
            public void onSucess(LzyResponse<Object> response) {
                ToastUtil.showLong(activity, response.msg);
                // After showing the server message, navigation returns to PayPwdFragment.
                FragmentNavigator.getInstance().popTo("PayPwdFragment");
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(activity, msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paypwd_setting;
    }

    @Override
    protected void initData() {
        // The null check keeps a repeated initData from building a second dialog and its
        // listeners.
        if (payPwdDialog == null) {
            payPwdDialog = new ChangePayPwdDialog(activity, 1);
            payPwdDialog.setListener(new ChangePayPwdDialog.OnInputListener() {
                @Override
                public void onInputFinish(String pwd) {
                    checkOldPwd(pwd);
                }

                @Override
                public void onCancel() {
                }
            });
            payPwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    //对话框显示时弹出软键盘
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // llLoginPwd is used as the view that requests the soft keyboard when the
                    // dialog appears.
                    inputManager.showSoftInput(llLoginPwd, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }



    @OnClick({R.id.llLoginPwd, R.id.llPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLoginPwd:
                payPwdDialog.show();
                break;
            case R.id.llPhone:
                // The shared loginType is set to "2" before PhonePwdFragment opens.
                Constants.AppConfig.loginType = "2";
                FragmentNavigator.getInstance().showScreen((Activity) context, "PhonePwdFragment");
                break;
        }
    }
}
