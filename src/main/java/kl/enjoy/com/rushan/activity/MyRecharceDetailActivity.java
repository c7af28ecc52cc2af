/*
 * Shows one recharge order passed in through the intent, and lets the user pay for it again or
 * cancel it. Each onStart reads the serialized row from the "MyRecharceDetail" extra, and
 * showOrder fills the status, amount, card, time, remark and pay-type views from it. The pay
 * button picks WeChat or Alipay by the order's pay channel. Both first fetch fresh payment
 * parameters from the server using the order number. Alipay then runs its blocking SDK call on a
 * worker thread and posts the result map back to payHandler, while WeChat hands a PayReq to wxApi.
 * Cancelling calls the server and closes the screen on success.
 */
package kl.enjoy.com.rushan.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alipay.sdk.app.PayTask;

import java.text.DecimalFormat;
import java.util.Map;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.MyRechargeBean;
import kl.enjoy.com.rushan.bean.PayResult;
import kl.enjoy.com.rushan.bean.WechatBean;
import kl.enjoy.com.rushan.bean.ZhiBaoBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

/**
 * Desc:我的充值详情页
 */
public class MyRecharceDetailActivity extends BaseActivity implements TopNavigationBar.ReturnClickListener {
    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView  mTvOrderStatus;
    @BindView(R.id.tv_recharge_money)
    TextView  mTvRechargeMoney;
    @BindView(R.id.tv_bus_card_num)
    TextView  mTvBusCardNum;
    @BindView(R.id.tv_order_num)
    TextView  mTvOrderNum;
    @BindView(R.id.tv_pay_type)
    TextView  mTvPayType;

