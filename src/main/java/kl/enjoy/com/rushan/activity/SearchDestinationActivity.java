/*
 * Lets the user pick a destination bus station, either from a live search or from saved history.
 * Typed text drives a POI search in the start location's city. Only bus-station results are kept,
 * and they are shown in mLvSearch. Past picks from SearchDestinationDao appear in mListView
 * between a header and a clearing footer. Either kind of pick builds a LocationBean and opens
 * ShowThroughBusActivity with the start location taken from the intent. initView must load history
 * before initListViews reads it, and onStart must set startLocation before any search uses its
 * city.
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
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.InputSearchBusAdapter;
import kl.enjoy.com.rushan.adapter.PopWResultAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.bean.SearchBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.database.SearchDestinationDao;
import kl.enjoy.com.rushan.util.StatusBarUtil;
import kl.enjoy.com.rushan.widget.SearchView;

public class SearchDestinationActivity extends BaseActivity implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, SearchView.OnSearchViewListener {

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.lv_search)
    ListView mLvSearch;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    private InputSearchBusAdapter historyAdapter;
    private PoiSearch poiSearch = null;
    /**
     * One list instance, created by the first successful search and then cleared and refilled, so
     * the adapter built over it sees every later result.
     */
    private List<PoiInfo> poiList;
    private String keyword;
    private PopWResultAdapter poiAdapter;
    /**
     * Name of the last station tapped in the search results; it suppresses a repeat search for
     * that same text.
     */
    private String selectedName;
    private LocationBean startLocation;
    private View headerView;
    private View footerView;
    /**
     * Up to 10 saved picks. showHistory replaces this field, and the history click handler reads
     * it at click time, so clicks always index the newest list.
     */
    private ArrayList<SearchBean> historyList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_search_bus;
    }

    @Override
    public void onAfterTextChanged(CharSequence text) {
        keyword = text.toString();
        // Searches unless the text equals the last picked name. For example, with "A" picked, the
        // text "A" starts no search, "AB" does, and an empty text searches with an empty keyword.
        if (selectedName == null || TextUtils.isEmpty(keyword) || !selectedName.equals(keyword)) {
            searchPois();
        }
    }

    @Override
    public void onSearchClicked() {
        hideKeyboard();
        finish();
    }

    @Override
    public void onSearchTextChanged(CharSequence text) {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBar(this);
        initSearchView();
        initPoiSearch();
        loadHistory();
        initListViews();
        initListListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object made in initPoiSearch, so initView must have run first.
        poiSearch.destroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus with text present clears the text, hides the results and shows history
        // instead; with no text it only hides the results.
        if (hasFocus) {
            if (TextUtils.isEmpty(mSearchView.getText())) {
                mLvSearch.setVisibility(View.GONE);
            } else {
                mSearchView.setEtLocation("");
                mLvSearch.setVisibility(View.GONE);
                showHistory();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideKeyboard();
        // mLvSearch has no header, so position indexes poiList directly.
        PoiInfo poiInfo = poiList.get(position);
        selectedName = poiInfo.name;
        selectPoi(poiInfo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSearchView.getEt().clearFocus();
        Intent intent = getIntent();
        if (intent != null) {
            startLocation = (LocationBean) intent.getSerializableExtra("location_bean");
        }
        // An adapter exists once any search has succeeded, so coming back to the screen shows
        // those results rather than history.
        if (poiAdapter != null){
            mLvSearch.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }else {
            showHistory();
        }
    }

    private void selectPoi(PoiInfo poiInfo) {
        // The pick is saved to history before the result screen opens.
        SearchDestinationDao.insert(this, poiInfo);
        // 点击item传递的数据
        LocationBean locationBean = new LocationBean();
        locationBean.setCity(poiInfo.city);
        locationBean.setName(poiInfo.name);
        locationBean.setAddrStr(poiInfo.address);
        locationBean.setUid(poiInfo.uid);
        locationBean.setLongitude(poiInfo.location.longitude);
        locationBean.setLatitude(poiInfo.location.latitude);
        openRouteResult(locationBean);// 打开结果页面
    }

    private void openRouteResult(LocationBean locationBean) {
        // Shared static state: the chosen name is stored for other screens besides being passed in
        // the bundle.
        Constants.AppConfig.endStation = locationBean.getName();
        Intent intent =new Intent(SearchDestinationActivity.this, ShowThroughBusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_location",startLocation);
        bundle.putSerializable("location_bean",locationBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A null or failed result returns early and leaves the previous list and adapter
            // untouched.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            } else {
                if (poiList == null) {
                    poiList = new ArrayList<>();
                } else {
                    poiList.clear();
                }
                // Of, e.g., 50 results with 12 bus stations, only those 12 become rows.
                for (PoiInfo poiInfo : result.getAllPoi()) {
                    if (poiInfo.type == PoiInfo.POITYPE.BUS_STATION) {
                        poiList.add(poiInfo);
                    }
                }
                mListView.setVisibility(View.GONE);
                mTvNull.setVisibility(View.GONE);
                mLvSearch.setVisibility(View.VISIBLE);
                // The adapter is created once over poiList; later results only need a data-change
                // notice.
                if (poiAdapter == null) {
                    poiAdapter = new PopWResultAdapter(SearchDestinationActivity.this, poiList);
                    mLvSearch.setAdapter(poiAdapter);
                } else {
                    poiAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    // 点击历史记录
    private void selectHistoryItem(SearchBean searchBean) {
        // Rebuilds the same LocationBean fields from a saved entry that selectPoi builds from a
        // search result.
        LocationBean locationBean = new LocationBean();
        locationBean.setCity(searchBean.getCity());
        locationBean.setName(searchBean.getName());
        locationBean.setLongitude(searchBean.getLongitude());
        locationBean.setLatitude(searchBean.getLatitude());
        locationBean.setAddrStr(searchBean.getAddress());
        locationBean.setUid(searchBean.getUid());
        openRouteResult(locationBean);
    }

    // 显示历史记录
    private void showHistory() {
        try {
            mListView.setVisibility(View.VISIBLE);
            // The list is passed 10 as its limit and then reversed before display.
            historyList = SearchDestinationDao.loadSearchBeans(this, 10);
            Collections.reverse(historyList);
            // A screen opened with no history has no adapter yet: the list is set up now.
            if (historyAdapter == null) {
                initListViews();
                return;
            }
            historyAdapter.setSearchBeans(historyList);
            // A history cleared from the footer lost the header and footer that the click handler
            // counts on; they come back with the entries.
            if (historyList.size() > 0) {
                addHeaderFooter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListListener() {
        mLvSearch.setOnItemClickListener(this);
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
    }

    private void initSearchView() {
        mSearchView.setEtHint("输入目的站点");
        mSearchView.setOnSearchViewListener(this);
        mSearchView.getEt().setOnFocusChangeListener(this);
    }

    private void initListViews() {
        // Fresh header and footer views are inflated on each call, and they are added before the
        // adapter is set, which older ListView versions require.
        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_bus_line_serach_header, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.adapter_bus_line_serach_footer, null);
        if (historyList.size() > 0) {
            addHeaderFooter();
            historyAdapter = new InputSearchBusAdapter(this, historyList);
            mListView.setAdapter(historyAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions are shifted by the header. With 3 entries, 0 is the header and
                    // does nothing, 1–3 open historyList entries 0–2, and 4, the footer, clears
                    // all history and hides the list.
                    if (position == 0) return;
                    if (position > 0 && position < historyAdapter.getCount() + 1) {
                        selectHistoryItem(historyList.get(position - 1));
                    } else {
                        SearchDestinationDao.clearAll(SearchDestinationActivity.this);
                        hideHistoryList();
                    }
                }
            });
        } else {
            hideHistoryList();
        }
    }

    private void loadHistory() {
        // If loading throws, historyList stays this empty list, and initListViews then hides the
        // history.
        if (historyList == null) {
            historyList = new ArrayList<>();
        } else {
            historyList.clear();
        }
        try {
            historyList = SearchDestinationDao.loadSearchBeans(this, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void addHeaderFooter() {
        // Adding only when neither view is present keeps repeated showHistory calls from stacking
        // extra headers and footers, which would shift the click positions.
        if (mListView.getFooterViewsCount() < 1 && mListView.getHeaderViewsCount() < 1) {
            mTvNull.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.addHeaderView(headerView);
            mListView.addFooterView(footerView);
        }
    }

    private void hideHistoryList() {
        mListView.setVisibility(View.GONE);
        // Removing both views drops their counts to zero so addHeaderFooter can add them again
        // when entries return.
        mListView.removeHeaderView(headerView);
        mListView.removeFooterView(footerView);
        mTvNull.setVisibility(View.VISIBLE);
    }

    private void searchPois() {
        System.out.println(keyword);
        // Searches only in the start location's city, asking for the first page of up to 50
        // results; startLocation must already be set from the intent.
        poiSearch.searchInCity(new PoiCitySearchOption()
                .city(startLocation.getCity()).keyword(keyword).pageCapacity(50).pageNum(0));
    }
}
