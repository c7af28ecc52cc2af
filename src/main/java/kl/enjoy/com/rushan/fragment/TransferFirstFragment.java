/*
 * Lists transit routes from a mass-transit search result, ordered by RouteUtil.sortRoutesBySteps,
 * and opens a detail activity for the tapped one. The result arrives through the constructor;
 * initData either fills the list from it or shows the no-route view, and onItemClick hands the
 * whole sorted list, the tapped position and the origin city to the detail activity.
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
 * 换乘结果最少换乘fragment
 */
@SuppressLint("ValidFragment")
public class TransferFirstFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.lv_line_result_transfer_first)
    ListView mLvLineResultTransferFirst;
    @BindView(R.id.layout_null_t)
    LinearLayout mLayoutNullT;
    /**
     * Null when the no-argument constructor was used, which is the one the system calls when it
     * recreates a fragment.
     */
    private MassTransitRouteResult routeResult;
    private BusLineresultFragmentAdapter adapter;
    /**
     * Same list and order the adapter shows, so a list position also indexes this list in the
     * detail activity.
     */
    private List<MassTransitRouteLine> routeLines;


    public TransferFirstFragment(MassTransitRouteResult routeResult) {
        this.routeResult = routeResult;
    }

    public TransferFirstFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_first;
    }

    @Override
    protected void initData() {
        try {
            // Only a result without error has routes; a null one (no-argument constructor) or any
            // error code shows the no-route view.
            if (routeResult != null && routeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                mLayoutNullT.setVisibility(View.GONE);
                routeLines = RouteUtil.getInstance().sortRoutesBySteps(routeResult);
                adapter = new BusLineresultFragmentAdapter(getContext(), routeLines);
                mLvLineResultTransferFirst.setOnItemClickListener(this);
                mLvLineResultTransferFirst.setAdapter(adapter);
            } else {
                mLayoutNullT.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MassTransitRouteLine routeLine=adapter.getRouteLine(position);
        // The converted bean is not kept here; the intent carries the route lines themselves.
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
