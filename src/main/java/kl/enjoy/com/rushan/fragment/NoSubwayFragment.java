/*
 * Shows the mass-transit routes from one route search, keeping only what
 * RouteUtil.removeSubwayRoutes returns. When there is no usable result it shows a no-route view
 * instead. Tapping a route sends the whole filtered list, the tapped position and the origin city
 * to BusLineResultDetialActivity.
 */
package kl.enjoy.com.rushan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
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
 * 非地铁 搜索结果显示界面
 */
@SuppressLint("ValidFragment")
public class NoSubwayFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The filtered routes; built in initData and sent in full to the detail screen.
     */
    private List<MassTransitRouteLine> busLines;
    @BindView(R.id.lv_line_result_no_subway) ListView mLvLineResultNoSubway;
    @BindView(R.id.layout_null_n) LinearLayout mLayoutNullN;
    /**
     * Empty constructor for framework recreation; routeResult stays null then and initData shows
     * the no-route view.
     */
    public NoSubwayFragment() {
        super();
    }
    private BusLineresultFragmentAdapter adapter;
    /**
     * Set only by the one-argument constructor; read in initData and onItemClick.
     */
    private MassTransitRouteResult routeResult;


    public NoSubwayFragment(MassTransitRouteResult massTransitRouteResult) {
        this.routeResult = massTransitRouteResult;
    }
    @Override public int getLayoutId() {
        return R.layout.fragment_no_subway;
    }
    /**
     * A null or failed routeResult shows the no-route view; any other failure only prints.
     */
    @Override protected void initData() {
        try {//如果没有公交检索结果则显示暂时无公交结果的视图
            if (routeResult != null && routeResult.error ==
                    SearchResult.ERRORNO.NO_ERROR) {
                mLayoutNullN.setVisibility(View.GONE);
                // The list listener and adapter are set only on this branch, so with no result the
                // list stays empty and no item clicks arrive.
                busLines = RouteUtil.getInstance().removeSubwayRoutes(routeResult);
                adapter = new BusLineresultFragmentAdapter(getContext(), busLines);
                mLvLineResultNoSubway.setOnItemClickListener(this);
                mLvLineResultNoSubway.setAdapter(adapter);
            } else {
                mLayoutNullN.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from busLines, so the same position also serves as the index sent
        // along with the list.
        MassTransitRouteLine item = adapter.getRouteLine(position);
        RouteUtil.getInstance().toTransferBusBean(item);
        Intent i = new Intent(getContext(), BusLineResultDetialActivity.class);
        // The cast needs busLines to be an ArrayList at runtime; otherwise it throws
        // ClassCastException.
        i.putParcelableArrayListExtra("bus_result", (ArrayList<? extends Parcelable>) busLines);
        i.putExtra("bus_result_position", position);
        i.putExtra("bus_result_city",routeResult.getOrigin().getCityName());
        startActivity(i);
    }
}
