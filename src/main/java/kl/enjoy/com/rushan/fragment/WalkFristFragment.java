/*
 * Lists transit routes from a mass-transit search result, ordered by
 * RouteUtil.sortRoutesByWalkDistance, and opens a detail activity for the tapped one. The result
 * comes in through the constructor; initData fills the list or shows the no-route view, and
 * onItemClick passes the whole sorted list, the tapped position and the origin city to the detail
 * activity.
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
 * 步行result Fragment
 * 
 */
@SuppressLint("ValidFragment")
public class WalkFristFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_line_result_walk_first)
    ListView mLvLineResultWalkFirst;
    @BindView(R.id.layout_null)
    LinearLayout mLayoutNull;
    /**
     * Null when the no-argument constructor was used, which is the one the system calls when it
     * recreates a fragment.
     */
    private MassTransitRouteResult routeResult;
    private BusLineresultFragmentAdapter adapter;
    /**
     * Same list and order as the adapter, so a list position also indexes this list in the detail
     * activity.
     */
    private List<MassTransitRouteLine> routeLines;

    public WalkFristFragment(MassTransitRouteResult routeResult) {
        this.routeResult = routeResult;
    }

    public WalkFristFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_walk_first;
    }

    @Override
    protected void initData() {
        // A null routeResult or any error code shows the no-route view.
        try {
            if (routeResult != null && routeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                mLayoutNull.setVisibility(View.GONE);
                routeLines = RouteUtil.getInstance().sortRoutesByWalkDistance(routeResult);
                adapter = new BusLineresultFragmentAdapter(getContext(), routeLines);
                mLvLineResultWalkFirst.setOnItemClickListener(this);
                mLvLineResultWalkFirst.setAdapter(adapter);
            } else {
                mLayoutNull.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MassTransitRouteLine routeLine=adapter.getRouteLine(position);
        // The converted bean is not kept; the intent carries the route lines themselves.
        RouteUtil.getInstance().toTransferBusBean(routeLine);
        Intent intent=new Intent(getContext(), BusLineResultDetialActivity.class);
        // putParcelableArrayListExtra needs an ArrayList, hence the cast of the List returned by
        // RouteUtil.
        intent.putParcelableArrayListExtra("bus_result", (ArrayList) routeLines);
        intent.putExtra("bus_result_position",position);
        // routeResult is non-null here, because items only exist when initData found a result
        // without error.
        intent.putExtra("bus_result_city",routeResult.getOrigin().getCityName());
        startActivity(intent);
    }
}
