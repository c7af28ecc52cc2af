/*
 * Receives WeChat's payment result. The SDK object made in onCreate parses the launching intent,
 * or a later one in onNewIntent, and calls back onResp on this activity. For a payment response,
 * onResp shows a success or failure toast. On success it also hands control back to the screen
 * that started the payment, chosen by the shared wxPayOrigin value. After any response, the
 * activity closes.
 */
package kl.enjoy.com.rushan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kl.enjoy.com.rushan.activity.MyRecharceDetailActivity;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.fragment.AccountRechargeFragment;
import kl.enjoy.com.rushan.fragment.RechargeLisFragment;
import kl.enjoy.com.rushan.util.AppManager;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;

/**
 * 微信支付结果页：微信支付结束后由微信打开，按 wxPayOrigin 继续下单页面的下一步：
 * 1 一卡通充值，2 账户充值，3 订单详情再次支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the same app id that was used to start the payment. handleIntent dispatches to
        // onReq or onResp on this object.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.AppConfig.wxAppId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the newest intent when the activity is reopened while
        // still alive.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response of another type skips both toasts and only reaches finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showLong(this, "支付成功");
                FragmentNavigator navigator = FragmentNavigator.getInstance();
                // An unset or unknown origin only shows the toast. For origins 1 and 2, the
                // navigator must still hold the fragment for the cast and the onPaid call.
                if ("1".equals(Constants.AppConfig.wxPayOrigin)) {
                    ((RechargeLisFragment) navigator.getFragment(FragmentNavigator.RECHANGE_LIST_FRAGMENT)).onPaid();
                } else if ("2".equals(Constants.AppConfig.wxPayOrigin)) {
                    ((AccountRechargeFragment) navigator.getFragment(FragmentNavigator.ACCOUNT_RECHANGE_FRAGMENT)).onPaid();
                } else if ("3".equals(Constants.AppConfig.wxPayOrigin)) {
                    AppManager.getInstance().finishActivity(MyRecharceDetailActivity.class);
                }
            } else {
                ToastUtil.showLong(this, "支付失败");
            }
        }
        // Reached for every response. The activity sets no layout of its own, so the user returns
        // to the page below.
        finish();
    }
}
