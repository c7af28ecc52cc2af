/*
 * Lets the user choose a top-up amount for a card and pay it from the account balance, through the
 * Alipay SDK or through WeChat Pay, then continues either to NFC card writing or to a result
 * screen. initData, and onHiddenChanged when the screen is shown again, read cardnum, cardId and
 * selectMoney from the arguments, load the balance, and wire the amount grid and the custom-amount
 * box so that they keep amount current. The pay button re-reads the amount, checks it, and
 * branches on payType. For the balance, password verification runs and then recharge(). For
 * Alipay, an order is created and the SDK runs on a worker thread whose result comes back through
 * payHandler. For WeChat, a prepay order is created and a PayReq is sent. Every success path
 * stores the server order number in Constants.AppConfig.lastOrderNo, and the follow-up screen
 * depends on the shared Constants.AppConfig.rechargeSource.
 */
package kl.enjoy.com.rushan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.ReadNfcActivity;
import kl.enjoy.com.rushan.adapter.RechargeAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.BalanceBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.PayResult;
import kl.enjoy.com.rushan.bean.RechargeBean;
import kl.enjoy.com.rushan.bean.RechargeDetailBean;
import kl.enjoy.com.rushan.bean.WechatBean;
import kl.enjoy.com.rushan.bean.ZhiBaoBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.callback.ResultCallback;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.AppManager;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PayPwdVerifier;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;
import kl.enjoy.com.rushan.widget.UserNoteDialog;
import kl.enjoy.com.rushan.widget.VerifyPwdDailog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上充值
 */