    @BindView(R.id.tv_place_order_time)
    TextView mTvPlaceOrderTime;
    @BindView(R.id.btn_start_pay)
    Button   mBtnStartPay;
    @BindView(R.id.tv_cancel_pay)
    TextView mTvCancelPay;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_btn_group)
    RelativeLayout mRlBtnGroup;
    @BindView(R.id.tv_time_remind)
    TextView       mTvTimeRemind;
    @BindView(R.id.tv_trade_explain)
    TextView mTvTradeExplain;
    @BindView(R.id.rl_layout_trade_explain)
    RelativeLayout mRlLayoutTradeExplain;
    @BindView(R.id.rl_layout_bus_card_num)
    RelativeLayout mRlLayoutBusCardNum;
    @BindView(R.id.tv_card_num)
    TextView       mTvCardNum;
    @BindView(R.id.rl_layout_card_num)
    RelativeLayout mRlLayoutcardNum;


    /**
     * Order being shown. It is set in onStart and read by every server call for its order number,
     * and by the pay button for its channel.
     */
    private MyRechargeBean.RowsBean rechargeBean;
    /**
     * WeChat SDK handle, created and registered in initView; payByWechat relies on it being set
     * first.
     */
    private IWXAPI                       wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharce_detail;
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so the toast and finish run
     * there even though payByAlipay calls the SDK on a worker thread. Only what == 100, the code
     * payByAlipay sends, is handled. Success closes the screen; any other status leaves it open so
     * the user can retry.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showLong(activity, "支付成功");
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表支付失败
                        ToastUtil.showLong(activity, "支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * orderInfo is the order string returned by the Alipay repay request. payV2 blocks until the
     * Alipay flow ends, so it runs in a new thread and its result travels back only through
     * payHandler.
     */
    public void payByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask             alipay    = new PayTask(activity);
                Map<String, String> result    = alipay.payV2(orderInfo, true);
                Message             msg       = new Message();
                msg.what = 100;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        //在子线程中调用支付
        payThread.start();
    }

    /**
     * Copies the server-signed fields one to one into a WeChat PayReq and sends it; nothing here
     * waits for or reads the outcome of sendReq.
     */
    public void payByWechat(WechatBean wechatBean) {
        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();

        request.appId = wechatBean.getAppid(); //appid

        request.partnerId = wechatBean.getPartnerid();

        request.prepayId = wechatBean.getPrepayid();   //prepay_id 预支付交易会话ID.

        request.packageValue = wechatBean.getPackageX();

        request.nonceStr = wechatBean.getNoncestr();

        request.timeStamp = wechatBean.getTimestamp();

        request.sign = wechatBean.getSign();

        wxApi.sendReq(request);
    }

    @Override
    public void onReturnClicked() {
        finish();
    }

    @Override
    public void initView() {
        // The third argument turns on signature checking in the WeChat SDK.
        wxApi = WXAPIFactory.createWXAPI(activity, Constants.AppConfig.wxAppId, true);

        wxApi.registerApp(Constants.AppConfig.wxAppId);

        mTopNavigationBar.setTvTitle(getString(R.string.order_details));
        mTopNavigationBar.setTvReturnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on every onStart, so the views are refilled from the same extra each time the
        // screen comes back to the foreground. A missing extra gives null and leaves the layout as
        // inflated.
        rechargeBean = (MyRechargeBean.RowsBean) getIntent().getSerializableExtra("MyRecharceDetail");
        if (rechargeBean != null) {
            showOrder(rechargeBean);
        }
    }
    /**
     * Maps the server status code to the header icon, text and colour, and to which rows and
     * buttons show. Status 1 is the only one that makes the pay/cancel button group and the time
     * reminder visible. Status 5 only hides the bus card row, 6 reveals the card number row and 7
     * shows the bus card row. Unlisted codes change nothing, so those views keep their layout
     * defaults.
     */
    private void showOrderStatus(int orderStatus) {
        switch (orderStatus) {
            case 1:
                mTvTimeRemind.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText(getString(R.string.pay_wait));
                mTvOrderStatus.setTextColor(getResources().getColor(R.color.text_no_pay));
                mIvOrderStatus.setImageResource(R.drawable.daizhifu);
                mRlLayoutBusCardNum.setVisibility(View.GONE);
                mRlBtnGroup.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTvTimeRemind.setVisibility(View.GONE);
                mTvOrderStatus.setText(R.string.recharge_succeed);
                mTvOrderStatus.setTextColor(getResources().getColor(R.color.text_chong_bg));
                mIvOrderStatus.setImageResource(R.drawable.zhifuchenggong);
                mRlLayoutBusCardNum.setVisibility(View.GONE);
                mRlBtnGroup.setVisibility(View.GONE);
                break;
            case 5:
                mRlLayoutBusCardNum.setVisibility(View.GONE);
                break;
            case 6:

                mTvTimeRemind.setVisibility(View.GONE);
                mTvOrderStatus.setText(getString(R.string.wait_for_transfer));
                mTvOrderStatus.setTextColor(getResources().getColor(R.color.text_no_pay));
                mIvOrderStatus.setImageResource(R.drawable.daiquancun);
                mRlLayoutcardNum.setVisibility(View.VISIBLE);
                mRlLayoutBusCardNum.setVisibility(View.GONE);
                mRlBtnGroup.setVisibility(View.GONE);
                break;
            case 7:
                mTvTimeRemind.setVisibility(View.GONE);
                mTvOrderStatus.setText(getString(R.string.transfer_succeed));
                mTvOrderStatus.setTextColor(getResources().getColor(R.color.text_chong_bg));
                mIvOrderStatus.setImageResource(R.drawable.zhifuchenggong);
                mRlLayoutBusCardNum.setVisibility(View.VISIBLE);

            default:
                break;
        }
    }

    /**
     * Formats with two fixed decimals and at least one integer digit: 12.5 becomes "12.50" and 3
     * becomes "3.00". Zero, negative amounts and NaN all fail the > 0 test and show "0.00".
     */
    private void showOrderAmount(TextView textView, MyRechargeBean.RowsBean orderDetailBean) {
        double orderAmount = orderDetailBean.getOrderAmount();
        if (orderAmount > 0.00) {
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            String        format        = decimalFormat.format(orderAmount);
            textView.setText(format);
        } else {
            textView.setText("0.00");
        }

    }
    /**
     * Both the card number row and the bus card row get getCardnum; showOrderStatus decides which
     * of the two rows is visible.
     */
    private void showOrder(MyRechargeBean.RowsBean rowsBean) {
        int orderStatus = rowsBean.getOrderStatus();
        showOrderStatus(orderStatus);
        //交易金额
        showOrderAmount(mTvRechargeMoney, rowsBean);

        mTvOrderNum.setText(rowsBean.getOrderNo());

        mTvPlaceOrderTime.setText(rowsBean.getCreateTime());
        mTvTradeExplain.setText(rowsBean.getOrderRemark());
        mTvCardNum.setText(rowsBean.getCardnum());
        //支付类型
        showPayType(mTvPayType, rowsBean);
        rowsBean.getBusId();
        mTvBusCardNum.setText(rowsBean.getCardnum());

    }

    /**
     * Channel 1 shows the WeChat string, 2 the Alipay string and 3 the cl_pay string. Any other
     * value leaves the field blank.
     */
    private void showPayType(TextView textView, MyRechargeBean.RowsBean rowsBean) {
        int    payType     = rowsBean.getPayChannel();
        String payTypeName = "";

        switch (payType) {
            case 1:
                payTypeName = getString(R.string.wx_pay);
                break;
            case 2:
                payTypeName = getString(R.string.al_pay);

                break;
            case 3:
                payTypeName = getString(R.string.cl_pay);

                break;
        }

        textView.setText(payTypeName);
    }

    /**
     * 支付宝再次支付接口
     * orderNo
     */
    private void repayByAlipay() {
        // Asks the server to re-sign the existing order by its number, then feeds the returned
        // order string to payByAlipay. The progress bar is shown here and hidden in each of the
        // three callbacks, so every exit path clears it.
        mProgressBar.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://service.example:82/pay/alipay/repay")
                .append("?orderNo=")
                .append(rechargeBean.getOrderNo());
        String url = stringBuilder.toString();
        HttpLoader.getInstance(activity).get(url, new ChildResponseCallback<LzyResponse<ZhiBaoBean>>(activity) {
            @Override
            public void onSucess(LzyResponse<ZhiBaoBean> response) {
                ZhiBaoBean data      = response.data;
                // data.getData() is the order string for the Alipay SDK. The bar is hidden right
                // away, even though the payment itself goes on in the worker thread.
                payByAlipay(data.getData());
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(LzyResponse<ZhiBaoBean> response) {
                mProgressBar.setVisibility(View.GONE);
                showToast(getString(R.string.pay_fail));
            }

            @Override
            public void onFilure(String message) {
                mProgressBar.setVisibility(View.GONE);
                showToast(getString(R.string.service_error));
            }
        });

    }

    /**
     * 微信支付接口
     * orderNo
     */
    private void repayByWechat() {
        // Does nothing without a loaded order. The server returns a fresh set of WeChat payment
        // parameters for the same order number, and the request marks its device as android.
        if (rechargeBean != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http://service.example:82/payApi/wxpayupdateorder")
                    .append("?orderno=")
                    .append(rechargeBean.getOrderNo())
                    .append("&devicename=android");
            String url = stringBuilder.toString();
            HttpLoader.getInstance(activity).get(url, new ChildResponseCallback<LzyResponse<WechatBean>>(activity) {
                @Override
                public void onSucess(LzyResponse<WechatBean> response) {
                    WechatBean wechatBean = response.data;
                    payByWechat(wechatBean);
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(LzyResponse<WechatBean> response) {
                    showToast(getString(R.string.request_fail));
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFilure(String message) {
                    showToast(getString(R.string.service_error));
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }


    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Only a successful response closes the screen; error and failure keep it open with a
        // toast so the user can try again.
        if (rechargeBean != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http://service.example:82/payApi/wxpayupdateorderstatus")
                    .append("?orderno=")
                    .append(rechargeBean.getOrderNo());
            String url = stringBuilder.toString();
            HttpLoader.getInstance(activity).get(url, new ChildResponseCallback<LzyResponse<Object>>(activity) {
                @Override
                public void onSucess(LzyResponse<Object> response) {

                    mProgressBar.setVisibility(View.GONE);
                    finish();
                }

                @Override
                public void onError(LzyResponse<Object> response) {
                    mProgressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.order_cancel_fail));
                }

                @Override
                public void onFilure(String message) {
                    mProgressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.service_error));
                }
            });
        }


    }

    /**
     * The binding class routes clicks on both views here, and the view id tells them apart.
     */
    @OnClick({R.id.tv_cancel_pay, R.id.btn_start_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_pay:
                cancelOrder();
                break;
            case R.id.btn_start_pay:
                // Only channels 1 and 2 can be paid again; any other channel ignores the tap.
                switch (rechargeBean.getPayChannel()) {
                    case 1:
                        // Written to the shared static config before the request is sent, so it is
                        // already set when the WeChat flow starts.
                        Constants.AppConfig.wxPayOrigin = "3";
                        repayByWechat();
                        break;
                    case 2:
                        repayByAlipay();
                        break;

                }
                break;
        }
    }
}
