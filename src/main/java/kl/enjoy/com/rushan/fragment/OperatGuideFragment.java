/*
 * Shows a pager of operation guide pages, one page per string in guideImages, with a row of dot
 * indicators. The strings come from the fragment arguments when present, otherwise from the
 * findHelpUrl endpoint. On both paths refreshPages inflates one page view per entry and sets the
 * adapter, and onPageSelected moves the marked dot. Without network, a retry view replaces the
 * pager.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.OperatGuidePageAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.ResourceUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class OperatGuideFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.operat_view_page)
    ViewPager mViewPage;
    @BindView(R.id.dots_group)
    LinearLayout mDotsGroup;
    @BindView(R.id.rl_con)
    RelativeLayout mRLcon;
    @BindView(R.id.fl_null)
    FrameLayout mFlNull;

    private OperatGuidePageAdapter pageAdapter;
    private ImageView[] dotViews;
    /**
     * Index of the dot currently drawn as the rectangle; selectDot compares against it to skip
     * redrawing the same dot.
     */
    private int currentIndex;
    private List<View> pageViews;

    /**
     * The same list object from initData on; readArguments and the fetch refill it in place, and
     * refreshPages sizes the pages from it.
     */
    private ArrayList<String> guideImages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operat_guide;
    }

    @Override
    protected void initData() {
        mFlNull.setOnClickListener(this);
        // With no network nothing is requested; the pager is hidden and the clickable empty view
        // waits for a retry.
        if (!UrlBuilder.isNetworkAvailable(getContext())) {
            mFlNull.setVisibility(View.VISIBLE);
            mRLcon.setVisibility(View.GONE);
            Toast.makeText(context, "当前网络未连接，请开启后重试", Toast.LENGTH_SHORT).show();
        } else {
            mFlNull.setVisibility(View.GONE);
            mRLcon.setVisibility(View.VISIBLE);
            mViewPage.addOnPageChangeListener(this);
            guideImages = new ArrayList<>();
            readArguments();
            // guideImages is non-empty only if readArguments copied images in; otherwise the list
            // is loaded from the server.
            if (guideImages != null && guideImages.size() >= 1) {
                refreshPages();
            } else {
                fetchGuideImages();
            }
        }
    }

    /**
     * 接收数据
     */
    private void readArguments() {
        Bundle bundle = getArgs();
        if (bundle != null) {
            ArrayList<String> images = bundle.getStringArrayList("OperatGuideFragment");
            if (images != null && images.size() > 0) {
                guideImages.clear();
                guideImages.addAll(images);
                createDots(guideImages.size());
                initDots();
            }
            // The bundle is emptied after reading, even when it held no images.
            bundle.clear();
        }
    }

    /**
     * 根据图片数量增加小圆点
     *
     * @param dotCount
     */
    private void createDots(int dotCount) {
        mDotsGroup.removeAllViews();
        float scale = getResources().getDisplayMetrics().density;
        LinearLayoutCompat.LayoutParams params = null;
        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(activity);
            // Each dot is 16 by 8 dp; its image is set later by initDots.
            params = new LinearLayoutCompat.LayoutParams(ResourceUtil.dpToPx(16), ResourceUtil.dpToPx(8));
            imageView.setLayoutParams(params);
            imageView.setClickable(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mDotsGroup.addView(imageView);
        }
    }

    private void fetchGuideImages() {
        String url = UrlBuilder.buildUrl("helpImagesApi/findHelpUrl");
        HttpLoader.getInstance(activity).get(url, new ChildResponseCallback(activity) {
            public void handleResponse(LzyResponse<List<String>> response) {
                guideImages.clear();
                // Replaces the whole list with the server's data before rebuilding the pages.
                guideImages.addAll(response.data);
                refreshPages();
            }

            @Override
            public void onSucess(Object result) {
                handleResponse((LzyResponse<List<String>>) result);
            }

            @Override
            public void onFilure(String msg) {
                // Only shows the failure message; no pages are built.
                showToast(msg);
            }
        });
    }


    /**
     * 选择小圆点
     *
     * @param selectedIndex
     */
    private void selectDot(int selectedIndex) {
        // dots only exist when the images came in through the arguments
        if (dotViews == null) {
            return;
        }
        // Out-of-range indexes are ignored: with 3 images, indexes 0 to 2 pass and 3 returns.
        if (selectedIndex < 0 || selectedIndex > guideImages.size() - 1) {
            return;
        }
        if (currentIndex == selectedIndex) {
            return;
        }
        // Example: with dot 0 marked and page 2 selected, dot 2 becomes the rectangle, dot 0
        // becomes the circle, and currentIndex becomes 2.
        dotViews[selectedIndex].setImageDrawable(null);
        dotViews[selectedIndex].setImageResource(R.drawable.ic_rect_dot_shape);
        dotViews[currentIndex].setImageDrawable(null);
        dotViews[currentIndex].setImageResource(R.drawable.ic_circle_dot_shape);
        currentIndex = selectedIndex;
    }

    /**
     * 刷新页面和设置页面适配器
     */
    private void refreshPages() {
        buildPageViews();
        setupPager();
    }

    /**
     * 配置PageView
     */
    private void setupPager() {
        // The adapter is set only when there is one page view per image; it is created on the
        // first call and reused afterwards.
        if (pageViews.size() == guideImages.size()) {
            if (pageAdapter == null) {
                pageAdapter = new OperatGuidePageAdapter(activity, pageViews, guideImages);
            }
            mViewPage.setAdapter(pageAdapter);
        }
    }

    /**
     * 构建PageView
     */
    private void buildPageViews() {
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        } else {
            pageViews.clear();
        }
        for (int i = 0; i < guideImages.size(); i++) {
            // Inflated without a parent; the adapter receives these views together with
            // guideImages.
            View view = LayoutInflater.from(activity).inflate(R.layout.operat_guide_page_item, null);
            pageViews.add(view);
        }
    }

    /**
     * 初始化小圆点
     */
    private void initDots() {
        // Assumes createDots already added one ImageView per image to mDotsGroup. With 3 images,
        // dots 1 and 2 get the circle, dot 0 gets the rectangle, and currentIndex resets to 0.
        dotViews = new ImageView[guideImages.size()];
        for (int i = 0; i < guideImages.size(); i++) {
            dotViews[i] = (ImageView) mDotsGroup.getChildAt(i);
            if (i == 0) {
                continue;
            }
            dotViews[i].setImageResource(R.drawable.ic_circle_dot_shape);
        }
        currentIndex = 0;
        dotViews[currentIndex].setImageResource(R.drawable.ic_rect_dot_shape);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onClick(View v) {
        // Only the retry view registers this listener, so a click reruns the whole setup,
        // including the network check.
        initData();
    }
}
