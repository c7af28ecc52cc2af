/*
 * Shows a paged list of experience-gold records, filled by pull-to-refresh and by load-more on the
 * list footer. onRefresh and onLoadMore set page and loadType, then call tryLoadData, which
 * requests that page. When the answer comes, loadType decides whether rows is replaced or extended
 * and which indicator stops. The last response is kept so that onLoadMore can tell whether more
 * pages exist; until one arrives, load-more does nothing.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.ExpGoldListBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.LoadMoreListView;
import kl.enjoy.com.rushan.widget.TopBarView;

/**
 * 体验金界面
 */

public class GoldFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnRefreshListener, TopBarView.TopBarListener {
    @BindView(R.id.tv_gold_money)
    TextView mTvGoldMoney;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.topbar)
    TopBarView topbar;
    @BindView(R.id.listView)
    LoadMoreListView listView;

    /**
     * One-based page number sent to the server; it grows by one on each accepted load-more and
     * goes back to 1 on refresh.
     */
    private int page = 1;
    private int pageSize = 10;
    // 1 = refreshing, 2 = loading more, -1 = idle
    private int loadType = -1;
    /**
     * Latest successful response; its total drives the page-count check in onLoadMore.
     */
    private LzyResponse<ExpGoldListBean> response;
    /**
     * Rows gathered across pages; they are cleared only when a refresh answer arrives.
     */
    private List<ExpGoldListBean.DataBean.RowsBean> rows = new ArrayList<>();

    /**
     * Closes the hosting activity; context must be an Activity, or the cast throws.
     */
    @Override
    public void onBackClick() {
        ((Activity) context).finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gold;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        loadType = 1;
        page = 1;
        tryLoadData();
    }

    @Override
    public void onLoadMore() {
        // With no response yet there is no total, so load-more is ignored and its footer is not
        // reset here.
        if (response != null) {
            // Rounds the page count up: with total 25 and pageSize 10 there are 3 pages.
            if ((response.data.getData().getTotal() + pageSize - 1) / pageSize > page) {
                loadType = 2;
                page++;
                tryLoadData();
            } else {
                // On the last page no request is made: with total 25 and page 3, 3 > 3 is false,
                // so only the footer is reset.
                stopLoadMore();
            }
        }
    }

    private void tryLoadData() {
        // Example: page 2 gives "page=2&rows=10".
        String params = "page=" + page + "&rows=" + pageSize;
        HttpLoader.getInstance(activity)
                .get(UrlBuilder.buildUrl("appExperienceGoldApi/findExperienceList"), params, new ChildResponseCallback<LzyResponse<ExpGoldListBean>>(activity) {
                    @Override
                    public void onSucess(LzyResponse<ExpGoldListBean> response) {
                        GoldFragment.this.response = response;
                        // The refresh case clears rows before adding, so the new first page
                        // replaces what was shown.
                        if (loadType == 1) {
                            stopRefresh();
                            rows.clear();
                        } else if (loadType == 2) {
                            stopLoadMore();
                        }
                        loadType = -1;
                        // Rows are appended in every case, including when loadType was already
                        // idle.
                        rows.addAll(response.data.getData().getRows());
                        onDataLoaded();
                    }

                    @Override
                    public void onFilure(String msg) {
                        // A failed page is asked for again by the next load-more; both indicators
                        // stop and loadType goes back to idle.
                        if (loadType == 2) {
                            page--;
                        }
                        loadType = -1;
                        stopRefresh();
                        stopLoadMore();
                        showToast(msg);
                    }
                });
    }

    private void onDataLoaded() {

    }

    private void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void stopLoadMore() {
        listView.resetFooter();
    }
}
