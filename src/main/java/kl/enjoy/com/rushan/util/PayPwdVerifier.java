/*
 * Runs the check that authorizes a payment. startVerify uses fingerprint when the device supports
 * it, the preference allows it and a finger is enrolled; otherwise it calls showPayPrompt, which
 * opens the password dialog chosen by payType. A recognized fingerprint triggers a server check of
 * the saved fingerprint pay password, and status 200 dismisses the fingerprint dialog and notifies
 * PayVerifyCallback. More than five failures, a cancel from the helper, or the dialog's confirm
 * button each stop listening and fall back to the password prompt. The first two also switch
 * fingerprint pay off.
 */
package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.BusLineResultDetialRVAdapter;
import kl.enjoy.com.rushan.base.BaseDialog;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.fingerprint.FingerprintHelper;
import kl.enjoy.com.rushan.widget.ChangePayPwdDialog;
import kl.enjoy.com.rushan.widget.FingerprintDialog;
import kl.enjoy.com.rushan.widget.VerifyPwdDailog;

public class PayPwdVerifier {
    private PrefsHelper prefs;
    private FingerprintHelper fingerprintHelper;
    private FingerprintDialog fingerprintDialog;
    /**
     * Set through setCallback. If it is null, a verified result only dismisses the fingerprint
     * dialog and errorCount is not reset.
     */
    public PayVerifyCallback callback;

    /**
     * Counts fingerprint failures. It is reset only after a server check succeeds with a callback
     * set, not by startVerify, so failures build up across attempts on the same verifier.
     */
    public int errorCount = 0;
    /**
     * Set when the helper reports a cancel. The delayed start in startVerify reads it to avoid
     * showing the fingerprint dialog after the flow has already switched to the password prompt.
     * startVerify and onFailure clear it.
     */
    private boolean verifyFailed = false;
    /**
     * Set when the user presses confirm on the fingerprint dialog, so a later onCancel from the
     * helper is ignored and does not open the password prompt a second time. It is cleared each
     * time listening restarts.
     */
    private boolean cancelled = false;
    private Activity activity;
    /**
     * Amount from the last startVerify, reused by every fallback path that opens the password
     * prompt.
     */
    private String pendingAmount;
    private String payType;
    /**
     * showPayPrompt casts this dialog, so it must be a VerifyPwdDailog for payType "1" or "3" and
     * a ChangePayPwdDialog for "2".
     */
    private BaseDialog payDialog;

