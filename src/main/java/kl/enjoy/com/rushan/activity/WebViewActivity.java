package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.TopBarView;

/**
 * Shows a web page: the full address comes in the "URL" extra and the bar title in "TITLE".
 * With "btvisi" 1 (the terms page opened from the login screen to register) an agree button is
 * shown; agreeing sets prefs "isReg" so the login screen goes on to registration, and closes.
 */
public class WebViewActivity extends BaseActivity {

    TopBarView topbar;
    WebView webView;
    Button btnAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        topbar = (TopBarView) findViewById(R.id.topbar);
        webView = (WebView) findViewById(R.id.web_view);
        btnAgree = (Button) findViewById(R.id.btnSubmit);

        topbar.getBackView().setVisibility(View.VISIBLE);
        topbar.setClickListener(new TopBarView.TopBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        WebSettings settings = webView.getSettings();
        // Pages loaded here get JavaScript and DOM (local) storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Together these lay the page out at its viewport width and zoom out so the whole width
        // fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set only by agreeing. Closing any other way leaves the preference untouched.
                PrefsHelper.getInstance().putBoolean("isReg", true);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        topbar.getTitleView().setText(title == null ? "" : title);
        // A missing extra reads as 0 and hides the button.
        btnAgree.setVisibility(intent.getIntExtra("btvisi", 0) == 1 ? View.VISIBLE : View.GONE);
        String url = intent.getStringExtra("URL");
        // With no "URL" the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before it leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the view is still attached to this activity.
        webView.destroy();
        super.onDestroy();
    }
}
