/*
 * Paged list of promotions for the current city, with pull-to-refresh and load-more. reloadData
 * empties the shared rows list and fetches page pageIndex. Each successful page is appended to
 * rows, and showRows creates the adapter on the first data and only notifies it after that.
 * loadMode records whether a refresh (1) or a load-more (2) is running, so hideLoadingState stops
 * the right indicator. onLoadMore uses the total from the last response to decide whether another
 * page exists.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.PromotionsAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.PromotionsBean;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.Convert;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.LoadMoreListView;
import kl.enjoy.com.rushan.widget.WaitingView;

public class PromotionsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.OnRefreshListener {

    @BindView(R.id.load_more_list_View)
    LoadMoreListView mLoadMoreListView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.exp_progress_bar)
    WaitingView mProgressBar;

    /**
     * Last successful response; onLoadMore reads its total, and does nothing until one has
     * arrived.
     */
    private LzyResponse<PromotionsBean> promotionsResponse;
    private List<PromotionsBean.RowsBean> rows;

    /**
     * 1-based page number sent to the server; it is reset to 1 on refresh and advanced only when a
     * further page exists.
     */
    private int pageIndex = 1;
    /**
     * -1 before any request finishes, 1 for a refresh and 2 for a load-more.
     */
    private int loadMode = -1;
    private int pageSize = 5;

    private void reloadData() {
        if (rows == null) {
            rows = new ArrayList<>();
        } else {
            // The adapter already holds this same list, so clearing it and notifying stops the old
            // rows from showing while the first page loads again.
            rows.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        requestPromotions();
    }

    private void requestPromotions() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Uses the stored current_city, with a default city when none is saved.
        paramsMap.put("cityname", helper.getString("current_city", "深圳市"));
        paramsMap.put("page", String.valueOf(pageIndex));
        // rows is the page size the server should return, 5 here.
        paramsMap.put("rows", String.valueOf(pageSize));

        String content = Convert.toJson(paramsMap);

        String url = UrlBuilder.build("appActivityApi/activityPagingToApp");
        HttpLoader.getInstance(activity).post(url, content, new ChildResponseCallback<LzyResponse<PromotionsBean>>(activity) {
            @Override
            public void onSucess(LzyResponse<PromotionsBean> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(LzyResponse<PromotionsBean> response) {
                handleError(response);
            }

            @Override
            public void onFilure(String msg) {
                // A transport failure shows the generic service error string and stops the
                // indicators without changing loadMode.
                showToast(getString(R.string.service_error));
                hideLoadingState();
            }
        });
    }

    protected void handleSuccess(LzyResponse<PromotionsBean> response) {
        promotionsResponse = response;
        hideLoadingState();
        // hideLoadingState has already used the previous loadMode to stop the matching indicator;
        // only after that does loadMode return to 1.
        loadMode = 1;

        // Pages are appended, so after pages 1 and 2 with pageSize 5, rows holds up to 10 items.
        rows.addAll(response.data.getRows());
        showRows();
    }

    protected void handleError(LzyResponse<PromotionsBean> response) {
        hideLoadingState();
        showToast(response.msg);
    }

    private void hideLoadingState() {

        mProgressBar.setVisibility(View.GONE);
        // In handleSuccess this runs before the new rows are added, and showRows then sets
        // visibility again from the updated list.
        mLoadMoreListView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        mTvNull.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);

        if (loadMode == 1) {
            stopRefreshing();
        } else if (loadMode == 2) {
            stopLoadingMore();
        }
    }

    private void bindRefreshListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadMoreListView.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void stopLoadingMore() {
        mLoadMoreListView.resetFooter();
    }

    public void showRows() {
        //更新adapter的时候去掉空的界面
        mProgressBar.setVisibility(View.GONE);
        if (rows.size() <= 0) {
            mTvNull.setVisibility(View.VISIBLE);
            mLoadMoreListView.setVisibility(View.GONE);
        } else {
            mTvNull.setVisibility(View.GONE);
            mLoadMoreListView.setVisibility(View.VISIBLE);

            // The adapter is built once over the shared rows list, so later changes only need a
            // notify.
            if (adapter == null) {
                adapter = new PromotionsAdapter(activity, rows);
                mLoadMoreListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private PromotionsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    protected void initData() {
        styleRefreshLayout(mSwipeRefreshLayout);
        bindRefreshListeners();

        // Both indicators start idle before the first load.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreListView.resetFooter();

        reloadData();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadMode = 1;

        reloadData();

    }

    @Override
    public void onLoadMore() {
        if (promotionsResponse != null) {
            int total = promotionsResponse.data.getTotal();
            // Ceiling of total / pageSize: a total of 12 with pageSize 5 gives 2 + 1 = 3 pages,
            // and a total of 10 gives exactly 2.
            int totalPage = total % pageSize == 0 ? total / pageSize : total / pageSize + 1;
            if (totalPage > pageIndex) {
                loadMode = 2;
                ++pageIndex;

                requestPromotions();
            } else {
                // When there are no more pages, the list view is told loading has finished instead
                // of sending a request.
                mLoadMoreListView.finishLoading();
            }
        }
    }
}
