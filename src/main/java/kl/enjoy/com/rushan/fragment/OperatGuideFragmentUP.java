/*
 * Shows help pages as a swipeable banner in which each page is a WebView that loads one URL.
 * initData first checks connectivity. When offline it shows the fl_null overlay and a toast, and
 * tapping that overlay runs initData again. When online it uses URLs passed in the fragment
 * arguments if there are any, and otherwise fetches the list from helpImagesApi/findHelpUrl.
 * Either path ends in showBanner, which hands the shared imageUrls list to ConvenientBanner with a
 * WebPageHolder factory.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class OperatGuideFragmentUP extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.convenient_banner)
    ConvenientBanner mConvenientBanner;
    //数据
    private ArrayList<String> imageUrls = new ArrayList<>();
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.fl_null)
    FrameLayout mFlNull;

    private void tryLoadData() {
        String operatGuideUrl = UrlBuilder.getUrl("helpImagesApi/findHelpUrl");
        HttpLoader.getInstance(activity).get(operatGuideUrl, new ChildResponseCallback<LzyResponse<List<String>>>(activity) {
            @Override
            public void onSucess(LzyResponse<List<String>> response) {
                // Clearing before addAll keeps a repeated load from appending a second copy of the
                // URLs.
                imageUrls.clear();
                imageUrls.addAll(response.data);
                showBanner();
            }

            @Override
            public void onFilure(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Each call sets the banner up again from the current imageUrls. The indicator array gives the
     * unselected drawable first and the selected drawable second.
     */
    private void showBanner() {
        mConvenientBanner
                .setPages(//设置要显示的view
                        new CBViewHolderCreator() {
                            @Override
                            public WebPageHolder createHolder() {
                                return new WebPageHolder();
                            }
                        }, imageUrls)
                //设置默认和选中时的指示器图片
                .setPageIndicator(new int[]{R.drawable.ic_circle_dot_shape, R.drawable.ic_rect_dot_shape})
                //指示器水平居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    //holder里面就放一个WebView   用于显示网页
    public class WebPageHolder implements Holder<String> {
        /**
         * Set only in createView, so UpdateUI relies on the banner having called createView on
         * this holder first. The banner then reuses this one WebView for whatever position it
         * binds.
         */
        private WebView webView;

        //加载网页
        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // position is passed through but not used, so the page shown depends only on the URL
            // string in data.
            showUrl(context, position, data);
        }

        public void showUrl(Context context, final int position, String data) {
            //显示网页
            webView.loadUrl(data);
        }


        @Override
        public View createView(final Context context) {
            //这个holder的布局就是一个WebView
            webView = (WebView) LayoutInflater.from(context).inflate(R.layout.layout_ogf_up, null);
            // With wide viewport plus overview mode, the page is zoomed out so that its full width
            // fits the WebView.
            WebSettings webSettings = webView.getSettings();
            //按WebView宽度调整页面显示大小
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            return webView;
        }
    }

    //读取传入的地址列表
    private void restoreArguments() {
        // getArgs comes from BaseFragment, and the list is read under the key
        // "OperatGuideFragment".
        Bundle args = getArgs();
        if (args != null) {
            ArrayList<String> urls = args.getStringArrayList("OperatGuideFragment");
            // A missing or empty list leaves imageUrls as it was, so initData goes on to the
            // network request.
            if(urls != null && urls.size() >0){
                imageUrls = urls;
            }
            // The bundle is cleared after reading, but imageUrls keeps the list. A retry through
            // onClick therefore shows the banner again without a request.
            args.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operat_guide_up;
    }

    @Override
    protected void initData() {
        // The listener is set again on every call, which only replaces the previous one.
        mFlNull.setOnClickListener(this);
        if (!UrlBuilder.isNetworkConnected(getContext())) {
            mFlNull.setVisibility(View.VISIBLE);
            Toast.makeText(context, "当前网络未连接，请开启后重试", Toast.LENGTH_SHORT).show();
        } else {
            mFlNull.setVisibility(View.GONE);
            restoreArguments();
            // If the arguments held 3 URLs, the banner is shown at once with no request. With no
            // arguments, tryLoadData fetches the list and then shows the banner.
            if (imageUrls != null && imageUrls.size() > 0) {
                showBanner();
            } else {
                //加载数据
                tryLoadData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty overlay repeats the connectivity check and the whole load path.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
