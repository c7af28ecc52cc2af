/*
 * Paged list of account orders, requested from findAccountOrder with the status value 2 that
 * getStatus reports to the base class, ten rows per page. Each page's rows are appended to one
 * list that the adapter displays. Tapping a row opens its detail screen.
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

public class NoCompleteFragment extends BaseRefachFragment<MyRechargeBean> implements AdapterView.OnItemClickListener {

    private int orderStatus=2;

    private List<MyRechargeBean.RowsBean> rechargeRows;

    @Override
    protected int getStatus() {
        return orderStatus;
    }

    @Override
    public String getUrl(HashMap<String, Integer> map) {
        return UrlBuilder.buildUrlWithParams("appOrderApi/findAccountOrder",map);
    }

    @Override
    public LzyResponse<MyRechargeBean> parseResponse(String s) {
        // The TypeToken keeps the generic type, so Gson can build the nested MyRechargeBean rather
        // than a plain map.
        return Convert.fromJson(s, new TypeToken<LzyResponse<MyRechargeBean>>() {}.getType());
    }

    @Override
    public void onDataLoaded(LzyResponse<MyRechargeBean> response) {

        // Appends rather than replaces, so the list grows page by page; it relies on getDataList
        // having created the list first.
        rechargeRows.addAll(response.data.getRows());

    }

    @Override
    public int getTotalCount() {
        return response.data.getTotal();
    }

    @Override
    public List getDataList() {
        // Created lazily and then always the same object, so the adapter and onDataLoaded work on
        // one shared list.
        if (rechargeRows == null) {
            rechargeRows = new ArrayList<>();
        }
        return rechargeRows;
    }

    @Override
    public BaseAdapter createAdapter() {
        return new MyRechargeCompleteAdapter(activity,rechargeRows);
    }

    @Override
    protected void initData() {
        super.initData();
        setPageSize(10);
        //触发第一页加载
        loadFirstPage();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyRecharceDetailActivity.class);
        Bundle bundle = new Bundle();
        // The whole row is passed as a Serializable; position indexes the same list the adapter
        // shows.
        bundle.putSerializable("MyRecharceDetail",rechargeRows.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setListeners() {
        super.setListeners();

        mLoadMoreListView.setOnItemClickListener(this);
    }
}
