/*
 * Shows one public-transport route as a RecyclerView list, one row per step group of a
 * MassTransitRouteLine: a leading walk, later walks, and bus or subway rides each get their own
 * layout and holder. getItemViewType picks the kind from the group's first step,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Walk rows start
 * walking navigation through the static startWalkNavi, which needs the static appContext set by
 * the constructor. When a bus row is expanded, it searches the line by name, then tries each
 * matching line uid in turn, and shows the stops between boarding and arrival, posting
 * "start_search" and "end_search" on EventBus around the lookup.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.GaoDeWalkNaviActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.common.MyApplication;
import kl.enjoy.com.rushan.fragment.BusLineResultDetialRVFragment;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.ResourceUtil;
import kl.enjoy.com.rushan.util.RouteUtil;
import kl.enjoy.com.rushan.widget.ExpandView;

import org.greenrobot.eventbus.EventBus;

/**
 * RecyclerView多布局
 */

public class BusLineResultDetialRVAdapter extends RecyclerView.Adapter {

    /**
     * These are filled only by BusLineResultDetialRVAdapter_ViewBinding, from a view its caller
     * supplies; the holders below bind their own fields for the same ids.
     */
    @BindView(R.id.iv_group_xiabiao)
    ImageView mIvGroupXiabiao;
    @BindView(R.id.tv_group_bus_detial)
    TextView mTvGroupBusDetial;
    @BindView(R.id.tv_group_bus_name)
    TextView mTvGroupBusName;

    public final BusLineResultDetialRVFragment.RouteInteractionListener callback;
    /**
     * Source of every row: getNewSteps() gives one list of steps per row, and only the first step
     * of each list is read.
     */
    private MassTransitRouteLine routeLine;//交通方案


    /**
     * Because this is static, the last adapter built sets it for all instances; startWalkNavi
     * starts its activity through it, so it must still be set when a walk icon is clicked.
     */
    public static Context appContext;
    /**
     * City name handed to each BottomHolder to scope its POI and bus-line searches.
     */
    private String city;

    public BusLineResultDetialRVAdapter(Context ctx, BusLineResultDetialRVFragment.RouteInteractionListener callback, MassTransitRouteLine routeLine, String city) {

        appContext = ctx;
        this.callback = callback;
        this.routeLine = routeLine;
        this.city = city;
    }

