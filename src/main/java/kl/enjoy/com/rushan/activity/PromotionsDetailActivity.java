/*
 * Shows a remote page in a WebView, with a progress bar and an empty-state layout that reloads on
 * tap. onStart reads the "url" extra, joins it to a fixed base address, stores the result in url
 * and loads it; configureTopBar shows the styled top bar only when the intent's flags equal 1. The
 * WebChromeClient set in initWebView drives the progress bar. The WebViewClient hides the WebView
 * and shows mLlNull when the main page fails, and tapping mLlNull runs onClick, which reloads the
 * stored url.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.widget.TopBarView;

public class PromotionsDetailActivity extends BaseActivity implements View.OnClickListener, TopBarView.TopBarListener {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.h_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.top_navigation_bar)
    TopBarView mTopNavigationBar;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.ll_null)
    LinearLayout mLlNull;
    /**
     * Full address of the page. It is set in onStart and reused by onClick for reloads, and it
     * stays null when the intent carries no "url" extra.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotions_detail;
    }

    /**
     * Returning true marks every touch that reaches the activity itself, meaning no view handled
     * it, as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void initView() {
        mTopNavigationBar.setClickListener(this);
        mLlNull.setOnClickListener(this);
        initWebView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        try {
            mWebView.removeAllViews();
            mWebView.loadUrl(url);
            mLlNull.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Releases the WebView's resources once the activity is gone; the null check covers a
            // field that view binding never filled.
            mWebView.destroy();
        }
    }

    @Override
    protected void onStart() {
        // onStart runs on every return to the foreground, so the address is rebuilt from the
        // intent and the page reloaded each time.
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            configureTopBar(intent);
            if (url != null) {
                this.url = "http://bus.example:81/" + url;
                mWebView.loadUrl(this.url);
            }
        }
    }

    private void configureTopBar(Intent intent) {
        int flag = intent.getFlags();
        // Compares the whole flags value, so only flags of exactly 1 get the visible, titled bar;
        // any other value, including 1 combined with further flags, leaves the bar as laid out.
        if (1 == flag) {
            mTopNavigationBar.setVisibility(View.VISIBLE);
            mTopNavigationBar.getTitleView().setText(R.string.notice_detail);
            mTopNavigationBar.getBackView().setVisibility(View.VISIBLE);
            mTopNavigationBar.getTitleView().setTextSize(20);
            mTopNavigationBar.getRootView().setBackgroundResource(R.color.navigation_bg);
        }
    }

    private void initWebView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        // MEDIUM is the fallback for densities the switch does not name, e.g. a 320 dpi (xhdpi)
        // screen; low density maps to CLOSE and high density to FAR.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                break;
        }
        mWebView.getSettings().setDefaultZoom(zoomDensity);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);// 缓存数据API
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// webView可打开js窗口
        mWebView.getSettings().setJavaScriptEnabled(true);// 允许执行js代码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码格式
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport set above, overview mode zooms out so that the page's
        // full width fits the screen.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 加载进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress also brings back a WebView hidden by onReceivedError, so a reload
                // started from the empty-state layout shows the page only once loading has
                // finished.
                if (newProgress == 100) {// 隐藏进度条
                    mProgressBar.setVisibility(View.GONE);
                    if (mWebView.getVisibility() == View.GONE) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                } else {// 显示进度条
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed page (not one of its images or scripts) swaps the WebView for the
                // empty-state layout, whose click triggers a reload via onClick.
                if (request.isForMainFrame()) {
                    mWebView.setVisibility(View.GONE);
                    mLlNull.setVisibility(View.VISIBLE);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

        });
    }

}
