/*
 * Shows the bus lines that pass a chosen station. initView reads a LocationBean from the "poiInfo"
 * extra, uses its name as the title, and posts that name as "lineRoadId" to the line-road
 * endpoint. A successful response fills lineNames and the list. Tapping a row sends that line name
 * to BusRouteDetailActivity, and tapping the input field opens SearchDestinationActivity with the
 * station. Server error messages and request failures both appear as toasts.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.StationDetailMyAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.SearchLineModel;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

import org.json.JSONException;
import org.json.JSONObject;

public class StationDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,TopNavigationBar.ReturnClickListener{
    /**
     * 自定义的导航布局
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
    /**
     * 选择公交站点，封装以后传递的实体类对象
     */
    private LocationBean poiLocation;
    /**
     * 通过网络请求得到的该站点的所有公交线路名称
     */
    private List<String> lineNames;

    /**
     * The body is a JSON string. If put fails, the exception is only printed and the request is
     * still sent with whatever params holds.
     */
    private void loadLineRoads(String reqName) {
        JSONObject params = new JSONObject();
        try {
            params.put("lineRoadId", reqName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback handles three outcomes: a successful response, a response the server
        // reports as an error (its msg is toasted), and a request failure (the message is
        // toasted).
        HttpLoader.getInstance(activity).post(UrlBuilder.buildUrl("appOrderApi/getlineRoad"), params.toString(), new ChildResponseCallback<LzyResponse<List<SearchLineModel>>>(activity) {

            @Override
            public void onSucess(LzyResponse<List<SearchLineModel>> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(LzyResponse<List<SearchLineModel>> response) {
                handleFailure(response);
            }

            @Override
            public void onFilure(String message) {
                showToast(message);
            }

            // Replaces lineNames with a fresh list on every success and hands that same list to
            // the adapter, so row positions in onItemClick match the displayed names.
            public void handleSuccess(LzyResponse<List<SearchLineModel>> response) {
                lineNames = new ArrayList<>();
                lineNames.clear();
                for (SearchLineModel bean : response.data) {
                    lineNames.add(bean.getLine_road_name());//获取线路名
                }
                showLineList(lineNames);
            }

            public void handleFailure(LzyResponse<List<SearchLineModel>> response) {
                showToast(response.msg);
            }

        });
    }

    /**
     * 显示线路列表
     *
     * @param lineRoadList
     */
    private void showLineList(List<String> lineRoadList) {
        // A new adapter is set for each response rather than updating the previous one.
        StationDetailMyAdapter stationDetailMyAdapter = new StationDetailMyAdapter(this, lineRoadList);
        mLvStationList.setAdapter(stationDetailMyAdapter);
        mLvStationList.setOnItemClickListener(this);
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // This activity is the click listener for the input field. onClick does not check the view
        // id, so any other view given this listener would also open the destination search.
        mTopNavigationBar.setTvReturnClickListener(this);
        mTvInputStation.setOnClickListener(this);
    }

    /**
     * 读取意图的值
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The station arrives as a Serializable under "poiInfo", and its name serves both
                // as the title and as the request key.
                poiLocation = (LocationBean) extras.getSerializable("poiInfo");
                mTopNavigationBar.setTvTitle(poiLocation.getName());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_detial;
    }

    @Override
    public void onReturnClicked() {
        finish();
    }

    @Override
    public void initView() {
        // Order matters: readIntent must run before loadLineRoads, which reads poiLocation's name.
        setupListeners();
        readIntent();
        loadLineRoads(poiLocation.getName());
    }

    @Override
    public void onClick(View v) {
        /**
         * 要去哪
         */
        Intent intent = new Intent(this, SearchDestinationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("location_bean", poiLocation);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BusRouteDetailActivity.class);
        // Rows exist only after handleSuccess has filled lineNames, so each position maps to a
        // line name from the latest response.
        intent.putExtra("name", lineNames.get(position));
        // setFlags replaces any earlier flags on the intent with this single flag.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);

    }
}
