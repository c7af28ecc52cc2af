/*
 * Lets the user search bus lines by typing, and shows up to 10 saved searches while the search
 * field has focus. Each text change posts the keyword to the server, and requestLineRoads turns
 * every returned line into a bus-line PoiInfo. The PoiSearch listener refills the same poiList
 * with bus stations and lines whenever a map result arrives. Both paths clear and refill one list
 * instance and then show the mLvSearch result list. Tapping a result stores it through
 * SearchLineDao and opens route or station detail; tapping a history entry routes the same way
 * from a SearchBean. initView must run loadHistoryData before setupListView, because setupListView
 * reads historyList.size().
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.database.SearchLineDao;
import kl.enjoy.com.rushan.adapter.InputSearchBusAdapter;
import kl.enjoy.com.rushan.adapter.PopWResultAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.SearchBean;
import kl.enjoy.com.rushan.bean.SearchLineModel;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.StatusBarUtil;
import kl.enjoy.com.rushan.widget.SearchView;

import org.json.JSONException;
import org.json.JSONObject;

public class InputSearchBus extends BaseActivity implements  View.OnFocusChangeListener, AdapterView.OnItemClickListener, SearchView.OnSearchViewListener {
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.lv_search)
    ListView mLvSearch;
    /**
     * Adapter for the history list; it stays null when the screen opened with no history, and
     * showHistory checks for that before reusing it.
     */
    private InputSearchBusAdapter inputSearchAdapter;
    private String city;
    /**
     * Saved search entries as loaded from SearchLineDao; showHistory reloads them and reverses the
     * DAO order, and history click positions index into this list.
     */
    private ArrayList<SearchBean> historyList;

    /**
     * Inflated in setupListView; the header takes list position 0 and the footer the position
     * after the last entry, where a tap clears all history.
     */
    private View headerView;
    private View footerView;
    /**
     * Name of the last tapped result; while the search text equals it and is non-empty,
     * onAfterTextChanged sends no new request.
     */
    private String selectedName;
    /**
     * Current search text, sent to the server as "lineRoadId"; initView starts it as an empty
     * string.
     */
    private String keyword;
    /**
     * Shared by both search paths, which clear and refill this one instance; later results only
     * call notifyDataSetChanged on the adapter built with it.
     */
    private List<PoiInfo> poiList;
    private PopWResultAdapter popResultAdapter;
    /**
     * 将poi保存到数据表
     *
     * @param position
     */
    private void savePoiAt(int position) {
        // Exceptions from the insert are printed and dropped, so onItemClick still reaches
        // openStationOrLine when saving fails.
        try {
            SearchLineDao.insert(activity, poiList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openHistoryItem(SearchBean item) {
        // The saved type is a string, so it is matched against String.valueOf of each POITYPE
        // constant; a type that matches no line or station does nothing.
        if (String.valueOf(PoiInfo.POITYPE.BUS_LINE).equals(item.getType()) ||
                String.valueOf(PoiInfo.POITYPE.SUBWAY_LINE).equals(item.getType())) {
            Intent intent = new Intent(this, BusRouteDetailActivity.class);
            intent.putExtra("name", item.getName());
            intent.setFlags(2);
            startActivity(intent);
        } else if (String.valueOf(PoiInfo.POITYPE.BUS_STATION).equals(item.getType()) || String.valueOf(PoiInfo.POITYPE.SUBWAY_STATION).equals(item.getType())) {
            LocationBean locationBean = new LocationBean();
            locationBean.setName(item.getName());
            locationBean.setCity(item.getCity());
            locationBean.setAddrStr(item.getAddress());
            locationBean.setUid(item.getUid());
            Intent intent = new Intent(this, StationDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("poiInfo", locationBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void openStationOrLine(int position) {

        // mLvSearch has no header, so the click position indexes poiList directly; entries from
        // the server path carry only type BUS_LINE and a name, so they always take the route
        // branch.
        PoiInfo poiInfo = poiList.get(position);
        if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE || poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
            Intent intent = new Intent(this, BusRouteDetailActivity.class);
            intent.putExtra("name", poiInfo.name);
            intent.setFlags(2);
            startActivity(intent);
        } else if (poiInfo.type == PoiInfo.POITYPE.BUS_STATION || poiInfo.type == PoiInfo.POITYPE.SUBWAY_STATION) {

            // Station detail gets a LocationBean built from the result's name, city, address and
            // uid, passed as the Serializable extra "poiInfo".
            LocationBean locationBean = new LocationBean();
            locationBean.setName(poiInfo.name);
            locationBean.setCity(poiInfo.city);
            locationBean.setAddrStr(poiInfo.address);
            locationBean.setUid(poiInfo.uid);
            Intent intent = new Intent(this, StationDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("poiInfo", locationBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_search_bus;
    }

    @Override
    public void onAfterTextChanged(CharSequence text) {
        keyword = text.toString();
        if (selectedName == null
                || TextUtils.isEmpty(keyword) || !selectedName.equals(keyword)) {
            requestLineRoads();
        }
    }

    @Override
    public void onSearchTextChanged(CharSequence text) {

    }

    @Override
    public void initView() {
        // The focus listener is attached before requestFocus, so gaining focus goes through
        // onFocusChange and shows the history. The final empty-keyword request then fills and
        // shows the result list when it returns.
        StatusBarUtil.setStatusBar(this);
        bindSearchListeners();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        loadHistoryData();
        setupListView();
        mSearchView.getEt().setOnFocusChangeListener(this);
        mSearchView.getEt().requestFocus();
        keyword = "";
        requestLineRoads();
    }

    @Override
    public void onSearchClicked() {
        finish();
        hideKeyboard();
    }

    /**
     * Reloads the 10 most recent entries on every call, so entries saved from a detail visit show
     * up when the screen is shown again.
     */
    private void showHistory() {
        try {
            mListView.setVisibility(View.VISIBLE);
            historyList = SearchLineDao.loadSearchBeans(this, 10);
            Collections.reverse(historyList);
            // A screen opened with no history has no adapter yet: the list is set up now.
            if (inputSearchAdapter == null) {
                setupListView();
                return;
            }

            inputSearchAdapter.setSearchBeans(historyList);
            // A history cleared from the footer lost the header and footer that the click handler
            // counts on; they come back with the entries.
            if (historyList.size() > 0) {
                addHeaderAndFooter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupListView() {
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.adapter_bus_line_serach_header, null);
        footerView = LayoutInflater.from(this)
                .inflate(R.layout.adapter_bus_line_serach_footer, null);
        // List positions with 3 entries: 0 is the header and is ignored, 1 to 3 open
        // historyList.get(0) to get(2), and 4 (the footer) clears all history and shows the empty
        // view.
        if (historyList.size() > 0) {
            addHeaderAndFooter();
            inputSearchAdapter = new InputSearchBusAdapter(this, historyList);
            mListView.setAdapter(inputSearchAdapter);

            // The click listener is attached only when history existed at setup time; showHistory
            // calls this method again once entries appear and no adapter exists.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        // 点击头部不处理
                    } else if (position > 0 && position < inputSearchAdapter.getCount() + 1) {
                        openHistoryItem(historyList.get(position - 1));
                    } else {
                        SearchLineDao.clearAll(InputSearchBus.this);
                        showEmptyView();


                    }
                }
            });
        } else {
            showEmptyView();

        }


    }

    private void addHeaderAndFooter() {
        // The count guard keeps repeated calls from adding a second header or footer, which would
        // shift every click position by one.
        if (mListView.getFooterViewsCount() < 1 && mListView.getHeaderViewsCount() < 1) {
            mTvNull.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.addHeaderView(headerView);
            mListView.addFooterView(footerView);
        }
    }

    /**
     * Removing header and footer brings both counts back to zero, so a later addHeaderAndFooter
     * adds them again.
     */
    private void showEmptyView() {
        mListView.setVisibility(View.GONE);
        mListView.removeHeaderView(headerView);
        mListView.removeFooterView(footerView);
        mTvNull.setVisibility(View.VISIBLE);
    }

    private void loadHistoryData() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        // If the DAO call throws, historyList remains this empty list, so setupListView's size
        // check still has a list to read.
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            historyList.clear();
        }
        try {
            historyList = SearchLineDao.loadSearchBeans(this, 10);
            LogUtil.error("mTargetList======" + historyList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSearchListeners() {
        mSearchView.setOnSearchViewListener(this);
        mLvSearch.setOnItemClickListener(this);
    }

    /**
     * Drops null or failed results, keeps only bus stations and bus lines, then hides history and
     * the empty text in favor of the result list.
     */
    private OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR)
                return;
            if (poiList == null) {
                poiList = new ArrayList<>();
            } else {
                poiList.clear();
            }
            for (PoiInfo poi : poiResult.getAllPoi()) {
                if (poi.type == PoiInfo.POITYPE.BUS_STATION
                        || poi.type == PoiInfo.POITYPE.BUS_LINE) {
                    poiList.add(poi);
                }
            }
            mListView.setVisibility(View.GONE);
            mTvNull.setVisibility(View.GONE);
            mLvSearch.setVisibility(View.VISIBLE);

            if (popResultAdapter == null) {
                popResultAdapter = new PopWResultAdapter(InputSearchBus.this, poiList);
                mLvSearch.setAdapter(popResultAdapter);
            } else {
                popResultAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
    /**
     * Created and given its listener in initView, and destroyed in onDestroy.
     */
    private PoiSearch poiSearch = null;
    private void requestLineRoads() {
        // The request body is the JSON object {"lineRoadId": keyword}.
        JSONObject body = new JSONObject();
        try {
            body.put("lineRoadId", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpLoader.getInstance(activity).post(UrlBuilder.buildUrl("appOrderApi/getlineRoad"),
                body.toString(), new ChildResponseCallback<LzyResponse<List<SearchLineModel>>>(activity) {
                    @Override
                    public void onSucess(LzyResponse<List<SearchLineModel>> response) {
                        handleSuccess(response);
                    }

                    // Every returned SearchLineModel becomes a BUS_LINE PoiInfo whose name is the
                    // line road name; no other PoiInfo field is set.
                    private void handleSuccess(LzyResponse<List<SearchLineModel>> response) {
                        if (poiList == null) {
                            poiList = new ArrayList<>();
                        } else {
                            poiList.clear();
                        }
                        for (SearchLineModel line : response.data) {
                            PoiInfo info = new PoiInfo();
                            info.type = PoiInfo.POITYPE.BUS_LINE;
                            info.name = line.getLine_road_name();

                            poiList.add(info);
                        }
                        mListView.setVisibility(View.GONE);
                        mTvNull.setVisibility(View.GONE);
                        mLvSearch.setVisibility(View.VISIBLE);

                        if (popResultAdapter == null) {
                            popResultAdapter = new PopWResultAdapter(InputSearchBus.this, poiList);
                            mLvSearch.setAdapter(popResultAdapter);
                        } else {
                            popResultAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFilure(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onError(LzyResponse<List<SearchLineModel>> error) {
                        handleFailure(error);
                    }

                    private void handleFailure(LzyResponse<List<SearchLineModel>> error) {
                        showToast(error.msg);
                    }

                });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gain hides the result list and shows the history in its place; losing focus
        // changes nothing.
        if (hasFocus) {
            mSearchView.getText();
            mSearchView.setEtLocation("");

            mLvSearch.setVisibility(View.GONE);
            showHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideKeyboard();
        // selectedName is recorded before saving and opening, so the text check in
        // onAfterTextChanged sees the chosen name.
        selectedName = poiList.get(position).name;

        savePoiAt(position);
        openStationOrLine(position);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus is cleared so that a later tap on the field counts as a focus gain and shows the
        // history again.
        mSearchView.getEt().clearFocus();
        // A non-null result adapter means results were already shown once, so the result list is
        // kept; otherwise the history is reloaded.
        if (popResultAdapter != null) {
            mLvSearch.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            showHistory();
        }

    }
}