    /**
     * Navigates only the first step of allStep, so a group of several steps navigates just its
     * first leg; allStep must not be empty.
     */
    public static void startWalkNavi(List<MassTransitRouteLine.TransitStep> allStep) {
        //取第一段
        MassTransitRouteLine.TransitStep transitStep = allStep.get(0);

        //获取开始坐标点
        LatLng startLatLng = transitStep.getStartLocation();
        // The coordinates are copied into serializable LocationBean objects so they can travel in
        // the Intent extras under "start_location" and "end_location".
        LocationBean startLocation = new LocationBean();
        startLocation.setLatitude(startLatLng.latitude);
        startLocation.setLongitude(startLatLng.longitude);

        //获取结束坐标点
        LatLng endLatLng = transitStep.getEndLocation();
        LocationBean endLocation = new LocationBean();
        endLocation.setLatitude(endLatLng.latitude);
        endLocation.setLongitude(endLatLng.longitude);

        //携带出发点和结束点，两个坐标开启步行导航
        Intent intent = new Intent(MyApplication.getAppContext(), GaoDeWalkNaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_location", startLocation);
        bundle.putSerializable("end_location", endLocation);
        intent.putExtras(bundle);
        appContext.startActivity(intent);
    }

    /***
     * 公交路线详情
     */
    static class BottomHolder extends RecyclerView.ViewHolder implements OnGetBusLineSearchResultListener, OnGetPoiSearchResultListener {

        @BindView(R.id.tv_group_bus_name)
        TextView mTvGroupBusName;
        @BindView(R.id.tv_group_bus_detial)
        TextView mTvGroupBusDetial;
        @BindView(R.id.iv_group_xiabiao)
        ImageView mIvGroupXiabiao;
        @BindView(R.id.iv_group_icon)
        ImageView mIvGroupIcon;
        @BindView(R.id.expandView)
        ExpandView mExpandView;
        @BindView(R.id.tv_group_bus_num)
        TextView mTvGroupBusNum;
        private final View rootView;
        /**
         * Set by bind and read by searchBusPoi, so a search uses the route from the latest bind.
         */
        private MassTransitRouteLine routeLine;
        private int groupPosition = -1; //当前查询的组的位置(-1表示尚未查询)
        /**
         * Cache of intermediate stop names per group index, created on the first usable line
         * result; a cached group is shown again without a search.
         */
        private HashMap<Integer, List<String>> expandedStations;
        /**
         * Working list for the latest bus-line result; once a match is found it becomes a sub-list
         * of itself.
         */
        private List<String> stationNames;
        /**
         * Bus info of the group being searched, set by searchBusPoi and read in onGetBusLineResult
         * to locate the boarding and arrival stops.
         */
        private BusInfo busInfo;
        /**
         * Uids of line POIs from the latest POI search, tried in order by searchNextUid.
         */
        private List<String> stationUids = null;
        private PoiSearch poiSearch = null;
        private BusLineSearch busLineSearch = null;
        /**
         * Index of the next uid to try; it is reset to 0 for each POI result and advanced after
         * each line search starts.
         */
        private int uidIndex = 0;

        private String city;

        /**
         * Each holder creates its own searchers with itself as listener, so results return to the
         * holder that asked for them.
         */
        BottomHolder(View rootView, String city) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            this.city = city;
            initSearchers();

        }

        /**
         * 显示组站
         *
         * @param groupIndex 组位置
         */
        private void showGroupStations(int groupIndex) {
            //groupPosition初始值为-1
            if (groupPosition == groupIndex) {
                // Same group as the last request: no new search is made, the expand view keeps
                // what it shows, and the matching end event is posted at once.
                EventBus.getDefault().post("end_search");
            } else {
                if (expandedStations == null || !expandedStations.containsKey(groupIndex)) {
                    //尚未查询过该组
                    groupPosition = groupIndex;
                    // A fresh list is needed here because searchBusPoi and onGetPoiResult clear
                    // it, and the field starts out null.
                    stationUids = new ArrayList<>();
                    searchBusPoi();
                } else {
                    // A cached group is shown straight from expandedStations, with end_search
                    // posted and no search started.
                    groupPosition = groupIndex;
                    EventBus.getDefault().post("end_search");
                    mExpandView.setContentView(expandedStations.get(groupIndex));
                }
            }
        }
        /**
         * 多次执行，new 多次,监听器不需要关闭吗
         */
        private void initSearchers() {
            // 初始化POI搜索
            poiSearch = PoiSearch.newInstance();
            // Registering this holder routes both kinds of result to the callbacks below.
            poiSearch.setOnGetPoiSearchResultListener(this);
            // 初始化公交线路搜索
            busLineSearch = BusLineSearch.newInstance();
            busLineSearch.setOnGetBusLineSearchResultListener(this);
        }

        /**
         * Needs groupPosition and routeLine to be set, as showGroupStations and bind do; it takes
         * the line name of the group's first step and searches POIs in the city by that name, and
         * onGetPoiResult continues the chain.
         */
        public void searchBusPoi(){
            // 根据当前组位置获取公交信息
            busInfo = routeLine.getNewSteps().get(groupPosition).get(0).getBusInfo();
            //获取当前公交路线
            String busLineName = busInfo.getName();

            if (null != busInfo) {
                stationUids.clear();
                // 在当前城市按线路名查询POI(兴趣点)
                poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(busLineName));
            }
        }

