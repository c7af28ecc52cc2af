/*
 * Lists the transit routes from a Baidu mass-transit search, sorted by duration, and opens a
 * detail screen for the route tapped. The result comes in through the constructor. initData either
 * shows the no-route view or sorts the lines into routeLines and gives them to the adapter.
 * onItemClick passes that same list, the tapped position and the origin city to
 * BusLineResultDetialActivity.
 */
package kl.enjoy.com.rushan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusLineResultDetialActivity;
import kl.enjoy.com.rushan.adapter.BusLineresultFragmentAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.util.RouteUtil;

/**
 * 公交路线搜索结果列表Fragment
 */
@SuppressLint("ValidFragment")
public class TimeFirstFragemt extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * 视图
     */
    @BindView(R.id.lv_line_result_time_first)
    ListView mLvLineResultItem;
    /**
     * Shown when there is no route (no result or a failed search); the list is left empty then.
     */
    @BindView(R.id.layout_null_f)
    LinearLayout mLayoutNullF;

    /**
     * 变量或常量
     */
    private MassTransitRouteResult routeResult;

    /**
     * 适配器
     */
    private BusLineresultFragmentAdapter routeAdapter;
    /**
     * Sorted lines shared by the adapter and the detail intent, so an item position matches an
     * index in this list.
     */
    private List<MassTransitRouteLine> routeLines;

    /**
     * The no-arg constructor is kept for framework recreation; the result is then null and
     * initData shows the no-route view.
     */
    public TimeFirstFragemt() {

    }
    /**
     * Stores the search result for initData; nothing is read until the view is built.
     */
    public TimeFirstFragemt(MassTransitRouteResult routeResult) {
        this.routeResult = routeResult;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_first;
    }

    @Override
    protected void initData() {
        try {
            // A null or failed result shows the no-route view; a failure in sorting is caught.
            if (routeResult == null || routeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                mLayoutNullF.setVisibility(View.VISIBLE);
            } else {
                mLayoutNullF.setVisibility(View.GONE);
                // Lines are ordered by duration before display, so position 0 is the route
                // RouteUtil ranks first.
                routeLines=RouteUtil.getInstance().sortRoutesByDuration(routeResult);
                routeAdapter = new BusLineresultFragmentAdapter(getContext(), routeLines);
                mLvLineResultItem.setOnItemClickListener(this);
                mLvLineResultItem.setAdapter(routeAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点击item事件
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MassTransitRouteLine line = routeAdapter.getRouteLine(position);

        RouteUtil.getInstance().toTransferBusBean(line);

        //启动BusLineResultDetialActivity,显示详细的公交路线
        Intent intent = new Intent(getContext(), BusLineResultDetialActivity.class);
        // The cast requires the sorted list to be an ArrayList; another List type would throw
        // here.
        intent.putParcelableArrayListExtra("bus_result", (ArrayList) routeLines);
        intent.putExtra("bus_result_position", position);
        // The city comes from the search origin, which requires routeResult to be non-null; that
        // holds whenever the list has items.
        intent.putExtra("bus_result_city", routeResult.getOrigin().getCityName());
        startActivity(intent);
    }
}
