/*
 * Hosts one fragment screen at a time and restyles a shared top bar to match it. initView shows
 * the fragment named by the "CLASSNAME" extra through FragmentNavigator, then calls onMessageEvent
 * directly with that name. Later MessageEvents from EventBus, delivered only between onStart and
 * onStop, switch the bar's title, colours, visibility and container offset. Each event also stores
 * the name in currentPage. Back presses and the bar's right button are forwarded to the fragment
 * registered under currentPage, so that name must match what FragmentNavigator uses. onNewIntent
 * replaces the intent and reruns initView to switch screens inside the same activity.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.MessageEvent;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.WaitingDialogManager;
import kl.enjoy.com.rushan.widget.TopBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceActivity extends BaseActivity {
    @BindView(R.id.topbar) public TopBarView topbar;

    /**
     * Key used to look up the active fragment in FragmentNavigator. Until the first MessageEvent
     * replaces it, a back press looks up this value and finishes the activity if nothing is
     * registered under it.
     */
    private String currentPage = "finish";

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncation. For
     * example, 70 dp at density 2.75 gives 192.5 + 0.5 = 193 px.
     */
    public int dpToPx(float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** 显示TopBar */
    public void applyTopBarLayout(TopBarView topBar) {
        // Shrinks the fragment container by a 70 dp top margin so content starts below the visible
        // bar. It is used as the default layout for every page event.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, dpToPx(70), 0, 0);
        this.findViewById(R.id.fragment_container).setLayoutParams(params);
        // getRootView returns the root of the whole view hierarchy, so this colours the window's
        // root view, which shows behind the bar, not only the bar itself.
        topBar.getRootView().setBackgroundResource(R.color.navigation_bg);
    }

    /** 隐藏TopBar */
    public void resetTopBarLayout(final TopBarView topBar) {
        // Lets the fragment container start at the very top, so the page draws under the bar or
        // fills the screen when the bar is hidden.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        this.findViewById(R.id.fragment_container).setLayoutParams(params);
        // The margin change applies at once, while the root background turns transparent 120 ms
        // later through a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                topBar.getRootView().setBackgroundResource(R.color.transparent);
            }
        }, 120);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    /**
     * Reads the target screen from the intent: the "CLASSNAME" extra names the fragment, and the
     * optional "bundle" extra chooses between showScreenWithArgs and showScreen.
     */
    @Override public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            String fragment = intent.getStringExtra("CLASSNAME");
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                FragmentNavigator.getInstance().showScreenWithArgs(this, fragment, bundle);
            } else {
                FragmentNavigator.getInstance().showScreen(this, fragment);
            }
            // Called directly instead of posted, so currentPage and the bar style are set for the
            // first screen even though EventBus registration only happens later, in onStart.
            onMessageEvent(new MessageEvent(fragment));
        }
        // Rerun on every onNewIntent, so the back arrow, the 16 sp title size and the click
        // listener are reapplied each time the screen changes this way.
        topbar.getBackView().setVisibility(View.VISIBLE);
        topbar.getTitleView().setTextSize(16);
        topbar.setClickListener(new TopBarView.TopBarListener() {
            @Override public void onBackClick() {
                LogUtil.error("tag==1=="+currentPage);
                onBackPressed();
            }
            @Override public void onRightClick() {
                // The right-hand button has no behaviour of its own. Each page decides what it
                // does in its handleRightClick, for example the save text or the share icon set
                // below.
                FragmentNavigator.getInstance().getFragment(currentPage).handleRightClick();
            }
        });
    }

    /**
     * Both the system back key and the bar's back arrow end here. The current fragment's
     * handleBack decides whether to pop or close, and the activity finishes only when no fragment
     * is registered under currentPage.
     */
    @Override public void onBackPressed() {
        if(FragmentNavigator.getInstance().getFragment(currentPage)!=null){
            FragmentNavigator.getInstance().getFragment(currentPage).handleBack();
        }else
            activity.finish();
    }

    @Override protected void onDestroy() {
        // Clears the shared navigator, reached through getInstance, before teardown. Fragment
        // lookups by page name go through that same instance.
        FragmentNavigator.getInstance().clearAll();
        super.onDestroy();
    }

    /**
     * Requires API 21 because ImageView.setImageTintList, used to tint the back arrow, only exists
     * from Lollipop on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Updated before any styling so back and right-click routing follow the newest page, even
        // one with no branch below.
        currentPage = messageEvent.message;
        LogUtil.error("tag==2=="+currentPage);
        // Resets to the default style on every event: container pushed below the bar, bar visible,
        // right view emptied (background 0 removes any drawable), blue background, and white title
        // and back tint. Branches below only override what differs; the title text is not reset
        // here.
        applyTopBarLayout(topbar);
        topbar.setVisibility(View.VISIBLE);
        topbar.getRightView().setText("");
        topbar.getRightView().setBackgroundResource(0);
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.cp_theme_blue));
        topbar.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.text_white));
        topbar.getBackView().setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_white)));
        // Exact, case-sensitive match on the page name. A name with no branch keeps the default
        // style and whatever title the previous page left.
        if (messageEvent.message.equals("QRcodeFragment")) {
            // The title is set only when pwdStateC is "3". Otherwise the QR page shows the
            // previous page's title.
            if("3".equals(Constants.appConfig.pwdStateC))
                topbar.getTitleView().setText("服务条款");

        } else if (messageEvent.message.equals("QRcodeResultFragment")) {
            topbar.getTitleView().setText("交易详情");
        } else if (messageEvent.message.equals("TransactionFragment")) {
            // pageStep 1 is a one-shot flag. The first TransactionFragment event after it is set
            // shows the record title and resets pageStep to 0, so a later event for the same page
            // shows the detail title.
            if (Constants.appConfig.pageStep == 1) {
                Constants.appConfig.pageStep = 0;
                topbar.getTitleView().setText("交易记录");
            } else {
                topbar.getTitleView().setText("交易明细");
            }
        } else if (messageEvent.message.equals("TransactionDeatilFragment")) {
            topbar.getTitleView().setText("订单详情");
        } else if (messageEvent.message.equals("BalanceQueryDetailFragment")) {   //一卡通余额查询Fragment
            // This page overrides the default in three ways: a white bar, dark title and back
            // tint, and a full-height container whose root background turns transparent after 120
            // ms.
            topbar.getTitleView().setText("一卡通余额");
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.text_white));
            topbar.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.tv_222));
            topbar.getBackView().setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.tv_222)));
            resetTopBarLayout(topbar);

        } else if (messageEvent.message.equals("RechargeFragment")) {
            topbar.getTitleView().setText("一卡通充值");
        } else if (messageEvent.message.equals("RechargeNfcFragment")) {
            topbar.getTitleView().setText("一卡通充值");
        } else if (messageEvent.message.equals("RechargeLisFragment")) {
            topbar.getTitleView().setText("一卡通充值");

        } else if (messageEvent.message.equals("RechargeDeatilFragment")) {
            topbar.getTitleView().setText("支付订单");
        } else if (messageEvent.message.equals("ShareQRcodeFragment")) {
            topbar.getTitleView().setText("代支付");
        } else if (messageEvent.message.equals("ShareQRcodeDetailFragment")) {
            topbar.getTitleView().setText("代支付");
            // The share icon is set as the right view's background; tapping it reaches the
            // fragment through handleRightClick.
            topbar.getRightView().setBackgroundResource(R.drawable.fenxiang);
        } else if (messageEvent.message.equals("AccountRechargeFragment")) {
            topbar.getTitleView().setText("账户充值");
        } else if (messageEvent.message.equals("SetUpFragment")) {
            topbar.getTitleView().setText("设置");
        } else if (messageEvent.message.equals("ShareFragment")) {
            topbar.getTitleView().setText("分享乳山出行");
        } else if (messageEvent.message.equals("AboutFragment")) {
            topbar.getTitleView().setText("关于我们");
        } else if (messageEvent.message.equals("MyShallowFragment")) {
            topbar.getTitleView().setText("我的钱包");
            resetTopBarLayout(topbar);
        } else if (messageEvent.message.equals("MyWalletFragment")) {
            // Hidden-bar pages combine GONE with resetTopBarLayout, so the fragment fills the
            // screen with no empty 70 dp band at the top.
            topbar.setVisibility(View.GONE);
            resetTopBarLayout(topbar);
        } else if (messageEvent.message.equals("MyCartoonFragment")) {
            topbar.getTitleView().setText("我的一卡通");
            resetTopBarLayout(topbar);
        } else if (messageEvent.message.equals("MyCartoonListFragment")) {
            resetTopBarLayout(topbar);
            topbar.setVisibility(View.GONE);
        } else if (messageEvent.message.equals("MyOrderFragment")) {
            topbar.setVisibility(View.GONE);
            resetTopBarLayout(topbar);

        } else if (messageEvent.message.equals("MsgWarnFragment")) {
            topbar.getTitleView().setText("系统公告");
        } else if (messageEvent.message.equals("PromotionsFragment")) {
            topbar.getTitleView().setText("优惠活动");
        } else if (messageEvent.message.equals("RegisterFragment")) {
            topbar.getTitleView().setText("注册");
        } else if (messageEvent.message.equals("AccountSettingFragment")) {
            topbar.getTitleView().setText("账号设置");
        } else if (messageEvent.message.equals("ChangeNicknameFragment")) {
            topbar.getTitleView().setText("账号设置");
            // The text set here is cleared by the defaults on the next event, so it appears only
            // on this page.
            topbar.getRightView().setText("保存");
        } else if (messageEvent.message.equals("LoginPwdSettingFragment")) {
            topbar.getTitleView().setText("账号安全");
        } else if (messageEvent.message.equals("AccountPwdFragment")) {
            topbar.getTitleView().setText("账号密码");
        } else if (messageEvent.message.equals("OldPwdFragment")) {
            topbar.getTitleView().setText("密码验证");
        } else if (messageEvent.message.equals("NewPwdFragment")) {
            topbar.getTitleView().setText("重新设置密码");
        } else if (messageEvent.message.equals("ResetPwdFragment")) {
            topbar.getTitleView().setText("重新设置密码");
        } else if (messageEvent.message.equals("PhonePwdFragment")) {
            topbar.getTitleView().setText("填写验证码");
        } else if (messageEvent.message.equals("PayPwdFragment")) {
            topbar.getTitleView().setText("支付密码");
        } else if (messageEvent.message.equals("PayPwdSettingFragment")) {
            topbar.getTitleView().setText("支付密码");
        } else if (messageEvent.message.equals("GoldFragment")) {
            resetTopBarLayout(topbar);
            topbar.setVisibility(View.GONE);
        }else if (messageEvent.message.equals("ImmunityMoneyFragment")) {
            topbar.getTitleView().setText("免密设置");

        }else if (messageEvent.message.equals("BindCartoonFragment")) {
            topbar.getTitleView().setText("绑定一卡通");
        } else if (messageEvent.message.equals("LoginFragment")) {
            topbar.setVisibility(View.GONE);
            resetTopBarLayout(topbar);
        } else if (messageEvent.message.equals("ChangePayPwdFragment")) {
            // payPwdFlow "6" switches the title to payment-password verification; any other value
            // shows the change title.
            if("6".equals(Constants.appConfig.payPwdFlow))
                topbar.getTitleView().setText("验证支付密码");
            else
                topbar.getTitleView().setText("修改支付密码");

        } else if (messageEvent.message.equals("QueryCardNoFragment")) {
            topbar.getTitleView().setText("一卡通余额查询");
            resetTopBarLayout(topbar);
        } else if (messageEvent.message.equals("RechangeCardDetailFragment")) {
            topbar.getTitleView().setText("支付详情");
            topbar.getRightView().setBackgroundResource(R.drawable.fenxiang);
        } else if (messageEvent.message.equals("FeedbackFragment")) {
            topbar.getTitleView().setText("意见反馈");
        } else if (messageEvent.message.equals("CommonProblemFragment")) {
            topbar.getTitleView().setText("常见问题");
        } else if (messageEvent.message.equals("OperatGuideFragment")) {
            topbar.getTitleView().setText("使用指南");
        } else if (messageEvent.message.equals("SweepCarFragment")) {
            topbar.getTitleView().setText("扫码乘车");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent would otherwise keep returning the intent that first started the activity, and
        // initView would reopen the old screen.
        setIntent(intent);
        initView();
    }

    @Override
    protected void onStart() {
        // Registration is tied to the started state: events are delivered only between onStart and
        // onStop, which pair register and unregister symmetrically.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // Closes any shared waiting dialog when the activity leaves the foreground, so it is not
        // left showing over another screen.
        WaitingDialogManager.getInstance().dismiss();
        super.onStop();
    }
}
