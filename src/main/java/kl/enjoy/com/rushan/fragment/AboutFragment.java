/*
 * About screen that shows the app version and turns taps on its rows into outgoing intents.
 * initData fills the version label. onViewClicked switches on the tapped view's id to open the
 * official site or the microblog page in a browser, open the dialer with the service number, or
 * start WebViewActivity with the terms page. The QQ, WeChat and latest-version rows are bound but
 * do nothing when tapped.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.WebViewActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;

    @BindView(R.id.llGFWZ)
    LinearLayout llGFWZ;
    @BindView(R.id.llKFDH)
    LinearLayout llKFDH;
    @BindView(R.id.llKFQQ)
    LinearLayout llKFQQ;
    @BindView(R.id.llWXFWH)
    LinearLayout llWXFWH;
    @BindView(R.id.llXLWB)
    LinearLayout llXLWB;
    @BindView(R.id.llZXBB)
    LinearLayout llZXBB;
    /**
     * The layout id textView9 is bound to this field under the name tvVersion.
     */
    @BindView(R.id.textView9)
    TextView tvVersion;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initData() {
        // Prefixes the version name with "V"; for example, a version name of 1.2.0 is shown as
        // "V1.2.0".
        tvVersion.setText("V" + UrlBuilder.getVersionName(activity));
    }


    /**
     * The listeners that call this method are installed by AboutFragment_ViewBinding, which wraps
     * them in a debouncing listener.
     */
    @OnClick({R.id.llGFWZ, R.id.llKFDH, R.id.llKFQQ, R.id.llWXFWH, R.id.llXLWB, R.id.llZXBB,R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llGFWZ:    // 官网
                Uri uri = Uri.parse("http://www.transit-home.example");
                Intent  intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.llKFDH:    //客服电话
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-5550100"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            // These three rows are bound, but tapping them does nothing.
            case R.id.llKFQQ:  //客服qq
                break;
            case R.id.llWXFWH: //微信公众号
                break;
            case R.id.llXLWB:   // 新浪微博
                Uri weiboUri = Uri.parse("http://weibo.com/metrofare");
                Intent  weiboIntent = new Intent(Intent.ACTION_VIEW, weiboUri);
                startActivity(weiboIntent);
                break;
            case R.id.llZXBB:   //最新版本
                break;

            case R.id.tvProtocol:
                Intent  termsIntent = new Intent(activity, WebViewActivity.class);
                // WebViewActivity receives the address built by UrlBuilder.buildUrl for the
                // license page under the key "URL", and the screen title under the key "TITLE".
                termsIntent.putExtra("URL",UrlBuilder.buildUrl("helpImagesApi/licenseIndex"));
                termsIntent.putExtra("TITLE", "服务条款");
                startActivity(termsIntent);
                break;
        }
    }
}