public class RechargeLisFragment extends BaseFragment {

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.llInput)
    LinearLayout llInput;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.tvUserNote)
    TextView tvUserNote;
    @BindView(R.id.cbAccount)
    CheckBox cbAccount;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.cbZhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.llZhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.cbWeixin)
    CheckBox cbWeixin;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;
    @BindView(R.id.btnPay)
    Button btnPay;

    /**
     * Created once in initData and shown with the usage-note text when tvUserNote is tapped.
     */
    private UserNoteDialog userNoteDialog;
    /**
     * Every place that sets this field also writes the normalized value into
     * Constants.AppConfig.rechargeAmount, which onPaid reads, so the two hold the same value.
     */
    private String amount = "";//充值金额
    /**
     * Comes from the "cardnum" argument and is copied to Constants.AppConfig.rechargeCardNo; only
     * the WeChat request sends it, and only when rechargeSource is not "1".
     */
    private String cardNum = "";//卡号
    /**
     * Sent with all three payment requests (balance, Alipay and WeChat).
     */
    private String cardId = "";//Id

    /**
     * Changed only in onViewClicked; the pay button branches on it and showRechargeResult passes
     * it on as selectType.
     */
    private String payType = "1";//1 = 账户余额  2 = 支付宝  3 = 微信

    /**
     * Set by a successful recharge() just before showRechargeResult, which serializes it to the
     * detail screen when rechargeSource is "2".
     */
    private RechargeDetailBean rechargeDetail;//充值结果

    private RechargeAdapter rechargeAdapter;

    /**
     * Built on the first balance payment and reused after that; it wraps verifyPwdDialog and calls
     * recharge() once verification passes.
     */
    private PayPwdVerifier payDialog;//校验密码dialog
    /**
     * Its callback sends the entered password to verifyPayPassword.
     */
    private VerifyPwdDailog verifyPwdDialog;//输入支付密码

    /**
     * Created and registered in initData, so sendWechatPay depends on initData having run first.
     */
    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;


    /**
     * Created with no Looper argument, so it binds to the thread that constructs the fragment; the
     * Alipay worker thread posts its result here, which lets the toast and onPaid run on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: {
                    // msg.obj is the map that PayTask.payV2 returned in startAlipaySdk.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showLong(activity, "支付成功");
                        onPaid();
                    } else {
                        ToastUtil.showLong(activity, "支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * 支付宝或微信支付成功后：1 打开NFC界面写卡，2 回到卡片详情
     */
    public void onPaid() {
        // RechargeNfcFragment sets source "1" before opening this screen; any open ReadNfcActivity
        // is finished first, and then a new one is started with NFC_READ "3" and the mirrored
        // amount.
        if ("1".equals(Constants.AppConfig.rechargeSource)) {
            AppManager.getInstance().finishActivity(ReadNfcActivity.class);
            Intent intent = new Intent(activity, ReadNfcActivity.class);
            Bundle extra = new Bundle();
            extra.putString("money", Constants.AppConfig.rechargeAmount);
            intent.putExtra("bundle", extra);
            intent.putExtra("NFC_READ", "3");
            startActivity(intent);
        } else if ("2".equals(Constants.AppConfig.rechargeSource)) {
            Bundle extra = new Bundle();
            extra.putString("cardNo", Constants.AppConfig.rechargeCardNo);
            extra.putString("money", Constants.AppConfig.rechargeAmount);
            FragmentNavigator.getInstance().popTo("BalanceQueryDetailFragment");
        }
    }

    /**
     * 充值后跳转：1 打开NFC界面，2 显示充值详情
     */
    public void showRechargeResult() {
        // Unlike onPaid, this uses the local amount, and for source "2" it opens
        // RechargeDeatilFragment with rechargeDetail and payType instead of popping back.
        if ("1".equals(Constants.AppConfig.rechargeSource)) {//跳转nfc界面
            AppManager.getInstance().finishActivity(ReadNfcActivity.class);
            Intent intent = new Intent(activity, ReadNfcActivity.class);
            Bundle extra = new Bundle();
            extra.putString("money", amount);
            intent.putExtra("bundle", extra);
            intent.putExtra("NFC_READ", "3");
            startActivity(intent);
        } else if ("2".equals(Constants.AppConfig.rechargeSource)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", rechargeDetail);
            bundle.putString("selectType", payType);
            FragmentNavigator.getInstance().showScreenWithArgs(activity, "RechargeDeatilFragment", bundle);
        }
    }

    /**
     * 校验用户输入的支付密码
     */
    public void verifyPayPassword(String paypwd) {
        // The password is URI-encoded so that characters such as & or + cannot break the query
        // string.
        String url = UrlBuilder.build("appBalanceApi/ISAppPayPwd") + "?paypwd=" + Uri.encode(paypwd);
        HttpLoader.getInstance(context).get(url, new ChildResponseCallback<LzyResponse<String>>(context) {
            @Override
            public void onSucess(LzyResponse<String> lzyResponse) {
                // Only status 200 goes on to the balance recharge; the password check gates
                // recharge() here.
                if (lzyResponse.status == 200) {
                    recharge();    //获取充值记录，并跳转
                }
            }

            @Override
            public void onFilure(String error) {
                ToastUtil.showLong(context, error);
            }

            @Override
            public void onError(LzyResponse<String> lzyResponse) {
                // A server-side rejection shows its message inside a SettinPayPwdDailog rather
                // than as a toast.
                SettinPayPwdDailog dialog = new SettinPayPwdDailog(activity);
                dialog.show();
                dialog.showResult(lzyResponse.msg);
            }
        });
    }


    /**
     * 调起微信支付
     */
    public void sendWechatPay(WechatBean wechatBean) {
        // Each field is copied directly from the server's prepay response, and the request goes
        // out through wxApi, which initData registered.
        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
        request.appId = wechatBean.getAppid();
        request.partnerId = wechatBean.getPartnerid();
        request.prepayId = wechatBean.getPrepayid();
        request.packageValue = wechatBean.getPackageX();
        request.nonceStr = wechatBean.getNoncestr();
        request.timeStamp = wechatBean.getTimestamp();
        request.sign = wechatBean.getSign();
        wxApi.sendReq(request);
    }

    /**
     * 用余额充值
     */
    public void recharge() {
        JSONObject param = new JSONObject();
        try {
            // Unlike payByAlipay, the amount goes through UrlBuilder.parseAmount before it is
            // sent.
            param.put("userid", Constants.AppConfig.loginBean.getUserid());
            param.put("cardId", cardId);
            param.put("money", UrlBuilder.parseAmount(amount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.build("cardApi/balanceRechargeForCard");
        HttpLoader.getInstance(context).get(url, param.toString(), new ChildResponseCallback<LzyResponse<RechargeDetailBean>>(context) {
            @Override
            public void onSucess(LzyResponse<RechargeDetailBean> lzyResponse) {
                LogUtil.error(lzyResponse.data.toString());
                // Must be stored before showRechargeResult, which reads it for source "2".
                rechargeDetail = lzyResponse.data;
                // String concatenation turns whatever getOrderNo returns into text; a null becomes
                // "null".
                Constants.AppConfig.lastOrderNo = "" + lzyResponse.data.getOrderNo();
                showRechargeResult();
            }

            @Override
            public void onFilure(String error) {
                ToastUtil.showLong(context, error);
            }

            @Override
            public void onError(LzyResponse<RechargeDetailBean> lzyResponse) {
                ToastUtil.showLong(context, lzyResponse.msg);
            }
        });
    }


    /**
     * 支付宝支付
     */
    public void payByAlipay() {
        // Alipay order body; totalAmount is the amount string as held, and cardNum is always sent
        // empty, with the card identified by cardId.
        JSONObject param = new JSONObject();
        try {
            param.put("userId", Constants.AppConfig.loginBean.getUserid());
            param.put("body", "1");
            param.put("subject", "一卡通充值");
            param.put("totalAmount", amount);
            param.put("orderChannel", "1");
            param.put("payChannel", "2");
            param.put("orderType", 1);
            param.put("cardNum", "");
            param.put("cardId", cardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://recharge.example:82/pay/alipay/order";
        HttpLoader.getInstance(context).post(url, param.toString(), new ChildResponseCallback<LzyResponse<ZhiBaoBean>>(context) {
            @Override
            public void onSucess(LzyResponse<ZhiBaoBean> lzyResponse) {
                Constants.AppConfig.lastOrderNo = "" + lzyResponse.data.getOrderNo();
                // The order string from the response is handed directly to the SDK.
                startAlipaySdk(lzyResponse.data.getData());
            }

            @Override
            public void onFilure(String error) {
                ToastUtil.showLong(context, error);
            }
        });
    }

    /**
     * 微信支付
     */
    public void payByWechat() {
        JSONObject para = new JSONObject();
        try {
            para.put("userid", Constants.AppConfig.loginBean.getUserid());
            para.put("money", amount);
            para.put("ordertype", 1);
            para.put("devicename", "android");
            para.put("cardId", cardId);

            // cardnum and busid are added only outside the NFC flow, that is when rechargeSource
            // is not "1".
            if (!"1".equals(Constants.AppConfig.rechargeSource)) {
                para.put("cardnum", cardNum);
                para.put("busid", "225");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "http://recharge.example:82/payApi/wxpayreq";
        HttpLoader.getInstance(context).post(url, para.toString(), new ChildResponseCallback<LzyResponse<WechatBean>>(context) {
            @Override
            public void onSucess(LzyResponse<WechatBean> lzyResponse) {
                LogUtil.error(lzyResponse.data.toString());
                Constants.AppConfig.lastOrderNo = "" + lzyResponse.data.getOrderNo();
                sendWechatPay(lzyResponse.data);
            }

            @Override
            public void onFilure(String error) {
                ToastUtil.showLong(context, error);
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the user finishes paying, so it runs on a new thread; true asks
     * the SDK to show its loading indicator, and the result map is posted as message 100, the only
     * message payHandler handles.
     */
    public void startAlipaySdk(final String payInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_list;
    }

    /**
     * 接收卡号和卡Id
     */
    @Override
    protected void initData() {

        // The bundle is read and then saveArguments(null) is called; onHiddenChanged repeats this
        // same sequence when the screen is shown again.
        Bundle args = getArgs();

        if (args != null) {
            cardNum = args.getString("cardnum");
            cardId = args.getString("cardId");
            // Chained assignment: the normalized selectMoney goes into both amount and
            // Constants.AppConfig.rechargeAmount.
            amount = Constants.AppConfig.rechargeAmount = UrlBuilder.normalizeAmount(args.getString("selectMoney"));
            Constants.AppConfig.rechargeCardNo = cardNum;
            saveArguments(null);
        }

        // The app id is registered right after creating the API object, before any PayReq can be
        // sent.
        wxApi = WXAPIFactory.createWXAPI(activity, Constants.AppConfig.wxAppId, true);
        wxApi.registerApp(Constants.AppConfig.wxAppId);

        // Created only once, even though initData may run again.
        if (verifyPwdDialog == null) {
            verifyPwdDialog = new VerifyPwdDailog(context, "ShareQRcodeFragment");
            verifyPwdDialog.setCallback(new ResultCallback() {
                @Override
                public void onResult(String result) {
                    verifyPayPassword(result);

                }
            });
        }

        rechargeAdapter = new RechargeAdapter((Activity) context, false);
        gridView.setAdapter(rechargeAdapter);
        // A tap marks the item as selected and takes its amount, normalized and mirrored to
        // rechargeAmount.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RechargeBean bean = (RechargeBean) parent.getAdapter().getItem(position);
                rechargeAdapter.selectItem(position);
                amount = bean.getAmount();
                amount = Constants.AppConfig.rechargeAmount = UrlBuilder.normalizeAmount(amount);

            }
        });
        rechargeAdapter.notifyDataSetChanged();

        // When the custom box is shown, its current text becomes the amount; when it is hidden,
        // amount keeps its last value.
        rechargeAdapter.setListener(new RechargeAdapter.OnSelectListener() {
            @Override
            public void onOtherSelected(boolean isOtherSelect) {
                if (isOtherSelect) {
                    llInput.setVisibility(View.VISIBLE);
                    amount = edtMoney.getText().toString();
                    amount = Constants.AppConfig.rechargeAmount = UrlBuilder.normalizeAmount(amount);

                } else {
                    llInput.setVisibility(View.GONE);
                }
            }
        });

        if (userNoteDialog == null) {
            userNoteDialog = new UserNoteDialog(activity);
        }

        loadBalance();
    }

    /**
     * 获取余额
     */
    public void loadBalance() {
        String url = UrlBuilder.build("appBalanceApi/getAppBalance");
        HttpLoader.getInstance(context).get(url, new ChildResponseCallback<LzyResponse<BalanceBean>>(context) {
            @Override
            public void onSucess(LzyResponse<BalanceBean> lzyResponse) {
                LogUtil.error(lzyResponse.data.toString());
                tvMoney.setText(UrlBuilder.formatMoney(lzyResponse.data.getBalance() + ""));
            }

            @Override
            public void onFilure(String error) {
                ToastUtil.showLong(context, error);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The balance is refreshed on every reshow; a newly supplied bundle replaces the card and
        // amount.
        if (!hidden) {
            loadBalance();
            //接收返回的卡号
            Bundle args = getArgs();

            if (args != null) {
                cardNum = args.getString("cardnum");
                cardId = args.getString("cardId");
                amount = Constants.AppConfig.rechargeAmount = UrlBuilder.normalizeAmount(args.getString("selectMoney"));
                Constants.AppConfig.rechargeCardNo = cardNum;
                saveArguments(null);
                // Clearing the box stops stale custom text from overwriting the new amount at pay
                // time if the box is still visible.
                edtMoney.setText("");
            }
        }
    }

    @OnClick({R.id.llAccount, R.id.cbAccount, R.id.tvUserNote, R.id.llZhifubao, R.id.cbZhifubao, R.id.llWeixin, R.id.cbWeixin, R.id.btnPay})
    public void onViewClicked(View view) {
        // Each row shares a case with its checkbox; the three pay-type cases set payType and
        // highlight only the chosen checkbox.
        switch (view.getId()) {
            case R.id.llAccount://选账户余额
            case R.id.cbAccount:
                payType = "1";
                cbAccount.setBackgroundResource(R.drawable.xuanzhong);
                cbZhifubao.setBackgroundResource(R.drawable.weixuan);
                cbWeixin.setBackgroundResource(R.drawable.weixuan);
                break;
            case R.id.llZhifubao://选支付宝
            case R.id.cbZhifubao:
                payType = "2";
                cbAccount.setBackgroundResource(R.drawable.weixuan);
                cbZhifubao.setBackgroundResource(R.drawable.xuanzhong);
                cbWeixin.setBackgroundResource(R.drawable.weixuan);
                break;
            case R.id.llWeixin://选微信
            case R.id.cbWeixin:
                payType = "3";
                cbAccount.setBackgroundResource(R.drawable.weixuan);
                cbZhifubao.setBackgroundResource(R.drawable.weixuan);
                cbWeixin.setBackgroundResource(R.drawable.xuanzhong);
                break;
            case R.id.btnPay:
                try {
                    // The box text can change without any grid or select event, so it is read
                    // again here.
                    if (llInput.getVisibility() == View.VISIBLE) {//其他金额以输入框当前内容为准
                        amount = Constants.AppConfig.rechargeAmount = UrlBuilder.normalizeAmount(edtMoney.getText().toString());
                    }
                    // The amount must pass isValidAmount after parsing and must not be "" or "0";
                    // for example, an empty custom box gives the toast below.
                    if (UrlBuilder.isValidAmount(UrlBuilder.parseAmount(amount)) && !"".equals(amount) && !"0".equals(amount)) {

                        if ("1".equals(payType)) {//使用账户余额
                            if (payDialog == null) {
                                payDialog = new PayPwdVerifier(activity, "3", verifyPwdDialog);
                                payDialog.setCallback(new PayPwdVerifier.PayVerifyCallback() {
                                    @Override
                                    public void onPayVerified() {
                                        recharge();    //获取充值记录，并跳转
                                    }
                                });
                            }
                            // The verifier receives the amount; recharge() runs only from its
                            // onPayVerified callback.
                            payDialog.startVerify(amount);

                        } else if ("2".equals(payType)) {//支付宝支付
                            payByAlipay();

                        } else if ("3".equals(payType)) {//微信支付
                            payByWechat();
                        }

                    } else {
                        ToastUtil.showLong(context, "请输入10-200的10的整数倍");
                    }
                } catch (Exception e) {
                    // Any exception in the pay branch is only logged, so the tap has no visible
                    // effect.
                    e.printStackTrace();
                }


                break;
            case R.id.tvUserNote:
                // The dialog is shown before its text is set.
                userNoteDialog.show();
                userNoteDialog.setContent(activity.getResources().getString(R.string.recharge_user_note_content));
                break;
        }
    }
}
