/*
 * Lists the stop names shared by a start location and a destination passed in the intent, and lets
 * the user open one, change the destination or search routes. onStart reads both LocationBeans on
 * every start and calls loadStations. loadStations intersects the destination's split address with
 * the start's ";"-separated address, then shows either the list or the empty layout. The input
 * field and the destination button each launch another activity and then finish this one. The one
 * exception is a trip between two different non-empty cities, which shows a dialog and keeps the
 * activity open.
 */
package kl.enjoy.com.rushan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.StationDetailAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.util.RouteUtil;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

/**
 * 显示所有经过起点和终点的公交站点
 */
public class ShowThroughBusActivity extends BaseActivity implements AdapterView.OnItemClickListener  ,TopNavigationBar.ReturnClickListener{
    /**
     * 自定义的导航栏
     */
    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    /**
     * "要去哪"
     */
    @BindView(R.id.tv_input_station)
    TextView mTvInputStation;
    /**
     * 显示公交站点列表
     */
    @BindView(R.id.Lv_station_list)
    ListView mLvStationList;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.btn_destination)
    Button mBtnDestination;
    /**
     * 搜索框下方为空的线路布局
     */
    @BindView(R.id.rl_search_destination_null)
    RelativeLayout mRlSearchDestinationNull;
    /**
     * 当前选择的站点名
     */
    private String startName;
    /**
     * 要去哪
     */
    private LocationBean endLocation;
    /**
     * 公交站点的名字数组
     */
    private String[] stationNames;
    /**
     * 当前位置的名称
     */
    private LocationBean startLocation;

    /**
     * Only the return listener is wired here. Data loading lives in onStart, so it runs again each
     * time the activity becomes visible.
     */
    private void setupNavigation() {
        mTopNavigationBar.setTvReturnClickListener(this);
    }


    /**
     * 根据起点和终点获取其中公交站点名字
     */
    private void loadStations() {
        String[] startStations;
        String[] endStations;
        //分割获取字段中的所有站点名字
        endStations = RouteUtil.getInstance().splitAddress(endLocation);
        String startAddress = startLocation.getAddrStr();
        // The start address holds stop names joined by ";". For example, "A;B" yields ["A", "B"],
        // and a string without ";" yields a single element.
        startStations = startAddress.split(";");

        //找出两个字符串数组中相同的元素
        stationNames = RouteUtil.getInstance().intersect(endStations, startStations);
        //根据站点名称数组的长度，判断站点列表是否显示
        if (stationNames.length > 0) {
            // Toggles visibility in both directions because onStart can rerun loadStations, and an
            // earlier run may have shown the empty layout.
            showStationList();
            //显示站点列表
            StationDetailAdapter stationDetailAdapter = new StationDetailAdapter(this, stationNames);
            // A new adapter is built from stationNames on each load. onItemClick indexes that same
            // array by position, so rows and names stay aligned.
            mLvStationList.setAdapter(stationDetailAdapter);
            mLvStationList.setOnItemClickListener(this);
        } else {
            //显示无路线的界面
            showEmptyView();
        }
    }

    /**
     * 显示列表视图
     */
    private void showStationList() {
        mRlSearchDestinationNull.setVisibility(View.GONE);
        mLvStationList.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空布局的视图
     */
    private void showEmptyView() {
        mLvStationList.setVisibility(View.GONE);
        mRlSearchDestinationNull.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_through_bus;
    }

    @Override
    public void onReturnClicked() {
        finish();
    }

    @Override
    public void initView() {
        setupNavigation();
    }

    @OnClick({R.id.tv_input_station, R.id.btn_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input_station:
                //要去哪
                Intent intent = new Intent(this, SearchDestinationActivity.class);
                Bundle destinationBundle = new Bundle();
                destinationBundle.putSerializable("location_bean", endLocation);
                intent.putExtras(destinationBundle);
                startActivity(intent);
                break;
            case R.id.btn_destination:
                // The route search runs when either city is empty or both cities are equal. Only
                // two different, non-empty cities reach the dialog branch.
                if (TextUtils.isEmpty(startLocation.getCity()) || TextUtils.isEmpty(endLocation.getCity()) || startLocation.getCity().equals(endLocation.getCity())) {
                    Intent routeIntent = new Intent(this, BusLineResultActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("me_location", startLocation);
                    bundle.putSerializable("end_location", endLocation);

                    routeIntent.putExtras(bundle);
                    startActivity(routeIntent);
                } else {
                    // The dialog holds just a padded, centred TextView with no buttons, and the
                    // default cancelable builder lets back or an outside tap dismiss it.
                    TextView textView = new TextView(this);
                    textView.setText("暂不支持跨城公交");
                    textView.setPadding(20, 25, 20, 25);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(18);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(textView);
                    builder.create().show();
                    // Returns before the finish() below, so the user stays here and can pick
                    // another destination.
                    return;
                }
                break;
            default:
                break;
        }
        // Reached after either launch, so this screen closes once the search or route screen has
        // been started.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends the tapped stop name as both "bus" and "name", the start location's name as
        // "start", and the destination's city and uid.
        Intent intent = new Intent(this, BusRouteDetailActivity.class);
        //起始站，要去哪，公交路线名字
        intent.putExtra("start", startName);
        intent.putExtra("city",endLocation.getCity());
        intent.putExtra("bus", stationNames[position]);
        intent.putExtra("name", stationNames[position]);
        intent.putExtra("uid",endLocation.getUid());
        // setFlags replaces all existing flags on the intent rather than adding this one to them.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * 设置当前地点，终点
     */
    @Override
    protected void onStart() {
        // The intent is re-read on every start, including a return from a launched activity, so
        // the list is rebuilt from the same extras.
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            startLocation = (LocationBean) intent.getSerializableExtra("start_location");
            endLocation = (LocationBean) intent.getSerializableExtra("location_bean");
            // Kept separately because onItemClick sends it as the "start" extra.
            startName = startLocation.getName();

            mTopNavigationBar.setTvTitle(startLocation.getName());
            mTvInputStation.setText(endLocation.getName());

            loadStations();
        }
    }
}
