/*
 * Shows the public-transit routes between two places passed in the launching Intent. initView sets
 * up the title bar and creates the Baidu route and bus-line search objects with routeListener
 * attached. It then sizes the tab marker, reads the two LocationBean extras, starts a mass-transit
 * search and adds the pair to the search history if it is new. The answer arrives in
 * routeListener, which hides the waiting view and, on success, builds a four-page ViewPager whose
 * pages all receive the same MassTransitRouteResult. The four tab labels switch pages by index,
 * and scrolling slides the quarter-width marker under them.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.ViewPagerAdadpter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.bean.SearchRecordBean;
import kl.enjoy.com.rushan.database.SearchRecordManager;
import kl.enjoy.com.rushan.fragment.NoSubwayFragment;
import kl.enjoy.com.rushan.fragment.TimeFirstFragemt;
import kl.enjoy.com.rushan.fragment.TransferFirstFragment;
import kl.enjoy.com.rushan.fragment.WalkFristFragment;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.TopNavigationBar;
import kl.enjoy.com.rushan.widget.WaitingView;

/**
 * Listens to its own ViewPager, so page scrolling drives the marker position in onPageScrolled.
 */
public class BusLineResultActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    @BindView(R.id.tv_time_first)
    TextView mTvTimeFirst;
    @BindView(R.id.tv_transfer_first)
    TextView mTvTransferFirst;
    @BindView(R.id.tv_walk_first)
    TextView mTvWalkFirst;
    @BindView(R.id.tv_no_subway)
    TextView mTvNoSubway;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.iv_mark)
    ImageView mIvMark;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.progress_bar)
    WaitingView mProgressBar;
    /**
     * Read from the Intent extras me_location and end_location; both must be non-null before a
     * search runs or a record is saved.
     */
    private LocationBean startLocation, endLocation;
    private TimeFirstFragemt timeFirstFragment;
    private TransferFirstFragment transferFirstFragment;
    private WalkFristFragment walkFirstFragment;
    private NoSubwayFragment noSubwayFragment;
    private ViewPagerAdadpter pagerAdapter;
    /**
     * Holds the last successful mass-transit result, the same object handed to every page
     * fragment.
     */
    private MassTransitRouteResult routeResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_line_result;
    }

    @Override
    public void initView() {
        // The record manager is set up before handleIntent, which calls its getAll and save.
        SearchRecordManager.getInstance().init(this);
        mTopNavigationBar.setTvTitle("乘坐方式");
        mTopNavigationBar.setTvReturnClickListener(new TopNavigationBar.ReturnClickListener() {
            @Override
            public void onReturnClicked() {
                finish();
                hideKeyboard();
            }
        });
        // initSearch must run before handleIntent: searchTransit sends its request through
        // routePlanSearch, and the answer reaches the screen only through the listener attached
        // there.
        initSearch();
        //调整标记宽度为屏幕宽度的1/4
        adjustMarkWidth();
        //加载数据,处理导航Intent
        handleIntent();
    }

    /**
     * Created in initSearch and released in onDestroy, which calls destroy() on both and so needs
     * initView to have run first.
     */
    private RoutePlanSearch routePlanSearch = null;
    private BusLineSearch busLineSearch = null;

    private void initSearch() {
        routePlanSearch = RoutePlanSearch.newInstance();
        busLineSearch = BusLineSearch.newInstance();
        setRouteListener();
    }

    private void setRouteListener() {
        routePlanSearch.setOnGetRoutePlanResultListener(routeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        routePlanSearch.destroy();
        busLineSearch.destroy();
        BaiduMapRoutePlan.finish(this);
    }

    /**
     * Set by searchTransit before the request is built, so handleIntent never starts a second
     * search, even after an attempt that threw.
     */
    private boolean routeSearchStarted = false;
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            startLocation = (LocationBean) intent.getSerializableExtra("me_location");
            endLocation = (LocationBean) intent.getSerializableExtra("end_location");
            if (startLocation != null && endLocation != null) {
                if (!routeSearchStarted){
                    searchTransit(startLocation, endLocation);
                }
            }

        }
        //保存搜索记录
        if (startLocation != null && endLocation != null) {
            // The record is saved whether or not this call started the search; saveRecordIfAbsent
            // keeps exact duplicates out.
            saveRecordIfAbsent(startLocation, endLocation);
        }


    }


    /**
     * A stored record counts as a match only when all four coordinates are exactly equal; names
     * are not compared. Every record is checked and the pair is saved only if none matched, so a
     * null or empty history always leads to a save.
     */
    private void saveRecordIfAbsent(LocationBean startLocation, LocationBean endLocation) {
        boolean needToSave = true;
        List<SearchRecordBean> recordBeanList = SearchRecordManager.getInstance().getAll();
        if (recordBeanList != null && recordBeanList.size() > 0) {
            needToSave = true;
            for (int i = 0; i < recordBeanList.size(); i++) {
                SearchRecordBean record = recordBeanList.get(i);
                if (record.getStartLat() == startLocation.getLatitude() && record.getStartLog() == startLocation.getLongitude()
                        && record.getEndLat() == endLocation.getLatitude() && record.getEndLog() == endLocation.getLongitude()) {
                    needToSave = false;
                }
            }
        }
        if (needToSave) {
            saveSearchRecord(startLocation, endLocation);
        }

    }

    /**
     * Integer division gives each of the four tabs a quarter: a 1080-pixel-wide screen gives a
     * 270-pixel marker. The width is changed on the existing LayoutParams, so requestLayout is
     * needed for it to take effect.
     */
    private void adjustMarkWidth() {
        Point pt = new Point();
        getWindowManager().getDefaultDisplay().getSize(pt);
        int screenWidth = pt.x;
        int width = screenWidth / 4;
        mIvMark.getLayoutParams().width = width;
        mIvMark.requestLayout();
    }

    /**
     * Page indices 0 to 3 must match the order in which addFragments adds the fragments; any other
     * id falls to default and does nothing.
     */
    @OnClick({R.id.tv_time_first, R.id.tv_transfer_first, R.id.tv_walk_first, R.id.tv_no_subway})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_first:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_transfer_first:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_walk_first:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_no_subway:
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on each successful search callback and builds a fresh adapter. It registers this
     * activity for page changes so onPageScrolled can move the marker.
     */
    private void setupViewPager(MassTransitRouteResult routeResult) {
        pagerAdapter = new ViewPagerAdadpter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        addFragments(routeResult);
    }

    /**
     * All four fragments get the same result object; what each shows depends on its own class. The
     * list order fixes the page index each tab label jumps to.
     */
    private void addFragments(MassTransitRouteResult result) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        timeFirstFragment = new TimeFirstFragemt(result);
        transferFirstFragment = new TransferFirstFragment(result);
        walkFirstFragment = new WalkFristFragment(result);
        noSubwayFragment = new NoSubwayFragment(result);
        fragmentList.add(timeFirstFragment);
        fragmentList.add(transferFirstFragment);
        fragmentList.add(walkFirstFragment);
        fragmentList.add(noSubwayFragment);
        pagerAdapter.setFragments(fragmentList);
    }


    /**
     * Receives the Baidu route-plan callbacks. Only the mass-transit answer changes the screen;
     * the walking callback only reports failure, and the others are empty.
     */
    OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            // The waiting view is hidden before the check, so it disappears on failure as well as
            // on success.
            mProgressBar.setVisibility(View.GONE);
            // Any error code is a failure: only a result with routes reaches setupViewPager.
            if (massTransitRouteResult == null || massTransitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                showToast(getString(R.string.no_search_result));
                return;
            }
            routeResult = massTransitRouteResult;
            //设置viewpager
            setupViewPager(routeResult);
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            // A failed walking search is only reported with a toast; a successful one is not
            // displayed.
            if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(BusLineResultActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            }
            if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }
            if (walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    //根据起点终点搜索公交
    private void searchTransit(LocationBean startLocation, LocationBean endLocation) {
        // Set before anything can throw, so even a failed attempt counts as started.
        routeSearchStarted = true;
        try {
            PlanNode startNode;
            PlanNode endNode;
            // Coordinates are used only when both longitudes are positive; otherwise both places
            // are looked up by name. For example, a start at longitude 121.5 and an end at 0 both
            // take the name branch, even though the start has coordinates.
            if (startLocation.getLongitude() > 0 && endLocation.getLongitude() > 0) {
                LatLng startLatLng = new LatLng(startLocation.getLatitude(), startLocation.getLongitude());
                LatLng endLatLng = new LatLng(endLocation.getLatitude(), endLocation.getLongitude());
                startNode = PlanNode.withLocation(startLatLng);
                endNode = PlanNode.withLocation(endLatLng);
            } else {
                // The names are written to PrefsHelper under start_addres and end_addres only on
                // this name-based branch.
                PrefsHelper.getInstance().putString("start_addres",startLocation.getName());
                PrefsHelper.getInstance().putString("end_addres",endLocation.getName());
                String startCity = startLocation.getCity();
                String endCity = endLocation.getCity();
                // If either city is missing, both nodes use the stored current_city, even when the
                // other place has its own city.
                if (TextUtils.isEmpty(startCity) || TextUtils.isEmpty(endCity)) {
                    String currentCity = PrefsHelper.getInstance().getString("current_city");
                    startNode = PlanNode.withCityNameAndPlaceName(currentCity, startLocation.getName());
                    endNode = PlanNode.withCityNameAndPlaceName(currentCity, endLocation.getName());
                } else {
                    startNode = PlanNode.withCityNameAndPlaceName(startCity, startLocation.getName());
                    endNode = PlanNode.withCityNameAndPlaceName(endCity, endLocation.getName());

                }
            }
            // The request is asynchronous: the result arrives in
            // routeListener.onGetMassTransitRouteResult. Any exception while building the nodes or
            // sending the request is caught below, shown as a toast and printed.
            routePlanSearch.masstransitSearch(
                    new MassTransitRoutePlanOption()
                            .from(startNode)
                            .to(endNode));
        } catch (Exception e) {
            showToast("地点存在歧义，搜索结果失败");
            e.printStackTrace();
        }

    }

    /**
     * A null name is stored as the label 我的位置 (my location); an empty name is kept as it is, and
     * the coordinates are copied as given.
     */
    private void saveSearchRecord(LocationBean startLocation, LocationBean endLocation) {
        SearchRecordBean recordBean = new SearchRecordBean();
        String startName = startLocation.getName();
        String endName = endLocation.getName();
        recordBean.setStartAdd(startName == null ? "我的位置" : startName);
        recordBean.setStartLat(startLocation.getLatitude());
        recordBean.setStartLog(startLocation.getLongitude());
        recordBean.setEndAdd(endName == null ? "我的位置" : endName);
        recordBean.setEndLat(endLocation.getLatitude());
        recordBean.setEndLog(endLocation.getLongitude());
        SearchRecordManager.getInstance().save(recordBean);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The marker moves one marker width per page plus the scrolled fraction: with a 270-pixel
        // marker, position 1 and offset 0.5 give 270 + 135 = 405 pixels.
        float translateX = mIvMark.getWidth() * position + positionOffset * mIvMark.getWidth();
        ViewCompat.setTranslationX(mIvMark, translateX);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
