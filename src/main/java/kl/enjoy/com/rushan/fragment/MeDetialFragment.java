/*
 * Drives the profile tab. It shows the user's name, avatar, wallet balance and experience-gold
 * total, plus badges for unread messages and promotions, and opens the matching screens when
 * entries are tapped. Every onStart calls updateLoginState with the shared logged-in flag, which
 * either fills the header and starts the balance and gold requests or resets the views to
 * logged-out defaults. The two badge requests run after that. Most screens open through
 * ServiceActivity by fragment class name, and most entries that need an account send a logged-out
 * user to LoginFragment instead.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusComplainActivity;
import kl.enjoy.com.rushan.activity.ExperienceGoldActivity;
import kl.enjoy.com.rushan.activity.MyRechargeActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.BalanceBean;
import kl.enjoy.com.rushan.bean.ExpGoldListBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.Convert;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MeDetialFragment extends BaseFragment {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvLoginRegister)
    TextView tvLoginRegister;
    @BindView(R.id.llTYJQB)
    LinearLayout llTYJQB;
    @BindView(R.id.tv_ty_price)
    TextView tv_ty_price;
    @BindView(R.id.llWDQB)
    LinearLayout llWDQB;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.llWDYKT)
    LinearLayout llWDYKT;
    @BindView(R.id.llWDDD)
    LinearLayout llWDDD;
    @BindView(R.id.llYHHD)
    LinearLayout llYHHD;
    @BindView(R.id.llXXTX)
    LinearLayout llXXTX;
    @BindView(R.id.llSZ)
    LinearLayout llSZ;
    @BindView(R.id.tv_system)
    TextView mTvSystem;
    @BindView(R.id.tv_promotion)
    TextView mTvPromotion;
    /**
     * Preference store, assigned lazily by ensurePrefs. initData and updateLoginState both call
     * ensurePrefs, so it is set before the badge request in onStart reads it.
     */
    private PrefsHelper prefs;

    /**
     * Phone number read from preferences in updateLoginState; onHiddenChanged uses it as the key
     * for the stored avatar URL.
     */
    private String phone;
    /**
     * Static reference to the last instance whose initData ran.
     */
    public static MeDetialFragment instance;

    public MeDetialFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_detial_fragment;
    }

    @Override
    protected void initData() {
        instance = this;
        ensurePrefs();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible while logged in, the avatar is reloaded from the logo stored under
        // the phone number as key.
        if (!hidden && Constants.AppConfig.loggedIn) {
            String url = "http://app-server.example:81/" + prefs.getString(phone);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).placeholder(R.drawable.touxian).error(R.drawable.touxian).into(ivHead);
            }
        }
    }


    /**
     * Dispatches taps by view ID. Entries needing an account open their screen when logged in and
     * otherwise open LoginFragment. The exception is llWDYKT, which only shows a toast. llDZF,
     * llYHHD, llXXTX and llSZ open with no login check, and tapping the name while logged in does
     * nothing.
     */
    @OnClick({R.id.ivHead, R.id.tvLoginRegister, R.id.llTYJQB, R.id.llWDQB, R.id.llWDYKT, R.id.llDZF, R.id.llWDDD, R.id.llYHHD, R.id.llXXTX, R.id.llTS, R.id.llSZ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivHead:
                if (Constants.AppConfig.loggedIn) {
                    openServicePage("AccountSettingFragment");
                } else {
                    openServicePage("LoginFragment");
                }
                break;
            case R.id.tvLoginRegister:
                if (!Constants.AppConfig.loggedIn) {
                    openServicePage("LoginFragment");
                }
                break;
            case R.id.llWDQB://我的钱包
                if (Constants.AppConfig.loggedIn) {
                    openServicePage("MyWalletFragment");
                } else {
                    openServicePage("LoginFragment");
                }
                break;
            case R.id.llTYJQB:
                if (Constants.AppConfig.loggedIn) {
                    Intent intent = new Intent(activity, ExperienceGoldActivity.class);
                    startActivity(intent);
                } else {
                    openServicePage("LoginFragment");
                }
                break;
            case R.id.llWDYKT://我的有卡通
                if (Constants.AppConfig.loggedIn) {
                    openServicePage("MyCartoonFragment");
                } else {
                    showToast("请先登录");
                }
                break;
            case R.id.llDZF:
                openServicePage("ShareQRcodeFragment");
                break;
            case R.id.llWDDD://我的订单 充值记录
                if (Constants.AppConfig.loggedIn) {
                    startActivity(new Intent(activity, MyRechargeActivity.class));
                } else {
                    openServicePage("LoginFragment");
                }
                break;
            case R.id.llYHHD://优惠活动
                openServicePage("PromotionsFragment");
                break;
            case R.id.llXXTX://系统消息
                openServicePage("MsgWarnFragment");
                break;
            case R.id.llTS:
                if (!Constants.AppConfig.loggedIn) {
                    openServicePage("LoginFragment");
                } else {
                    startActivity(new Intent(context, BusComplainActivity.class));
                }
                break;
            case R.id.llSZ://系统设置
                openServicePage("SetUpFragment");
                break;
        }
    }

    /**
     * Opens ServiceActivity and passes the fragment to host in the CLASSNAME extra. For
     * MyWalletFragment it also sends the text currently shown in tvMoney as money inside a nested
     * bundle. That text is whatever is displayed at the moment, whether or not the balance request
     * has returned.
     */
    public void openServicePage(String className) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("CLASSNAME", className);
        if ("MyWalletFragment".equals(className)) {
            Bundle bundle = new Bundle();
            bundle.putString("money", tvMoney.getText().toString());
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }


    /**
     * Refreshes the header for the given state. When logged in, it shows the nickname, or the
     * phone when no nickname is saved, reloads the avatar, and starts the balance and
     * experience-gold requests. All of that happens only when tvLoginRegister is non-null. When
     * logged out, it resets the name, the avatar and both amounts to their defaults.
     */
    public void updateLoginState(boolean isLogin) {
        ensurePrefs();
        if (isLogin) {
            String username = prefs.getString("nickname");
            phone = prefs.getString("phone");
            LogUtil.error("mPhonNum===" + phone);
            LogUtil.error("tvLoginRegister===" + tvLoginRegister);
            if (null != tvLoginRegister) {
                if (TextUtils.isEmpty(username)) {
                    tvLoginRegister.setText(phone);
                } else {
                    tvLoginRegister.setText(username);
                }
                String url = "http://app-server.example:81/" + prefs.getString(phone);
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.touxian).error(R.drawable.touxian).into(ivHead);
                }
                tryLoadData();
                loadExperienceTotal();
            }
        } else {
            tvLoginRegister.setText("登录/注册");
            ivHead.setImageResource(R.drawable.touxian);
            tvMoney.setText("0.00");
            tv_ty_price.setText("0.00");
        }


    }

    /**
     * Fetches the preference singleton only once; later calls keep the existing reference.
     */
    private void ensurePrefs() {
        if (null == prefs) {
            prefs = PrefsHelper.getInstance();
        }
    }

    /**
     * Fetches the wallet balance and writes it into tvMoney after formatting it with
     * UrlBuilder.formatMoney. A failure shows the message in a long toast and leaves the previous
     * amount in place.
     */
    public void tryLoadData() {
        String url = UrlBuilder.buildUrl("appBalanceApi/getAppBalance");
        HttpLoader.getInstance(context).get(url, new ChildResponseCallback<LzyResponse<BalanceBean>>(context) {
            @Override
            public void onSucess(LzyResponse<BalanceBean> response) {
                LogUtil.error(response.data.toString());
                tvMoney.setText(UrlBuilder.formatMoney(response.data.getBalance() + ""));
            }

            @Override
            public void onFilure(String message) {
                ToastUtil.showLong(context, message);
            }
        });
    }

    public void loadExperienceTotal() {
        // Requests page 1 with 5 rows of status "1" entries, but only the response's totalMoney is
        // displayed, not the rows themselves.
        JSONObject object = new JSONObject();
        try {
            object.put("status", "1");
            object.put("page", "1");
            object.put("rows", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.buildUrl("appExperienceGoldApi/findExperienceList");
        HttpLoader.getInstance(context).get(url, object.toString(), new ChildResponseCallback<LzyResponse<ExpGoldListBean>>(context) {
            @Override
            public void onSucess(LzyResponse<ExpGoldListBean> response) {
                LogUtil.error(response.data.toString());
                tv_ty_price.setText(UrlBuilder.formatMoney(response.data.getTotalMoney() + ""));
            }

            @Override
            public void onFilure(String message) {
                ToastUtil.showLong(context, message);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // updateLoginState runs first and calls ensurePrefs, so prefs is set before
        // refreshPromotionBadge reads the current city.
        updateLoginState(Constants.AppConfig.loggedIn);
        refreshPromotionBadge();//优惠活动
        refreshUnreadBadge();//系统信息
    }

    /**
     * Shows the message badge only for a positive unread count. A failed request is ignored, and
     * the badge keeps whatever visibility it had.
     */
    private void refreshUnreadBadge() {
        String url = UrlBuilder.buildUrl("appMessageApi/notReadCount");
        HttpLoader.getInstance(activity).get(url, new ChildResponseCallback<LzyResponse<Integer>>(activity) {
            @Override
            public void onSucess(LzyResponse<Integer> response) {
                if (response.data > 0) {
                    mTvSystem.setVisibility(View.VISIBLE);
                } else {
                    mTvSystem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFilure(String message) {

            }
        });
    }
    /**
     * Posts the current city, falling back to a fixed default when none is stored. The promotion
     * badge is shown only when the returned count is positive, and failures are ignored.
     */
    private void refreshPromotionBadge() {
        Map map = new HashMap();
        map.put("cityname", prefs.getString("current_city", "深圳"));
        String jsonData = Convert.toJson(map);
        String url = UrlBuilder.buildUrl("appActivityApi/onDeadlineCount");
        HttpLoader.getInstance(activity).post(url, jsonData, new ChildResponseCallback<LzyResponse<Integer>>(activity) {
            @Override
            public void onSucess(LzyResponse<Integer> response) {
                if (response.data > 0) {
                    mTvPromotion.setVisibility(View.VISIBLE);
                } else {
                    mTvPromotion.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFilure(String message) {

            }
        });
    }
}