        /**
         * Fills the row from the first step of group position and arms the arrow to toggle the
         * stop list; the search starts only on expand, never on bind.
         */
        public void bind(final int position, MassTransitRouteLine routeLine) {
            this.routeLine = routeLine;
            MassTransitRouteLine.TransitStep info = routeLine.getNewSteps().get(position).get(0);

            BusInfo busInfo = info.getBusInfo();
            mTvGroupBusName.setText(busInfo.getDepartureStation()); //出发站
            mTvGroupBusDetial.setText(info.getInstructions()); //乘车说明

            mTvGroupBusNum.setVisibility(View.VISIBLE);
            // Shows the stop count with a 站 suffix, so a stop number of 5 gives "5站".
            mTvGroupBusNum.setText(busInfo.getStopNum() + "站");

            // Type 1 switches the icon to the subway drawable; other types keep whatever icon the
            // view already has.
            if (busInfo.getType() == 1) {
                mIvGroupIcon.setImageResource(R.drawable.ditielan);
            }

            mIvGroupXiabiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing only hides the list and flips the arrow; no search starts and no
                    // event is posted.
                    if(mExpandView.isExpanded()){
                        mExpandView.collapse();
                        mIvGroupXiabiao.setImageResource(R.drawable.xibiao);
                    }else{
                        mExpandView.expand();
                        mIvGroupXiabiao.setImageResource(R.drawable.shangbiao);
                        // Each "start_search" post is matched by an "end_search" from
                        // showGroupStations, a result callback or searchNextUid.
                        EventBus.getDefault().post("start_search");
                        showGroupStations(position);
                    }
                }
            });
        }

        /**
         * Walks stationUids in order; past the last one (or with no uids) the search ends.
         */
        public void searchNextUid() {
            // With an empty list, or once every uid has been tried, the lookup ends here;
            // onGetBusLineResult calls back into this method on each mismatch.
            if (uidIndex >= stationUids.size()) {
                EventBus.getDefault().post("end_search");
                return;
            }
            // Starts the line search for the current uid and then advances, so the next call tries
            // the following uid.
            if (uidIndex >= 0 && uidIndex < stationUids.size() && stationUids.size() > 0) {
                busLineSearch.searchBusLine(new BusLineSearchOption()
                        .city(city).uid(stationUids.get(uidIndex)));
                uidIndex++;
            }
        }

        /**
         * 根据 poi uid 查找到所有站点总和
         * @param busLineResult 站点信息
         */
        @Override
        public void onGetBusLineResult(BusLineResult busLineResult) {

            // A missing or failed line result ends the whole lookup without trying the remaining
            // uids.
            if (null == busLineResult || busLineResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(MyApplication.getAppContext(), "抱歉，未找到结果", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post("end_search");
                return;
            }
            // Created on the first usable result, so a holder that never searches keeps no cache.
            if (expandedStations == null) {
                expandedStations = new HashMap<>();
            }
            if (stationNames == null) {
                stationNames = new ArrayList<>();
            } else {
                stationNames.clear();
            }

            // Stop titles are copied in line order, so the indexes below follow the line's
            // direction.
            List<BusLineResult.BusStation> stations = busLineResult.getStations();
            for (int i = 0; i < stations.size(); i++) {
                String stationName = stations.get(i).getTitle();
                stationNames.add(stationName);
            }
            //根据起始站 和 站点长度 匹配站点信息
            if(busInfo!=null){
                // Both names have their last 站 cut below so they match stop titles written with or
                // without it.
                String departureStation = busInfo.getDepartureStation();
                String arriveStation = busInfo.getArriveStation();
                int stopNum = busInfo.getStopNum();
                //截取站
                departureStation = withoutStation(departureStation);
                arriveStation = withoutStation(arriveStation);

                // Boarding is the first title that contains the trimmed departure name as a
                // substring; for example, "Park" would match "Park East" if that title came first.
                int startIndex = -1;
                for(int i=0;i<stationNames.size();i++){
                    String stationName = stationNames.get(i);
                    if(stationName.contains(departureStation)){
                        startIndex = i;
                        break;
                    }
                }

                //说明没有找到,或者站的数目太多
                if(startIndex<0){
                    searchNextUid();
                    return;
                }
                // Example: start 3 with stopNum 5 gives end 8, which must be inside the list and be
                // the arrival stop (a line's other direction is another uid), or the next uid is tried.
                int endIndex = startIndex+stopNum;
                if(endIndex>=stationNames.size() || !stationNames.get(endIndex).contains(arriveStation)){
                    searchNextUid();
                    return;
                }
                departureStation = stationNames.get(endIndex);

                // Keeps only the stops strictly between boarding and arrival: with a start of 3
                // and an end of 8, subList(4, 8) gives the four stops at indexes 4 to 7.
                stationNames = stationNames.subList(startIndex + 1, endIndex);
                // The first result cached for a group is kept, as a copy that the next result
                // cannot clear; later ones still update the view but not the cache.
                if (!expandedStations.containsKey(groupPosition)) {
                    expandedStations.put(groupPosition, new ArrayList<>(stationNames));
                }
                mExpandView.setContentView(stationNames);

                // Posted only after the view is filled, and it closes the "start_search" posted on
                // expand.
                EventBus.getDefault().post("end_search");
            }
        }

        /**
         * The name before its last "站" ("人民医院站" gives "人民医院"); a name without one stays whole.
         */
        private static String withoutStation(String name) {
            int cut = name.lastIndexOf("站");
            return cut < 0 ? name : name.substring(0, cut);
        }

        /**
         * 获取所有站的uid
         * @param poiResult 返回所有站总和
         */
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // A failed POI search ends the lookup with a toast, and no line search is tried.
            if (null == poiResult || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(MyApplication.getAppContext(), "抱歉，未找到结果", Toast.LENGTH_LONG).show();
                EventBus.getDefault().post("end_search");
                return;
            }

            // Only bus and subway line POIs are kept, in result order; searchNextUid then tries
            // them one by one from the first.
            stationUids.clear();
            uidIndex = 0;
            List<PoiInfo> pois = poiResult.getAllPoi();
            for (PoiInfo poi : pois) {
                PoiInfo.POITYPE tp = poi.type;
                if (tp == PoiInfo.POITYPE.BUS_LINE
                        || tp == PoiInfo.POITYPE.SUBWAY_LINE) {
                    stationUids.add(poi.uid);
                }
            }
            // With no bus or subway line POIs, this call ends the lookup at once.
            searchNextUid();
        }

        /**
         * This holder only makes city searches, so detail and indoor results are not handled.
         */
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            //不做实现
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            //不做实现
        }
    }

    /***
     * 产生的第一个布局
     */

    static class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_top_bus_name)
        TextView mTvTopBusName;
        @BindView(R.id.tv_top_bus_detial)
        TextView mTvTopBusDetial;
        @BindView(R.id.iv_xingzouren)
        ImageView mIvXingzouren;
        private final View rootView;

        public TopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }

        /**
         * Fills the first row from the leading walk: the distance and formatted duration of its
         * first step, plus the start name.
         */
        public void bind(final int position, MassTransitRouteLine routeLine) {
            final List<MassTransitRouteLine.TransitStep> allSteps = routeLine.getNewSteps().get(position);

            //拼步行距离与时间
            StringBuffer totalDistance = new StringBuffer();
            // For a 350 m walk the text reads "步行350m  约" followed by the formatted duration and
            // "钟"; the time wording comes from RouteUtil.formatDuration.
            totalDistance.append("步行");
            totalDistance.append(allSteps.get(0).getDistance());
            totalDistance.append("m  ");

            int duration = allSteps.get(0).getDuration();
            String walkingTime = RouteUtil.getInstance().formatDuration(duration);

            totalDistance.append("约").append(walkingTime).append("钟");

            mTvTopBusDetial.setText(totalDistance.toString());

            // A saved address under "start_addres" is used if present; when it is empty or
            // missing, the my-location string is shown instead.
            String startAddress = PrefsHelper.getInstance().getString("start_addres");
            if (TextUtils.isEmpty(startAddress)) {
                mTvTopBusName.setText(ResourceUtil.getString(R.string.me_location));
            } else {
                mTvTopBusName.setText(startAddress);
            }

            // The walker icon starts navigation for this group's first step, which is captured in
            // allSteps.
            mIvXingzouren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BusLineResultDetialRVAdapter.startWalkNavi(allSteps);
                }
            });
        }
    }

    /****
     * 步行路段
     */
    static class WalkHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_bus_name)
        TextView mTvGroupBusName;
        @BindView(R.id.tv_group_bus_detial)
        TextView mTvGroupBusDetial;
        @BindView(R.id.iv_group_xiabiao)
        ImageView mIvGroupXiabiao;
        @BindView(R.id.tv_bus_end)
        TextView mTvBusEnd;
        @BindView(R.id.tv_end_point)
        TextView mTvEndPoint;
        @BindView(R.id.ll_bootom)
        LinearLayout mLlBootom;
        private final View rootView;

        public WalkHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;

        }


        /**
         * Fills a later walk row with its distance and time, the arrival station of the previous
         * group as the walk's starting point, and the end point on the last row.
         */
        public void bind(final int position, final MassTransitRouteLine routeLine) {
            final List<MassTransitRouteLine.TransitStep> allSteps = routeLine.getNewSteps().get(position);

            StringBuffer totalDistance = new StringBuffer();
            totalDistance.append("步行");
            totalDistance.append(allSteps.get(0).getDistance());
            totalDistance.append("m  ");
            int duration = allSteps.get(0).getDuration();
            String walkingTime = RouteUtil.getInstance().formatDuration(duration);
            totalDistance.append("约").append(walkingTime).append("钟");
            mTvGroupBusDetial.setText(totalDistance.toString());
            mTvGroupBusDetial.setTextColor(ResourceUtil.getColor(R.color.text_defult_bg));
            //上一段公交的到达站
            MassTransitRouteLine.TransitStep info = routeLine.getNewSteps().get(position - 1).get(0);
            // info comes from group position - 1, which exists because type 222 occurs only above
            // 0; its first step must carry bus info.
            BusInfo businfo = info.getBusInfo();
            String busStationName = businfo.getArriveStation();

            mTvGroupBusName.setText(busStationName);

            // Walks under 10 m hide the navigation arrow.
            mIvGroupXiabiao.setVisibility(allSteps.get(0).getDistance() < 10 ? View.GONE : View.VISIBLE);
            //最后一个
            mLlBootom.setVisibility(View.GONE);
            // The bottom block was hidden just above because holders are reused, so a row bound
            // earlier as the last one would otherwise keep showing the end point; only the last
            // group turns it back on.
            if (position == routeLine.getNewSteps().size() - 1) {
                mLlBootom.setVisibility(View.VISIBLE);
                // The end point text comes from Constants.AppConfig.endStation, falling back to
                // "my location" when empty.
                String end = Constants.AppConfig.endStation;
                if (TextUtils.isEmpty(end)) {
                    mTvEndPoint.setText(ResourceUtil.getString(R.string.me_location));
                } else {
                    mTvEndPoint.setText(end);
                }
            }

            // The arrow starts navigation for the first step of this walk.
            mIvGroupXiabiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BusLineResultDetialRVAdapter.startWalkNavi(allSteps);
                }
            });
        }
    }


    /**
     * 释放Context
     */
    public void releaseContext() {
        // This clears the static context shared by every adapter instance, and startWalkNavi
        // depends on it, so call it only once no walk row can be clicked.
        if (null != appContext) {
            appContext = null;
        }
    }

    /**
     * 返回所有view的个数
     */
    @Override
    public int getItemCount() {
        //返回所有view的个数
        return routeLine.getNewSteps().size();
    }

    /**
     * view类型
     */
    @Override
    public int getItemViewType(int position) {

        // 111 is a walk at position 0, 222 any later walk, 333 a bus step; onBindViewHolder and
        // onCreateViewHolder must use the same values.
        //取出第一个里面的对象
        MassTransitRouteLine.TransitStep info = routeLine.getNewSteps().get(position).get(0);
        // The group's first step decides the row kind: no bus info means a walk.
        BusInfo businfo = info.getBusInfo();
        //非公交
        if (businfo == null) {
            if (position == 0) {
                return 111;
            } else {
                return 222;
            }
        } else {
            return 333;
        }
    }

    /**
     * 开始绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position, and it matches the holder onCreateViewHolder
        // made for that type, so each cast holds.
        switch (getItemViewType(position)) {
            case 111:
                ((TopHolder) holder).bind(position, routeLine);
                break;

            case 222:

                ((WalkHolder) holder).bind(position, routeLine);
                break;

            case 333:

                ((BottomHolder) holder).bind(position, routeLine);
                break;

        }


    }

    /**
     * 多布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        RecyclerView.ViewHolder holder = null;

        // getItemViewType returns only these three values; any other viewType would leave holder
        // null.
        if (viewType == 111) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_l_v_item_top, parent, false);

            holder = new TopHolder(view);

        } else if (viewType == 222) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_l_v_item_walk, parent, false);

            holder = new WalkHolder(view);

        } else if (viewType == 333) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_l_v_item_bottom_test, parent, false);

            // Only bus rows get the city, which they use for their searches.
            holder = new BottomHolder(view, city);

        }

        return holder;

    }


}
