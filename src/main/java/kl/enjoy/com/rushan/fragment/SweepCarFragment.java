/*
 * Shows a payment QR code for scanning on a vehicle, redraws it from a newly generated ticket, and
 * polls the server to learn whether the code was scanned. When the page becomes visible, onResume
 * or onHiddenChanged raises the screen brightness, starts a 60-second refresh timer (id 2) and a
 * 3-second status poll (id 3), and calls loadBalance. loadBalance checks the wallet and, where a
 * payment password is required, goes through PayPwdVerifier and the password dialogs before
 * refreshQrCode draws a code. refreshCount is shared by refreshQrCode and queryQrStatus: once it
 * exceeds 4, neither draws nor queries. onStop restores the saved brightness, cancels both timers
 * and recycles the bitmap.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.BalanceBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.QRcodeBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.DialogUtil;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PayPwdVerifier;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.TimerManager;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;
import kl.enjoy.com.rushan.widget.ChangePayPwdDialog;
import kl.enjoy.com.rushan.widget.CircleImageView;
import kl.enjoy.com.rushan.widget.GoSweepSuccessDialog;
import kl.enjoy.com.rushan.widget.OutSweepSuccessDialog;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *主页扫码二维码界面
 */

public class SweepCarFragment extends BaseFragment {
    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;
    @BindView(R.id.ivQRcode1)
    ImageView ivQRcode1;
    @BindView(R.id.llRefresh)
    LinearLayout llRefresh;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Single callback for every status query, created once in initData. It turns the server's
     * answer into a success dialog, a result screen or a toast.
     */
    private ChildResponseCallback qrCallback;
    /**
     * Bitmap now shown in ivQRcode, kept so onStop and onDestroy can recycle it.
     */
    Bitmap qrBitmap;
    /**
     * Request body reused by each poll; only its "ticket" key is overwritten.
     */
    JSONObject ticketParams;
    /**
     * Code string encoded in the QR image and sent when polling; polling is skipped while it is
     * empty.
     */
    private String ticket;
    private SettinPayPwdDailog setPayPwdDialog;
    private ChangePayPwdDialog payPwdDialog;
    private PayPwdVerifier payPwdGuard;
    /**
     * Codes drawn since the last reset; refreshQrCode raises it and onViewClicked and onResume set
     * it back to 0.
     */
    private int refreshCount = 0;
    /**
     * Brightness read before the page raises it to 200; onStop writes it back.
     */
    private int lightLevel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sweepcar;
    }


    /**
     * Builds the dialogs, the verifier and the status callback only on the first call, because of
     * the null checks, then fills the version text, avatar and title.
     */
    @Override
    protected void initData() {
        lightLevel = UrlBuilder.getScreenBrightness(context);
        LogUtil.error("light:" + lightLevel);

        tvVersion.setText("一卡通" + UrlBuilder.getVersionName(activity) + "版本");

        // payPwdDialog is created first because the setting dialog's done listener and
        // PayPwdVerifier both hold it.
        if (payPwdDialog == null) {
            payPwdDialog = new ChangePayPwdDialog(activity, 1);
            payPwdDialog.setListener(new ChangePayPwdDialog.OnInputListener() {
                @Override
                public void onCancel() {
                    // Cancelling password entry closes the whole activity rather than only the
                    // dialog.
                    activity.finish();
                }

                @Override
                public void onInputFinish(String pwd) {
                    payWithPassword(pwd);
                }
            });
            payPwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Asks for the soft keyboard as soon as the password dialog appears, anchored
                    // on llRefresh.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(llRefresh, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }

        if (setPayPwdDialog == null) {
            setPayPwdDialog = new SettinPayPwdDailog(activity);

            setPayPwdDialog.setOnSettingDoneListener(new SettinPayPwdDailog.OnSettingDoneListener() {
                @Override
                public void onSettingDone() {
                    LogUtil.error("closeDialog=============");
                    // After a password has been set or a failure shown, password entry opens again
                    // so the user can retry.
                    payPwdDialog.show();
                    payPwdDialog.showInputHint();
                }
            });
        }

        if (payPwdGuard == null) {
            // The verifier is given "2" and the password dialog; only a passed check reaches
            // refreshQrCode.
            payPwdGuard = new PayPwdVerifier(activity, "2", payPwdDialog);
            payPwdGuard.setCallback(new PayPwdVerifier.PayVerifyCallback() {
                @Override
                public void onPayVerified() {
                    refreshQrCode();
                }
            });
        }

        if (qrCallback == null) {
            qrCallback = new ChildResponseCallback(activity) {
                public void handleSuccess(LzyResponse<QRcodeBean> response) {
                    LogUtil.error(response.data + "");
                    // A sectionfeeflag of "1" means the scan was charged. An inoutflag of "1" then
                    // shows the boarding dialog with money; any other value shows the exit dialog
                    // with actual money, refunded money and vehicle info. Both then call
                    // onViewClicked, which resets the count and draws a fresh code.
                    if (response.data.getSectionfeeflag().equals("1")) {

                        if (response.data.getInoutflag().equals("1")) {
                            GoSweepSuccessDialog successDialog = new GoSweepSuccessDialog(context, response.data.getMoney());
                            successDialog.show();
                            onViewClicked();
                        } else {
                            OutSweepSuccessDialog successDialog = new OutSweepSuccessDialog(context,
                                    response.data.getActualmoney(),
                                    response.data.getBackmoney(),
                                    response.data.getVehicleInfo());
                            successDialog.show();
                            onViewClicked();
                        }
                    }else {
                        // Uncharged results branch on status: 1 opens QRcodeResultFragment with
                        // the bean, 3 toasts the server message, and any other status changes
                        // nothing on screen.
                        if (response.data.getStatus() == 1) {

                            Bundle args = new Bundle();
                            args.putSerializable("bean", response.data);
                            FragmentNavigator.getInstance().showScreenWithArgs(activity, "QRcodeResultFragment", args);

                        } else if (response.data.getStatus() == 3) {

                            showToast(response.data.getMsg());
                        }
                    }

                    // The progress indicator is dismissed on every success path, including the
                    // unhandled statuses.
                    dismissProgress();
                }


                public void handleFailure(LzyResponse<QRcodeBean> response) {
                    showToast(response.msg);
                    dismissProgress();
                }

                @Override
                public void onError(Object result) {
                    handleFailure((LzyResponse) result);
                }

                @Override
                public void onFilure(String msg) {
                    ToastUtil.show(activity, msg);
                    dismissProgress();
                }

                @Override
                public void onSucess(Object result) {
                    handleSuccess((LzyResponse) result);
                }
            };
        }

        // The avatar key is the value stored under the phone number, not the phone itself.
        String phone = helper.getString("phone");
        String avatarPath = "http://avatar-host.example:81/" + helper.getString(phone);
        if (!TextUtils.isEmpty(avatarPath)) {
            Glide.with(context).load(avatarPath).dontAnimate().placeholder(R.drawable.touxian).error(R.drawable.touxian).into(ivHead);
        }

        // The title uses the nickname from the login data and falls back to the phone number when
        // the nickname is empty.
        String nickname = Constants.AppConfig.loginBean.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            tvTitle.setText(phone + getString(R.string.sweepcar_title));
        } else {
            tvTitle.setText(nickname + getString(R.string.sweepcar_title));
        }

    }

    /**
     * 每60秒自动刷新二维码
     */
    public void startQrRefresh() {
        // Timer id 2 fires first after 60 s and then every 60 s; stopQrRefresh cancels it by the
        // same id.
        TimerManager.getInstance().schedule(2, 60 * 1000, 60 * 1000, new TimerManager.TimerCallback() {
            @Override
            public void onTimer() {
                LogUtil.error("二维码-------------");
                refreshQrCode();
            }
        });
    }

    /**
     * 启动轮询
     */
    public void startStatusPolling() {
        // Timer id 3 fires every 3 s and queries only once a ticket exists, so polls before the
        // first code do nothing.
        TimerManager.getInstance().schedule(3, 3 * 1000, 3 * 1000, new TimerManager.TimerCallback() {
            @Override
            public void onTimer() {
                LogUtil.error("轮询-------------");
                if (!TextUtils.isEmpty(ticket)) {
                    queryQrStatus();
                }
            }
        });
    }

    /**
     * 停止二维码定时刷新
     */
    private void stopQrRefresh() {
        TimerManager.getInstance().cancelTimer(2);
    }

    /**
     * 停止轮询
     */
    private void stopStatusPolling() {
        TimerManager.getInstance().cancelTimer(3);
    }


    /**
     * 刷新二维码，先检查钱包
     */
    public void loadBalance() {
        // The waiting dialog is dismissed on each outcome: success, server failure and network
        // failure.
        WaitingDialogManager.getInstance().show(activity);
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/getAppBalance"),
                new ChildResponseCallback(context) {
                    public void handleSuccess(LzyResponse<BalanceBean> response) {
                        WaitingDialogManager.getInstance().dismiss();

                        LogUtil.error(response.data.toString());

                        // An isMoney of "0" blocks scanning. Cancel closes the activity, and
                        // confirm clears the navigator tags before opening
                        // AccountRechargeFragment. The return keeps the password check and the
                        // refresh from running.
                        if ("0".equals(response.data.getIsMoney())) {
                            DialogUtil.showDialog(activity, null,
                                    "您的账户余额不足暂不能扫码消费，请先充值",
                                    "下次再说", "去充值", false, new DialogUtil.DialogCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            activity.finish();
                                        }
                                    }, new DialogUtil.DialogConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            FragmentNavigator.getInstance().resetTags();
                                            FragmentNavigator.getInstance().showScreen(activity, "AccountRechargeFragment");
                                        }
                                    });
                            return;
                        }

                        // An isPwd of 1 sends the user through the verifier, which calls
                        // refreshQrCode once the check passes; any other value draws the code at
                        // once.
                        if (response.data.getIsPwd() == 1) { //需要支付密码

                            payPwdGuard.startVerify("");

                        } else {

                            refreshQrCode();
                        }

                    }

                    public void handleFailure(LzyResponse<BalanceBean> response) {
                        ToastUtil.show(context, response.msg);
                        WaitingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void onError(Object result) {
                        handleFailure((LzyResponse) result);
                    }

                    @Override
                    public void onFilure(String msg) {
                        ToastUtil.show(context, msg);
                        WaitingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void onSucess(Object result) {
                        handleSuccess((LzyResponse) result);
                    }

                });


    }

    /**
     * 校验支付密码，通过后刷新二维码
     */
    public void payWithPassword(String pwd) {
        // The password is URI-encoded into the query string. A reply with status 200 draws a new
        // code, a server failure opens the setting dialog with the message, and a network failure
        // only shows a toast.
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("appBalanceApi/ISAppPayPwd") + "?paypwd=" + Uri.encode(pwd),
                new ChildResponseCallback(context) {
                    public void handleSuccess(LzyResponse<String> response) {
                        if (response.status == 200) {
                            refreshQrCode();
                        }
                    }

                    public void handleFailure(LzyResponse<String> response) {
                        setPayPwdDialog.show();
                        setPayPwdDialog.showResult(response.msg);
                    }

                    @Override
                    public void onError(Object result) {
                        handleFailure((LzyResponse) result);
                    }

                    @Override
                    public void onFilure(String msg) {
                        ToastUtil.show(context, msg);
                    }

                    @Override
                    public void onSucess(Object result) {
                        handleSuccess((LzyResponse) result);
                    }
                });
    }


    /**
     * 刷新二维码
     */
    public void refreshQrCode() {
        // Does nothing without a network. Otherwise it draws while refreshCount is at most 4.
        // Example: after a reset the count goes 0→1 on the first draw and reaches 5 on the fifth;
        // the sixth call finds 5 > 4 and shows the limit dialog instead, where confirm goes
        // through onViewClicked and resets the count to 0.
        if (UrlBuilder.isNetworkAvailable(activity)) {
            if (refreshCount > 4) {
                DialogUtil.showDialog(activity, "支付二维码自动刷新已到达上限，是否继续自动刷新", "取消", "确定",
                        new DialogUtil.DialogCancelListener() {
                            @Override
                            public void onCancel() {
                                cleanUp();
                            }
                        }, new DialogUtil.DialogConfirmListener() {
                            @Override
                            public void onConfirm() {
                                onViewClicked();
                            }
                        });
            } else {
                refreshCount++;
                // 重设二维码
                TimerCodeManager.getInstance().setPrefix("30");
                ticket = TimerCodeManager.getInstance().generateCode();
                generateQrCode();
            }
        }
    }

    /**
     * Bound to llRefresh. It resets the count and restarts the 60-second timer, so the next
     * automatic refresh comes a full minute after this code, then draws at once.
     */
    @OnClick(R.id.llRefresh)
    public void onViewClicked() {
        if (UrlBuilder.isNetworkAvailable(activity)) {
            refreshCount = 0;

            stopQrRefresh();
            startQrRefresh();

            refreshQrCode();
        }

    }

    /**
     * 查询二维码状态
     */
    public void queryQrStatus() {
        // Once more than 4 codes have been drawn, polling stops querying until the count is reset.
        if (refreshCount > 4) { //刷新次数大于4认为到达扫码上线

            return;
        }
        if (ticketParams == null) {
            ticketParams = new JSONObject();
        }
        // A JSONException from put is only logged; the request is still sent with the previous
        // body.
        try {
            ticketParams.put("ticket", ticket);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String path = UrlBuilder.getUrl("qrCodeApi/queryQrCodeStatus");
        HttpLoader.getInstance(activity).get(path, ticketParams.toString(), qrCallback);
    }

    public void generateQrCode() {
        // Encodes the ticket as a 500×500 image with no logo and shows it.
        qrBitmap = CodeUtils.createImage(ticket, 500, 500, null);
        ivQRcode.setImageBitmap(qrBitmap);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The view lets go of the bitmap before it is recycled, so the view is not left drawing a
        // recycled bitmap.
        ivQRcode.setImageBitmap(null);
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.error("onHiddenChanged=====");
        // Hiding runs the same teardown as onStop. Showing saves the current brightness first, so
        // onStop restores the level from before this showing, then raises it to 200 and restarts
        // both timers and the wallet check.
        if (hidden) {
            onStop();
        } else {
            lightLevel = UrlBuilder.getScreenBrightness(context);
            UrlBuilder.setScreenBrightness(activity, 200);
            startQrRefresh();
            startStatusPolling();
            loadBalance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page hidden behind another one stays stopped until onHiddenChanged shows it again.
        if (isHidden()) {
            return;
        }
        // Brightness is forced to 200 while the code is on screen; lightLevel still holds the
        // level read in initData or onHiddenChanged.
        UrlBuilder.setScreenBrightness(activity, 200);
        LogUtil.error("onResume=====");
        startQrRefresh();
        startStatusPolling();
        // A new code is drawn only once the wallet and password checks of loadBalance pass; the
        // count is cleared before that refresh.
        loadBalance();
        refreshCount = 0;
    }


    @Override
    public void onStop() {
        // The saved brightness is written back before the timers stop, so leaving the page always
        // ends the forced 200 level.
        UrlBuilder.setScreenBrightness(activity, lightLevel);
        super.onStop();
        LogUtil.error("onStop=====");
        stopStatusPolling();
        stopQrRefresh();

        //回收二维码bitmap
        ivQRcode.setImageBitmap(null);
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        System.gc();
    }

}
