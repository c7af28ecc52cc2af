/*
 * Lets a logged-in user top up their account balance through the Alipay or WeChat Pay SDK and
 * shows the current balance. initData sets up the amount grid, the custom-amount switch and the
 * WeChat API, shows the recharge note on the first visit, then loads the balance. tryLoadData
 * reloads the balance each time the fragment is shown again. Taps on the pay rows set payType. The
 * recharge button checks amount and posts an order request, and the server's reply starts the
 * chosen SDK. The Alipay result comes back through payHandler, which returns to the balance screen
 * on success.
 */
package kl.enjoy.com.rushan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.RechargeAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.BalanceBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.MessageEvent;
import kl.enjoy.com.rushan.bean.PayResult;
import kl.enjoy.com.rushan.bean.RechargeBean;
import kl.enjoy.com.rushan.bean.WechatBean;
import kl.enjoy.com.rushan.bean.ZhiBaoBean;
import kl.enjoy.com.rushan.common.Constants.AppConfig;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.UserNoteDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountRechargeFragment extends BaseFragment {

    @BindView(R.id.cbZhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.cbWeixin)
    CheckBox cbWeixin;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btnRecharge)
    TextView btnRecharge;
    @BindView(R.id.llInput)
    LinearLayout llInput;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.llZhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvUserNote)
    TextView tvUserNote;
    /**
     * True while the adapter reports its "other" entry selected; the recharge button then re-reads
     * the amount from edtMoney.
     */
    private boolean customAmount = false;
    private RechargeAdapter rechargeAdapter;
    /**
     * "2" selects Alipay and "3" WeChat in onViewClicked; the default "2" matches the checkbox
     * backgrounds set in initData.
     */
    private String payType = "2";//支付类型
    private RechargeBean selectedBean; //选择的充值产品
    /**
     * Normalized amount text with "元" removed, sent as totalAmount or money; stays empty until a
     * grid item or the custom entry supplies one.
     */
    private String amount = "";//金额
    /**
     * Created and registered in initData, so startWechatPay only works after initData has run.
     */
    private IWXAPI wxApi;
    /**
     * Built lazily once in initData and reused by tvUserNote clicks.
     */
    private UserNoteDialog userNoteDialog;

    /**
     * Fetches the balance and shows it formatted. Every callback branch calls hideLoading, so the
     * indicator clears on success, on network failure and on a server error reply.
     */
    public void tryLoadData() {
        HttpLoader.getInstance(context).get(UrlBuilder.buildUrl("appBalanceApi/getAppBalance"), new ChildResponseCallback<LzyResponse<BalanceBean>>(context) {
            @Override
            public void onSucess(LzyResponse<BalanceBean> response) {
                LogUtil.error(response.data.toString());
                tvBalance.setText("" + UrlBuilder.formatMoney(""+response.data.getBalance()));
                hideLoading();
            }

            @Override
            public void onFilure(String e) {
                ToastUtil.showLong(context, e);
                hideLoading();
            }

            @Override
            public void onError(LzyResponse<BalanceBean> response) {
                ToastUtil.showLong(context, response.msg);
                hideLoading();
            }
        });
    }

    /**
     * Bound to the Looper of the thread that creates the fragment, so the result that startAlipay
     * posts from its worker thread is handled here, where toasts and navigation can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 100 is the only code handled; it is the code startAlipay sets on its result
                // message.
                case 100:
                    // msg.obj is the result map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showLong(activity, "支付成功");
                        onPaid();
                    } else {
                        // resultStatus 为非"9000"则按支付失败处理
                        ToastUtil.showLong(activity, "支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * 支付宝或微信支付成功后回到账户余额
     */
    public void onPaid() {
        FragmentNavigator.getInstance().resetTags();
        FragmentNavigator.getInstance().showScreen(activity, "MyShallowFragment");
    }

    /**
     * 支付宝支付
     */
    public void startAlipay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread; passing
        // true asks the SDK to show its own loading UI while it works.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // A fresh Message carries the result map, with code 100 so that payHandler's case
                // picks it up.
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void startWechatPay(WechatBean wechatBean) {
        // Copies the server's prepay fields unchanged into a PayReq and sends it through wxApi.
        // The sign covers these values, so none may be altered on the way.
        com.tencent.mm.opensdk.modelpay.PayReq payReq = new com.tencent.mm.opensdk.modelpay.PayReq();
        payReq.appId = wechatBean.getAppid();
        payReq.partnerId = wechatBean.getPartnerid();
        payReq.prepayId = wechatBean.getPrepayid();
        payReq.packageValue = wechatBean.getPackageX();
        payReq.nonceStr = wechatBean.getNoncestr();
        payReq.timeStamp = wechatBean.getTimestamp();
        payReq.sign = wechatBean.getSign();
        wxApi.sendReq(payReq);
    }

    //请求支付宝下单
    public void requestAlipayOrder() {
        // userId comes from AppConfig.loginBean, so a user must be logged in. A JSONException is
        // only printed, and the request still posts whatever was built.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AppConfig.loginBean.getUserid());
            jsonObject.put("body","1");
            jsonObject.put("subject", "账户充值");
            jsonObject.put("totalAmount", amount);
            jsonObject.put("orderChannel","1");
            jsonObject.put("payChannel","2");
            jsonObject.put("orderType", 2);
            jsonObject.put("cardNum","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success, data.getData() is the order string passed to startAlipay. Only onSucess and
        // onFilure are overridden here.
        HttpLoader.getInstance(context).post("http://api.example:82/pay/alipay/order", jsonObject.toString(), new ChildResponseCallback<LzyResponse<ZhiBaoBean>>(context) {
            @Override
            public void onSucess(LzyResponse<ZhiBaoBean> response) {
                LogUtil.error(response.data.toString());
                startAlipay(response.data.getData());
            }

            @Override
            public void onFilure(String e) {
                ToastUtil.showLong(context, e);
            }
        });
    }

    //请求微信下单
    public void requestWechatOrder() {
        // The WeChat order uses different key names (userid, money, ordertype) from the Alipay
        // body, with the same amount value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", AppConfig.loginBean.getUserid());
            jsonObject.put("money", amount);
            jsonObject.put("ordertype", 2);
            jsonObject.put("devicename", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLoader.getInstance(context).post("http://api.example:82/payApi/wxpayreq", jsonObject.toString(), new ChildResponseCallback<LzyResponse<WechatBean>>(context) {
            @Override
            public void onSucess(LzyResponse<WechatBean> response) {
                LogUtil.error(response.data.toString());
                startWechatPay(response.data);
                // Stored in shared AppConfig state, and set only after sendReq has been called.
                AppConfig.wechatPayType = "2";
            }

            @Override
            public void onFilure(String e) {
                ToastUtil.showLong(context, e);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_recharge;
    }

    @Override
    protected void initData() {
        // Announces this fragment's name to EventBus subscribers each time initData runs.
        EventBus.getDefault().post(new MessageEvent("AccountRechargeFragment"));
        wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId, true);
        wxApi.registerApp(AppConfig.wxAppId);
        rechargeAdapter = new RechargeAdapter((Activity) context, false);
        gridView.setAdapter(rechargeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the amount from the tapped bean. For example "50元" has "元" stripped and
                // then goes through normalizeAmount("50").
                selectedBean = (RechargeBean) parent.getAdapter().getItem(position);
                rechargeAdapter.selectItem(position);
                amount = selectedBean.getAmount();
                amount = UrlBuilder.normalizeAmount(amount.replace("元", ""));
            }
        });
        // Runs after setAdapter, so the grid is adjusted with its adapter attached.
        UrlBuilder.adjustGridView(gridView);
        rechargeAdapter.notifyDataSetChanged();
        rechargeAdapter.setListener(new RechargeAdapter.OnSelectListener() {
            @Override
            public void onOtherSelected(boolean selected) {
                // The amount read here is only the box's content at the moment of switching; the
                // recharge button reads it again before ordering.
                customAmount = selected;
                if (selected) {//自定义金额输入框，显示
                    llInput.setVisibility(View.VISIBLE);
                    amount = edtMoney.getText().toString();
                    amount = UrlBuilder.normalizeAmount(amount.replace("元", ""));
                } else {
                    llInput.setVisibility(View.GONE);
                }
            }
        });
        // The initial backgrounds show Alipay selected, matching the default payType.
        cbZhifubao.setBackgroundResource(R.drawable.xuanzhong);
        cbWeixin.setBackgroundResource(R.drawable.weixuan);

        if (userNoteDialog == null)
            userNoteDialog = new UserNoteDialog(activity);

        // The key defaults to "0" when it is absent and is set to "1" before the dialog opens, so
        // the note pops up on the first visit only.
        if ("0".equals(helper.getString(AppConfig.rechargeNoteKey, "0"))) {
            helper.putString(AppConfig.rechargeNoteKey, "1");
            userNoteDialog.show();
            userNoteDialog.setContent(activity.getResources().getString(R.string.recharge_user_note_content));

        }

        tryLoadData();
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the balance whenever the fragment becomes visible again, for example after a
        // payment.
        if (!hidden) {//显示账户余额
            tryLoadData();
        }
    }

    /**
     * A row and its checkbox share a case, so tapping either selects that method. The xuanzhong
     * and weixuan backgrounds swap to show the choice.
     */
    @OnClick({R.id.llWeixin, R.id.cbWeixin, R.id.llZhifubao, R.id.cbZhifubao, R.id.btnRecharge, R.id.tvUserNote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llWeixin:
            case R.id.cbWeixin:
                cbZhifubao.setBackgroundResource(R.drawable.weixuan);
                cbWeixin.setBackgroundResource(R.drawable.xuanzhong);
                payType = "3";
                break;
            case R.id.llZhifubao:
            case R.id.cbZhifubao:
                cbZhifubao.setBackgroundResource(R.drawable.xuanzhong);
                cbWeixin.setBackgroundResource(R.drawable.weixuan);
                payType = "2";
                break;
            case R.id.btnRecharge://充值
                try {
                    // Reading the box here counts any edits made after "other" was selected.
                    if (customAmount) {//自定义金额以输入框当前内容为准
                        amount = UrlBuilder.normalizeAmount(edtMoney.getText().toString().replace("元", ""));
                    }
                    // The amount must pass isValidAmount and must not be "" or "0". A payType
                    // other than "2" or "3" sends nothing. Any exception in this branch is printed
                    // and no toast is shown.
                    if (UrlBuilder.isValidAmount(UrlBuilder.parseAmount(amount)) && !"".equals(amount) && !"0".equals(amount)) {
                        if ("2".equals(payType)) {//支付宝下单
                            requestAlipayOrder();
                        } else if ("3".equals(payType)) {//微信下单
                            requestWechatOrder();
                        }
                    } else {
                        ToastUtil.showLong(context, "请输入10-200的10的整数倍");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Shows the note on demand and leaves the stored first-visit flag unchanged.
            case R.id.tvUserNote:
                userNoteDialog.show();
                userNoteDialog.setContent(activity.getResources().getString(R.string.recharge_user_note_content));
                break;
        }
    }
}
