/*
 * Shows one Baidu transit route as a list of steps, with a summary bar underneath. The route, its
 * tag and a context come in through the constructor. onAttach takes the host activity as the
 * RouteInteractionListener. After onCreateView binds the views, onActivityCreated fills the
 * summary and attaches the adapter. The adapter is built once, reused if the view is recreated,
 * and released in onDestroy.
 */
package kl.enjoy.com.rushan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.BusLineResultDetialRVAdapter;
import kl.enjoy.com.rushan.bean.TransferBusBean;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.RouteUtil;

public class BusLineResultDetialRVFragment extends Fragment {

    @BindView(R.id.lv_fragment_bus_line_result_detial)
    RecyclerView mLvFragmentBusLineResultDetial;
    @BindView(R.id.layout_bootom)
    LinearLayout mLayoutBootom;

    private int columnCount = 1;
    /**
     * The host activity, set in onAttach and cleared in onDetach; it is handed to the adapter when
     * the adapter is created.
     */
    private RouteInteractionListener listener;
    private BusLineResultDetialRVAdapter adapter;
    // 上下文
    private Context context;
    // 公交搜索结果
    private MassTransitRouteLine routeLine;
    private String routeTag;
    // 底部title
    @BindView(R.id.tv_bottom_bus)
    TextView mTvBottomBus;
    @BindView(R.id.tv_bottom_detial)
    TextView mTvBottomDetial;
    @BindView(R.id.layout_fenge)
    View mLayoutFenge;

    private PrefsHelper prefs;

    public BusLineResultDetialRVFragment() {
    }

    /**
     * Data comes through this constructor, not arguments; a fragment recreated by the system uses
     * the empty constructor and has null context, routeTag and routeLine, so it shows nothing (the
     * host pages new fragments made from its intent).
     */
    @SuppressLint("ValidFragment")
    public BusLineResultDetialRVFragment(Context context, String routeTag, MassTransitRouteLine routeLine) {
        this.context = context;
        this.routeTag = routeTag;
        this.routeLine = routeLine;
    }

    /**
     * Builds the summary from the route as converted by RouteUtil: the bus lines joined into a
     * title, plus a detail line of duration, distance and walking distance.
     */
    private void updateBottomInfo() {
        TransferBusBean bean = RouteUtil.getInstance().toTransferBusBean(routeLine);

        List<String> lineBus = bean.getLineBus();

        StringBuffer title = new StringBuffer();
        StringBuffer detial = new StringBuffer();
        // Every line except the last gets a " > " separator, so ["1路", "5路"] becomes "1路 > 5路"; an
        // empty list leaves the title empty.
        for (int i = 0; i < lineBus.size(); i++) {
            if (i == lineBus.size() - 1) {
                title.append(lineBus.get(lineBus.size() - 1));
            } else {
                title.append(lineBus.get(i)).append(" > ");
            }
        }
        // The detail reads as duration, then distance divided by 1000 with 千米, then 步行 with the
        // walking metres, joined by " . ".
        detial.append(RouteUtil.getInstance().formatDuration(bean.getTotalTime())).append(" . ")
                .append(routeLine.getDistance() / 1000).append("千米").append(" . ").append("步行")
                .append(bean.getWalkTotalDistance()).append("米");


        mTvBottomBus.setText(title.toString());
        mTvBottomDetial.setText(detial.toString());

    }

    private void initRecyclerView() {
        // A new layout manager is set on every call, because the RecyclerView is a fresh view each
        // time the fragment's view is created.
        mLvFragmentBusLineResultDetial.setLayoutManager(new LinearLayoutManager(context));
        // The existing adapter is kept across view recreation, so route data is not rebuilt.
        if (adapter == null) {
            adapter = new BusLineResultDetialRVAdapter(context, listener, routeLine, routeTag);
        }
        mLvFragmentBusLineResultDetial.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a route, updateBottomInfo would call getDistance on null, so both the summary
        // and the list are skipped.
        if (routeLine == null) {
            return;
        }

        prefs = PrefsHelper.getInstance();

        // 底部信息
        updateBottomInfo();


        initRecyclerView();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement RouteInteractionListener is rejected at attach time with
        // a RuntimeException.
        if (context instanceof RouteInteractionListener) {
            listener = (RouteInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Releases the adapter's hold on the context before dropping the reference.
            adapter.releaseContext();
            adapter = null;
        }
    }

    /**
     * A marker interface with no methods; the host only has to implement it to pass the onAttach
     * check.
     */
    public interface RouteInteractionListener {
    }
}
