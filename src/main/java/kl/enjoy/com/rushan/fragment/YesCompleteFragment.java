/*
 * Lists recharge orders in pages on top of BaseRefachFragment, supplying the hooks it relies on:
 * status, URL, JSON parsing, appending rows, total count, data list and adapter. initData sets a
 * page size of 10 and loads the first page, and tapping a row opens the order detail activity with
 * that row.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kl.enjoy.com.rushan.activity.MyRecharceDetailActivity;
import kl.enjoy.com.rushan.adapter.MyRechargeCompleteAdapter;
import kl.enjoy.com.rushan.base.BaseRefachFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.MyRechargeBean;
import kl.enjoy.com.rushan.okhttp.Convert;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class YesCompleteFragment extends BaseRefachFragment<MyRechargeBean> implements AdapterView.OnItemClickListener {


    /**
     * Fixed at 1 and returned by getStatus.
     */
    private int orderStatus = 1;
    private List<MyRechargeBean.RowsBean> rows;

    @Override
    protected int getStatus() {
        return orderStatus;
    }

    @Override
    public String getUrl(HashMap<String, Integer> params) {
        return UrlBuilder.buildUrl("appOrderApi/findAccountOrder", params);
    }

    @Override
    public LzyResponse<MyRechargeBean> parseResponse(String json) {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can build the
        // nested MyRechargeBean data.
        return Convert.fromJson(json, new TypeToken<LzyResponse<MyRechargeBean>>() {
        }.getType());
    }

    @Override
    public void onDataLoaded(LzyResponse<MyRechargeBean> response) {
        // Rows are appended, so earlier pages stay in the list.
        rows.addAll(response.data.getRows());
    }


    @Override
    public int getTotalCount() {
        // Reads the inherited response field, so it depends on the latest response having been
        // stored before it is called.
        return response.data.getTotal();
    }

    @Override
    public List getDataList() {
        // Created on first call; onDataLoaded and createAdapter use this same list.
        if (rows == null)
            rows = new ArrayList<MyRechargeBean.RowsBean>();
        return rows;
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MyRechargeCompleteAdapter(activity, rows);
    }


    @Override
    protected void initData() {
        super.initData();
        setPageSize(10);
        loadFirstPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyRecharceDetailActivity.class);
        Bundle bundle=new Bundle();
        // Position indexes rows directly, the list the adapter was built on.
        bundle.putSerializable("MyRecharceDetail",rows.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Set after super.setListeners, which runs first.
        mLoadMoreListView.setOnItemClickListener(this);
    }
}
