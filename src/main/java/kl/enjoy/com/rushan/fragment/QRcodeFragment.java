/*
 * Web screen that loads the URL passed in its arguments into a WebView with JavaScript enabled and
 * exposes itself to the page as AndroidJs. It opens a share sheet whenever it becomes visible.
 * TimingWebViewClient shows a progress indicator when a page starts and hides it when the page
 * finishes. It also logs the load time from the two timestamps it stores in the fragment's fields.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.ShareImageHelper;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class QRcodeFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Replaced by the URL argument when arguments exist; the share dialog uses it as its link as
     * well.
     */
    private String url="";

    /**
     * Set by the WebView client when a page starts and finishes; their difference is the logged
     * load time, so 1200 and 1650 give 450ms.
     */
    long pageStartTime = 0, pageFinishTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qrcode;
    }


    /**
     * Page script can call this as AndroidJs.finish() to close the hosting activity; it needs
     * context to be an Activity.
     */
    @JavascriptInterface
    public void finish() {
        ((Activity) context).finish();
    }

    /**
     * Exposed to page script but does nothing.
     */
    @JavascriptInterface
    public void updateNavigation() {
    }

    private void setupWebView() {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page can reach only methods annotated with @JavascriptInterface through this name.
        webView.addJavascriptInterface(this, "AndroidJs");
        webView.setWebViewClient(new TimingWebViewClient());
    }

    @Override
    protected void initData() {
        setupWebView();
        tvVersion.setVisibility(View.GONE);

        Bundle bundle = getArgs();
        if (bundle != null) {
            url = bundle.getString("URL");
        }
        // setupWebView must run before this so the client and the script bridge are in place for
        // the first page.
        webView.loadUrl(url);
        tvVersion.setText(UrlBuilder.getVersionName(activity));


    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Opens the share sheet each time BaseFragment reports the fragment as visible.
        showShareDialog();
    }

    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("标题");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");

        // Saves the launcher icon as test.png so the share can attach it from a file path; the
        // path two lines below must use the same name.
        ShareImageHelper.getInstance().saveImage(activity, "test.png", R.mipmap.ic_launcher);

        oks.setImagePath(ShareImageHelper.getInstance().getImageDir() + "/test.png");
        oks.setUrl(url);
        oks.setComment("我是测试评论文本");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class TimingWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            dismissProgress();

            pageFinishTime = System.currentTimeMillis();
            LogUtil.error("h5加载结束时间=" + pageFinishTime);
            LogUtil.error("h5加载耗时=" + (pageFinishTime - pageStartTime) + "ms");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageStartTime = System.currentTimeMillis();
            LogUtil.error("h5加载开始时间=" + pageStartTime);

            // The progress shown here is closed in onPageFinished.
            showProgress("");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
