/*
 * Lets the user pick a trip start or end point, either from deduplicated past searches or from a
 * Baidu POI keyword search, and then hands off to the bus route result screen. onStart reads the
 * mode from the launching intent's flags and rebuilds the history list. Typing runs searchPoi,
 * whose results come back through poiResultListener into a second list. Either kind of pick is
 * written to PrefsHelper and Constants.AppConfig by saveRoute, and openResultActivity later reads
 * those same preference keys back, so both halves depend on the key names matching.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import kl.enjoy.com.rushan.adapter.PopWResultAdapter;
import kl.enjoy.com.rushan.adapter.StationSearchAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.bean.SearchRecordBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.database.SearchRecordManager;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.FavorTitleBar;
import kl.enjoy.com.rushan.widget.SearchView;

public class StationSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		FavorTitleBar.FavorTitleBarListener, SearchView.OnSearchViewListener {
	@BindView(R.id.search_view)
	SearchView mSearchView;

	@BindView(R.id.ravor_title_bar)
	FavorTitleBar mRavorTitleBar;

	@BindView(R.id.tv_null)
	TextView mTvNull;

	@BindView(R.id.list_view)
	ListView mListView;

	@BindView(R.id.lv_search)
	ListView mLvSearch;

	/**
	 * Adapter over historyLocations; its count bounds the range of valid entries in the history
	 * click handler.
	 */
	private StationSearchAdapter searchAdapter;

	// 存取地址和经纬度
	private PrefsHelper prefs;

	// 22222: 选择终点, 33333: 选择起点
	private int mode = 0;

	/**
	 * Last POI picked from the search results, as passed on to handleResult.
	 */
	private LocationBean selectedLocation;

	/**
	 * Raw records from SearchRecordManager, reversed in loadHistoryRecords before they are reduced
	 * into historyLocations.
	 */
	private List<SearchRecordBean> historyRecords;

	/**
	 * One entry per distinct start or end address, depending on mode; it is cleared and refilled
	 * on each rebuild rather than reallocated.
	 */
	private List<LocationBean> historyLocations;

	/**
	 * Inflated in initViews; in the history list, position 0 is the header and the position after
	 * the last entry is the footer.
	 */
	private View headerView, footerView;

	// 是否空查询
	private boolean emptyQuery = true;

	/**
	 * Current search box text, updated on each text change and used as the POI keyword.
	 */
	private String searchText;

	/**
	 * Created in initView and destroyed in onDestroy.
	 */
	private PoiSearch poiSearch = null;
	private PopupWindow popupWindow = null;

	private PopWResultAdapter resultAdapter;

	/**
	 * The same list object is refilled on each result, so the adapter created for the first result
	 * sees later ones after notifyDataSetChanged.
	 */
	private List<PoiInfo> poiResults;

	/**
	 * Name of the last POI the user picked; search box text equal to it does not trigger a new
	 * search.
	 */
	private String lastQuery;
	/**
	 * City name from the launching intent, or null, in which case searchPoi falls back to the
	 * stored current city.
	 */
	private String city;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_station_search;
	}

	@Override
	public void initView() {
		// searchPoi chooses its city from this value.
		city = getIntent().getStringExtra("city");
		bindListListener();

		SearchRecordManager.getInstance().init(this);
		poiSearch = PoiSearch.newInstance();
		// The result listener must be attached before searchPoi calls searchInCity, or results
		// would have nowhere to go.
		poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
		prefs = PrefsHelper.getInstance();
		mSearchView.setOnSearchViewListener(this);
		mRavorTitleBar.setFavorTitleBarListener(this);
	}

	/**
	 * Only the POI result list uses the activity itself as its click listener; the history list
	 * gets its own anonymous listener in initViews.
	 */
	private void bindListListener() {
		mLvSearch.setOnItemClickListener(this);
	}

	/**
	 * Hides the POI result list and rebuilds the history list for the current mode; with no
	 * entries it shows the empty text instead.
	 */
	private void initViews() {
		if (mLvSearch != null) {
			mLvSearch.setVisibility(View.GONE);
		}

		loadHistoryRecords();

		headerView = LayoutInflater.from(this).inflate(R.layout.adapter_bus_line_serach_header, null);
		footerView = LayoutInflater.from(this).inflate(R.layout.adapter_bus_line_serach_footer, null);

		if (historyLocations.size() > 0) {
			addHeaderFooter();
			searchAdapter = new StationSearchAdapter(this, historyLocations);
			mListView.setAdapter(searchAdapter);

			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Positions include the header. With 3 entries, 0 is the header, 1 to 3 map to
					// historyLocations 0 to 2, and 4 is the footer, which clears every record.
					if (position == 0) {
						// 点击头部不处理
					} else if (position > 0 && position < searchAdapter.getCount() + 1) {
						handleLocation(historyLocations.get(position - 1));
					} else {
						SearchRecordManager.getInstance().clearAll();
						// loadHistory only re-reads the records and switches to the empty state;
						// it does not rebuild historyLocations.
						loadHistory();
					}
				}
			});
		} else {
			showEmptyState();
		}
	}

	private void addHeaderFooter() {
		// The guard stops header and footer from being added twice when onStart runs again with
		// the list already set up.
		if (mListView.getFooterViewsCount() < 1 && mListView.getHeaderViewsCount() < 1) {
			mTvNull.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mListView.addHeaderView(headerView);
			mListView.addFooterView(footerView);
		}
	}

	/**
	 * Hides the history list and detaches its header and footer, then shows the empty text.
	 */
	private void showEmptyState() {
		mListView.setVisibility(View.GONE);
		mListView.removeHeaderView(headerView);
		mListView.removeFooterView(footerView);
		mTvNull.setVisibility(View.VISIBLE);
	}

	private void loadHistory() {
		historyRecords = SearchRecordManager.getInstance().getAll();
		if (historyRecords == null || historyRecords.size() <= 0) {
			showEmptyState();
		}
	}

	/**
	 * Builds start and end LocationBeans from preferences and starts BusLineResultActivity with
	 * them as the extras me_location and end_location.
	 */
	private void openResultActivity() {
		Intent intent = new Intent(this, BusLineResultActivity.class);
		Bundle bundle = new Bundle();
		String startName = "";
		String endName = "";
		float startLat = 0, startLng = 0;
		// Start coordinates are held as float and end coordinates as double, but both are read
		// from float preferences, so neither carries more than float precision.
		double endLat = 0, endLng = 0;

		LocationBean startLocation = new LocationBean();
		if (prefs.getBoolean("is_defaule_start_location")) {// 如果始发地是默认的..使用当前位置
			startName = prefs.getString("current_addres");
			startLat = prefs.getFloat("current_latitude");
			startLng = prefs.getFloat("current_longitude");
		} else {
			// These keys are written by saveRoute in start mode and by onConfirmClick.
			startName = prefs.getString("start_addres");
			startLat = prefs.getFloat("start_latitude");
			startLng = prefs.getFloat("start_longitude");
		}
		startLocation.setName(startName);
		startLocation.setLatitude(startLat);
		startLocation.setLongitude(startLng);

		LocationBean endLocation = new LocationBean();
		endName = prefs.getString("end_addres");
		endLat = prefs.getFloat("end_latitude");
		endLng = prefs.getFloat("end_longitude");
		endLocation.setName(endName);
		endLocation.setLatitude(endLat);
		endLocation.setLongitude(endLng);

		LogUtil.error("000addres====" + startName);
		LogUtil.error("000lat====" + startLat);
		LogUtil.error("000log====" + startLng);
		LogUtil.error("eadd====" + endName);
		LogUtil.error("elat====" + endLat);
		LogUtil.error("elog====" + endLng);

		// 地址为空时显示"我的位置"
		String startLabel = TextUtils.isEmpty(startName) ? getString(R.string.me_location) : startName;
		String endLabel = TextUtils.isEmpty(endName) ? getString(R.string.me_location) : endName;

		// startStation and endStation hold the start and end display names here; onConfirmClick
		// compares them to detect a route whose two ends are the same.
		Constants.AppConfig.startStation = startLabel;
		Constants.AppConfig.endStation = endLabel;

		bundle.putSerializable("me_location", startLocation);
		bundle.putSerializable("end_location", endLocation);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Persists a picked location as the route end (22222) or start (33333) and marks that side
	 * complete. Coordinates are narrowed to float to fit the preference store. Any other mode, or
	 * a null location, writes nothing.
	 */
	private void saveRoute(int mode, LocationBean location) {
		if (location != null) {
			switch (mode) {
			case 22222:
				prefs.putBoolean("search_complete_end", true);
				prefs.putString("end_addres", location.getAddrStr());
				prefs.putFloat("end_latitude", (float) location.getLatitude());
				prefs.putFloat("end_longitude", (float) location.getLongitude());

				Constants.AppConfig.endStation = location.getAddrStr();

				break;

			case 33333:
				prefs.putBoolean("is_defaule_start_location", false);
				prefs.putBoolean("search_complete_start", true);
				prefs.putString("start_addres", location.getAddrStr());
				prefs.putFloat("start_latitude", (float) location.getLatitude());
				prefs.putFloat("start_longitude", (float) location.getLongitude());

				Constants.AppConfig.startStation = location.getAddrStr();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Acts on a POI pick. An end pick always opens the results, while a start pick opens them only
	 * if an end was already chosen. In both cases this screen then closes.
	 */
	private void handleResult(LocationBean location) {
		if (location != null) {
			switch (mode) {
			case 22222:
				saveRoute(mode, location);
				LogUtil.error("2222222222222222222222222222222");

				openResultActivity();
				finish();
				break;

			case 33333:
				prefs.putBoolean("is_defaule_start_location", false);
				// search_complete_end is set by saveRoute in end mode and by onConfirmClick, so it
				// tells whether the other side of the route is already known.
				boolean isEndComplete = prefs.getBoolean("search_complete_end", false);

				saveRoute(mode, location);
				LogUtil.error("1111111111111111111111111111");

				if (isEndComplete) {
					openResultActivity();
				}
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Same flow as handleResult, but for an entry picked from the history list.
	 */
	private void handleLocation(LocationBean location) {
		switch (mode) {
		case 22222:
			saveRoute(22222, location);
			openResultActivity();
			finish();
			break;

		case 33333:
			prefs.putBoolean("is_defaule_start_location", false);
			boolean isEndComplete = prefs.getBoolean("search_complete_end", false);
			saveRoute(33333, location);
			if (isEndComplete) {
				openResultActivity();
			}
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Empties historyLocations (creating it on first use), reloads the stored records and reduces
	 * them for the current mode.
	 */
	private void loadHistoryRecords() {
		if (historyLocations == null) {
			historyLocations = new ArrayList<LocationBean>();
		} else {
			historyLocations.clear();
		}

		historyRecords = SearchRecordManager.getInstance().getAll();
		// Reversed in place, so the history starts from the record getAll returns last.
		Collections.reverse(historyRecords);

		buildHistoryList();
	}

	// 构建历史列表...
	private void buildHistoryList() {
		// Keeps the first occurrence of each address in record order, and collapses all records
		// whose address is "我的位置" into one entry labelled with the me_location string. For
		// example, the records A, 我的位置, A, B, 我的位置 give A, the me_location entry, B. Any mode
		// other than 33333 or 22222 leaves the list empty.
		switch (mode) {
		case 33333:
			int myStartCount = 0;
			for (int i = 0; i < historyRecords.size(); i++) {
				LocationBean locBean = new LocationBean();
				SearchRecordBean searchRecordBean = historyRecords.get(i);
				if (searchRecordBean.getStartAdd().equals("我的位置")) {
					++myStartCount;
					if (myStartCount == 1) {
						locBean.setAddrStr(getString(R.string.me_location));
						locBean.setLatitude(searchRecordBean.getStartLat());
						locBean.setLongitude(searchRecordBean.getStartLog());
						historyLocations.add(locBean);
					}
				} else {
					// An empty list has nothing to compare against, so the record is added
					// directly, which gives the same result as the not-found path below.
					if (historyLocations.size() > 0) {
						boolean exists = false;
						for (int j = 0; j < historyLocations.size(); j++) {
							if (historyLocations.get(j).getAddrStr().equals(searchRecordBean.getStartAdd())) {
								exists = true;
								break;
							}
						}
						if (!exists) {
							locBean.setAddrStr(searchRecordBean.getStartAdd());
							locBean.setLatitude(searchRecordBean.getStartLat());
							locBean.setLongitude(searchRecordBean.getStartLog());
							historyLocations.add(locBean);
						}
					} else {
						locBean.setAddrStr(searchRecordBean.getStartAdd());
						locBean.setLatitude(searchRecordBean.getStartLat());
						locBean.setLongitude(searchRecordBean.getStartLog());
						historyLocations.add(locBean);
					}
				}
			}
			break;

		// Mirrors the start branch, using the end address and end coordinates.
		case 22222:
			int myEndCount = 0;
			for (int i = 0; i < historyRecords.size(); i++) {
				LocationBean locBean = new LocationBean();
				SearchRecordBean searchRecordBean = historyRecords.get(i);
				if (searchRecordBean.getEndAdd().equals("我的位置")) {
					++myEndCount;
					if (myEndCount == 1) {
						locBean.setAddrStr(getString(R.string.me_location));
						locBean.setLatitude(searchRecordBean.getEndLat());
						locBean.setLongitude(searchRecordBean.getEndLog());
						historyLocations.add(locBean);
					}
				} else {
					if (historyLocations.size() > 0) {
						boolean exists = false;
						for (int j = 0; j < historyLocations.size(); j++) {
							if (historyLocations.get(j).getAddrStr().equals(searchRecordBean.getEndAdd())) {
								exists = true;
								break;
							}
						}
						if (!exists) {
							locBean.setAddrStr(searchRecordBean.getEndAdd());
							locBean.setLatitude(searchRecordBean.getEndLat());
							locBean.setLongitude(searchRecordBean.getEndLog());
							historyLocations.add(locBean);
						}
					} else {
						locBean.setAddrStr(searchRecordBean.getEndAdd());
						locBean.setLatitude(searchRecordBean.getEndLat());
						locBean.setLongitude(searchRecordBean.getEndLog());
						historyLocations.add(locBean);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the first page of up to 20 results. A city from the intent has "市" removed first;
	 * otherwise the stored current_city is used.
	 */
	private void searchPoi() {
		System.out.println(searchText);

		LogUtil.error("city00===" + city);
		poiSearch.searchInCity(new PoiCitySearchOption().city(city == null ? PrefsHelper.getInstance().getString("current_city")
				: city.replace("市", "")).keyword(searchText).pageCapacity(20).pageNum(0));
	}

	@Override
	public void onAfterTextChanged(CharSequence charSequence) {
		// The finish button reads 取消 while the box is empty and 确定 otherwise; emptyQuery records
		// which state holds, for use in onSearchClicked.
		searchText = charSequence.toString();
		if (TextUtils.isEmpty(searchText)) {
			mSearchView.setTvFinish("取消");
			emptyQuery = true;
		} else {
			mSearchView.setTvFinish("确定");
			emptyQuery = false;
			// Skips the search when the text equals the last picked POI name, such as after
			// onItemClick writes that name into the box.
			if (lastQuery == null || !lastQuery.equals(searchText))
				searchPoi();
		}
	}

	@Override
	public void onSearchTextChanged(CharSequence charSequence) {
	}

	// 确定或取消按钮
	@Override
	public void onSearchClicked() {
		hideKeyboard();
		// When text is present, the click only hides the keyboard; picking happens through the
		// lists.
		if (emptyQuery) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the POI search created in initView.
		poiSearch.destroy();
	}

	OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
		public void onGetPoiResult(PoiResult poiResult) {// 获取POI检索结果
			// A null result or any error code shows a toast and leaves the current lists as they
			// are.
			if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
				return;
			}

			if (poiResults == null) {
				poiResults = new ArrayList<>();
			} else {
				poiResults.clear();
			}

			List<PoiInfo> allPoi = poiResult.getAllPoi();
			for (PoiInfo poiInfo : allPoi) {
				poiResults.add(poiInfo);
			}

			// The results take the place of the history list and the empty text on screen.
			mListView.setVisibility(View.GONE);
			mTvNull.setVisibility(View.GONE);
			mLvSearch.setVisibility(View.VISIBLE);

			// The adapter is made once, on the first result, and is only notified afterwards; this
			// works because poiResults is the same list each time.
			if (resultAdapter == null) {
				resultAdapter = new PopWResultAdapter(StationSearchActivity.this, poiResults);
				mLvSearch.setAdapter(resultAdapter);
			} else {
				resultAdapter.notifyDataSetChanged();
			}
		}

		public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {// 获取Place详情页检索结果
		}

		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

		}
	};

	// 列表项点击...
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		hideKeyboard();

		// The position indexes poiResults directly, since the result list has no header.
		PoiInfo poiInfo = poiResults.get(position);

		// Stored before setEtLocation, so a text change to this name does not start a new search.
		lastQuery = poiInfo.name;
		mSearchView.setEtLocation(poiInfo.name);

		selectedLocation = new LocationBean();
		selectedLocation.setAddrStr(poiInfo.name);
		selectedLocation.setLatitude(poiInfo.location.latitude);
		selectedLocation.setLongitude(poiInfo.location.longitude);
		handleResult(selectedLocation);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The mode comes from the intent's flags. Values other than 33333 and 22222 leave mode
		// unchanged, so it stays 0 and the history list comes out empty.
		Intent intent = getIntent();
		if (intent != null) {
			int mode = intent.getFlags();
			if (mode == 33333) {
				this.mode = mode;
				mSearchView.setEtHint(getResources().getString(R.string.input_start));
			} else if (mode == 22222) {
				mSearchView.setEtHint(getResources().getString(R.string.input_end));
				this.mode = mode;
			}
		}

		// Runs on every start, so the history list is rebuilt each time the screen comes back to
		// the front.
		initViews();
	}

	// 界面的确定按钮...
	@Override
	public void onConfirmClick() {
		// Uses the current location as the chosen side and marks that side complete. If the other
		// side is also complete and both display names match, a toast is shown instead of results;
		// otherwise the result screen opens.
		switch (mode) {
		case 22222:
			prefs.putBoolean("is_defaule_end_location", true);
			prefs.putBoolean("search_complete_end", true);
			prefs.putString("end_addres", prefs.getString("current_addres"));
			prefs.putFloat("end_latitude", prefs.getFloat("current_latitude"));
			prefs.putFloat("end_longitude", prefs.getFloat("current_longitude"));

			Constants.AppConfig.endStation = getString(R.string.me_location);

			boolean isStartComplete = prefs.getBoolean("search_complete_start", false);

			if (isStartComplete) {
				// startStation may have been set by saveRoute, openResultActivity or an earlier
				// confirm, so it can hold either a label or an address.
				if (Constants.AppConfig.startStation.equals(Constants.AppConfig.endStation)) {
					showToast("没有搜索到结果");
					finish();
				} else {
					openResultActivity();
				}
			} else {
				showToast("没有搜索到结果");
				finish();
			}

			break;

		case 33333:
			prefs.putBoolean("is_defaule_start_location", true);
			prefs.putBoolean("search_complete_start", true);
			prefs.putString("start_addres", prefs.getString("current_addres"));
			prefs.putFloat("start_latitude", prefs.getFloat("current_latitude"));
			prefs.putFloat("start_longitude", prefs.getFloat("current_longitude"));

			Constants.AppConfig.startStation = getString(R.string.me_location);

			boolean isEndComplete = prefs.getBoolean("search_complete_end", false);
			if (isEndComplete) {
				if (Constants.AppConfig.startStation.equals(Constants.AppConfig.endStation)) {
					showToast("没有搜索到结果");
					finish();
				} else {
					openResultActivity();
				}
			}

			break;
		default:
			break;
		}

		// Runs after either branch, so this screen closes even when the result screen was opened.
		finish();
	}

	// 跳转到地图
	@Override
	public void onMapClick() {
		// Passes the mode on as the intent flags, so the map screen receives which side is being
		// chosen; this screen then closes.
		Intent intent = new Intent(this, LocationMapActivity.class);
		intent.setFlags(mode);
		startActivity(intent);
		finish();
	}
}
