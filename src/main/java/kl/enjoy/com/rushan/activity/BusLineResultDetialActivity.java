/*
 * Shows one page per transit route line passed in the launching Intent, with a row of dot
 * indicators marking the page in view. initView sets up the title bar, an empty pager adapter and
 * an EventBus registration, which onDestroy removes. Each onStart reads the route list, start
 * position and city from the Intent, rebuilds the dots and fragments, marks the first dot and
 * jumps to the requested page. After that, page changes move the highlighted dot, and the string
 * events start_search and end_search show or hide the waiting view.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.ArrayList;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.ViewPagerAdadpter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.fragment.BusLineResultDetialRVFragment;
import kl.enjoy.com.rushan.util.ResourceUtil;
import kl.enjoy.com.rushan.widget.TopNavigationBar;
import kl.enjoy.com.rushan.widget.WaitingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BusLineResultDetialActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        BusLineResultDetialRVFragment.RouteInteractionListener, TopNavigationBar.ReturnClickListener {
    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    @BindView(R.id.bus_view_pager)
    ViewPager mBusViewPager;
    @BindView(R.id.dots_group)
    LinearLayout mDotsGroup;
    @BindView(R.id.progress_bar)
    WaitingView mProgressBar;
    private ViewPagerAdadpter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Filled by initDots from the children of mDotsGroup, one per fragment; currentPosition is the
     * index of the dot drawn as the selected rectangle.
     */
    private ImageView[] dotViews;
    private int currentPosition;
    /**
     * The route city from the Intent, set before loadFragments passes it to each fragment.
     */
    private String city;

    /**
     * Clears the group first so that a repeated onStart does not pile up dots. Each dot is a
     * clickable ImageView sized with ResourceUtil.dpToPx(16) by dpToPx(8), with no image until
     * initDots sets one.
     */
    private void addDotIndicators(int size) {
        mDotsGroup.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < size; i++) {
            ImageView ivDot = new ImageView(this);
            ViewGroup.LayoutParams params = new LinearLayoutCompat.LayoutParams(ResourceUtil.dpToPx(16),
                    ResourceUtil.dpToPx(8));
            ivDot.setLayoutParams(params);
            ivDot.setClickable(true);
            ivDot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // 添加到线性布局中
            mDotsGroup.addView(ivDot);
        }
    }

    /**
     * One fragment per route line, in list order, so page i shows the route line at index i.
     */
    private void loadFragments(ArrayList<MassTransitRouteLine> routeLineArrayList) {
        fragments = new ArrayList<>();
        for (int i = 0; i < routeLineArrayList.size(); i++) {
            MassTransitRouteLine massLine = routeLineArrayList.get(i);
            BusLineResultDetialRVFragment busLineFragment = new BusLineResultDetialRVFragment(this, city, massLine);
            fragments.add(busLineFragment);
        }
        pagerAdapter.setFragments(fragments);
    }


    /**
     * Skips indices outside the fragment list and the index already selected. With three routes,
     * currentPosition 0 and index 2, dot 2 becomes the rectangle, dot 0 the circle, and
     * currentPosition becomes 2; index 3 returns at once.
     */
    private void updateDotIndicator(int index) {
        if (index < 0 || index > fragments.size() - 1 || currentPosition == index) {
            return;
        }
        // 将当前位置的dot更新为选中
        dotViews[index].setImageDrawable(null);
        dotViews[index].setImageResource(R.drawable.ic_rect_dot_shape);
        // 将之前一个dot更新为默认
        dotViews[currentPosition].setImageDrawable(null);
        dotViews[currentPosition].setImageResource(R.drawable.ic_circle_dot_shape);
        currentPosition = index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_line_result_detial;
    }

    @Override
    public void onReturnClicked() {
        finish();
        hideKeyboard();
    }

    @Override
    public void initView() {
        mTopNavigationBar.setTvTitle(getString(R.string.line_detial));
        initTopBar();
        initPager();
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, so the bus no longer delivers events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted String; strings other than the two keys are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("start_search".equals(event)) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else if ("end_search".equals(event)) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void initPager() {
        pagerAdapter = new ViewPagerAdadpter(getSupportFragmentManager());    //实例化ViewPager适配器
        mBusViewPager.setAdapter(pagerAdapter);
        mBusViewPager.addOnPageChangeListener(this);
    }

    private void initTopBar() {
        mTopNavigationBar.setTvReturnClickListener(this);

    }

    /**
     * Must run after addDotIndicators and loadFragments: it sizes dotViews from fragments and
     * takes the dot views from mDotsGroup at the same indices. Dot 0 gets the rectangle and every
     * other dot the circle, matching currentPosition 0.
     */
    private void initDots() {
        //得到ImageView对象集合
        dotViews = new ImageView[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            dotViews[i] = (ImageView) mDotsGroup.getChildAt(i);
            if (i != 0) {
                dotViews[i].setImageResource(R.drawable.ic_circle_dot_shape);
            }
        }
        currentPosition = 0;
        dotViews[currentPosition].setImageResource(R.drawable.ic_rect_dot_shape);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only selecting a page moves the highlight; scrolling does not.
        updateDotIndicator(position);
    }


    /**
     * Runs each time the activity becomes visible, not only the first time, so the dots and pages
     * are rebuilt on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<MassTransitRouteLine> busResult = intent.getParcelableArrayListExtra("bus_result");
            int position = intent.getIntExtra("bus_result_position", 0);
            String city = intent.getStringExtra("bus_result_city");
            // Nothing is built unless both the list and the city are present; position defaults to
            // 0 when absent, and only the value -1 is rejected.
            if (busResult != null && position != -1 && city != null) {
                this.city = city;
                addDotIndicators(busResult.size());
                loadFragments(busResult);
                initDots();
                // A page change made here is reported through onPageSelected, which moves the
                // highlight away from dot 0.
                mBusViewPager.setCurrentItem(position);
            }
        }
    }

}