    public PayPwdVerifier(final Activity activity, String payType, BaseDialog dialog) {
        prefs = PrefsHelper.getInstance();
        this.activity = activity;
        this.payType = payType;
        payDialog = dialog;
        fingerprintHelper = new FingerprintHelper(activity);
        // Fingerprint results feed back into this object. Success goes to the server check, while
        // failure and cancel lead to the password prompt.
        fingerprintHelper.setCallback(new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onSuccess() {
                verifyPayPassword();
            }

            @Override
            public void onFailure(boolean maxAttemptsReached) {
                verifyFailed = false;
                errorCount++;
                LogUtil.error("payErrorCount==" + errorCount);
                // Counts 1 to 5 only show the count in a toast. The sixth failure stops listening,
                // dismisses the dialog, sets the fingerprint pay preference to false and opens the
                // password prompt.
                if (errorCount > 5) {
                    fingerprintHelper.stopListening();
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                    }
                    prefs.putBoolean(Constants.appConfig.fingerPayStateKey, false);
                    showPayPrompt(pendingAmount);
                } else {
                    ToastUtil.show(activity, String.valueOf(errorCount));
                }

            }

            @Override
            public void onCancel() {
                if (!cancelled) {
                    verifyFailed = true;
                    fingerprintHelper.stopListening();
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                    }
                    prefs.putBoolean(Constants.appConfig.fingerPayStateKey, false);
                    showPayPrompt(pendingAmount);
                }
            }
        });
        if (fingerprintDialog == null) {
            fingerprintDialog = new FingerprintDialog(activity);
            // Confirm acts as "use password instead". It stops listening and opens the prompt but
            // leaves the fingerprint pay preference unchanged.
            fingerprintDialog.setListener(new FingerprintDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    cancelled = true;
                    fingerprintHelper.stopListening();
                    showPayPrompt(pendingAmount);
                }
            });
        }
    }

    public void setCallback(PayVerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the fingerprint pay password saved in preferences, or "" when none is saved,
     * URL-encoded as the paypwd query parameter. The response goes to handleSuccess or
     * handleError.
     */
    public void verifyPayPassword() {
        String payPwd = prefs.getString(Constants.appConfig.fingerPayPwdKey, "");
        String url = UrlBuilder.buildUrl("appBalanceApi/ISAppPayPwd") + "?paypwd=" + Uri.encode(payPwd);
        HttpLoader.getInstance(BusLineResultDetialRVAdapter.appContext).get(url, new ChildResponseCallback(BusLineResultDetialRVAdapter.appContext) {
            @Override
            public void onSucess(Object response) {
                handleSuccess((LzyResponse<String>) response);
            }

            @Override
            public void onFilure(String error) {
                ToastUtil.showLong(BusLineResultDetialRVAdapter.appContext, error);
            }

            @Override
            public void onError(Object response) {
                handleError((LzyResponse<String>) response);
            }

            public void handleSuccess(LzyResponse<String> response) {
                // Only status 200 counts as verified. Any other status that arrives through
                // onSucess does nothing.
                if (response.status == 200) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                    }
                    if (callback != null) {
                        callback.onPayVerified();
                        errorCount = 0;
                    }
                }
            }

            public void handleError(LzyResponse<String> response) {
                // The base callback's default error handling runs before the status is checked.
                super.onError(response);
                // On 423 the dialog asks the user to re-verify the changed pay password. Confirm
                // sets payPwdFlow to "6" and opens the change-pay-password screen with the
                // logged-in user's phone, and cancel dismisses the payment dialog. Any other
                // status shows the server message in a toast.
                if (response.status == 423) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                    }
                    String message = "您的支付密码有变更,需要验证支付密码后才能使用指纹支付，是否去验证？";
                    DialogUtil.showDialog(activity, null, message, "", "", false,
                            new DialogUtil.DialogCancelListener() {
                                @Override
                                public void onCancel() {
                                    payDialog.dismiss();
                                }
                            },

                            new DialogUtil.DialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Constants.appConfig.payPwdFlow = "6";
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", Constants.appConfig.loginBean.getPhone());
                                    FragmentNavigator.getInstance().showScreenWithArgs(activity, FragmentNavigator.CHANGE_PAY_PWD_FRAGMENT, bundle);
                                }
                            });

                } else {
                    ToastUtil.showLong(BusLineResultDetialRVAdapter.appContext, response.msg);
                }
            }
        });
    }

    /**
     * Records the amount for any later fallback and clears verifyFailed. The fingerprint path
     * needs both hardware support and the fingerprint pay preference, whose default comes from
     * fingerprintPayDefault.
     */
    public void startVerify(final String amount) {
        pendingAmount = amount;
        verifyFailed = false;
        if (fingerprintHelper.isSupported() && prefs.getBoolean(Constants.appConfig.fingerPayStateKey, Constants.appConfig.fingerPayDefault)) {
            if (fingerprintHelper.hasEnrolledFingerprints()) {
                // Listening and the dialog start 300 ms later through a Handler, which needs a
                // Looper on the calling thread. verifyFailed is checked after startListening, so
                // the dialog stays hidden if onCancel has already switched to the password prompt.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fingerprintHelper.startListening();
                        cancelled = false;
                        if (!verifyFailed) {
                            fingerprintDialog.show();
                        }
                    }
                }, 300);

            } else {
                ToastUtil.show(activity, activity.getResources().getString(R.string.fingerprint_recognition_not_enrolled));
                showPayPrompt(amount);
            }

        } else {
            showPayPrompt(amount);
        }

    }

    /**
     * payType "1" sets flow "2" and shows the verify dialog in mode "1" with no amount. "3" sets
     * flow "3" and shows mode "2" with the formatted amount. "2" sets flow "3" and shows the
     * change dialog's input. Any other payType, or a null dialog, does nothing.
     */
    public void showPayPrompt(String amount) {
        if (payDialog != null) {
            if ("1".equals(payType)) {
                // If the logged-in user's isopen is 0, the code prompts the user to set a pay
                // password and returns without opening the verify dialog. Confirm then sets flow
                // "2" and login type "1" and opens the phone password screen.
                if (Constants.appConfig.loginBean != null && Constants.appConfig.loginBean.getIsopen() == 0) {
                    DialogUtil.showDialog(activity, "", "你还没设置支付密码，请前往设置",
                            "", "", false,
                            new DialogUtil.DialogCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            },

                            new DialogUtil.DialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Constants.appConfig.payPwdFlow = "2";
                                    Constants.appConfig.loginType = "1";
                                    FragmentNavigator.getInstance().showScreen(activity, FragmentNavigator.PHONE_PWD_FRAGMENT);
                                }
                            });
                    return;
                }
                Constants.appConfig.payPwdFlow = "2";
                VerifyPwdDailog verifyDialog = (VerifyPwdDailog) payDialog;
                verifyDialog.show();
                verifyDialog.showMode("1", "");
            } else if ("2".equals(payType)) {
                Constants.appConfig.payPwdFlow = "3";
                ChangePayPwdDialog changeDialog = (ChangePayPwdDialog) payDialog;
                changeDialog.show();
                changeDialog.showInputHint();
            } else if ("3".equals(payType)) {
                // Same no-pay-password check as type "1", but confirm sets flow "3" instead of
                // "2".
                if (Constants.appConfig.loginBean != null && Constants.appConfig.loginBean.getIsopen() == 0) {
                    DialogUtil.showDialog(activity, "", "你还没设置支付密码，请前往设置",
                            "", "", false,
                            new DialogUtil.DialogCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            },

                            new DialogUtil.DialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Constants.appConfig.payPwdFlow = "3";
                                    Constants.appConfig.loginType = "1";
                                    FragmentNavigator.getInstance().showScreen((Activity) BusLineResultDetialRVAdapter.appContext, FragmentNavigator.PHONE_PWD_FRAGMENT);
                                }
                            });
                    return;
                }
                Constants.appConfig.payPwdFlow = "3";
                VerifyPwdDailog verifyDialog = (VerifyPwdDailog) payDialog;
                verifyDialog.show();
                verifyDialog.showMode("2", UrlBuilder.formatAction(amount));
            }
        }

    }

    /**
     * Called once the server has accepted the fingerprint pay password.
     */
    public interface PayVerifyCallback {
        void onPayVerified();
    }
}
