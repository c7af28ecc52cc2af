/*
 * Runs a paged list screen: a LoadMoreListView inside a SwipeRefreshLayout, with a progress bar
 * for the first load and an empty-text view. The refresh path, the load-more path and the network
 * callback share the page counter, the last reply and the data list. The callback clears and
 * refills whatever getDataList() returns, so it must be the same list the adapter was built over.
 * Once onDestroyView nulls the list view field, late callbacks leave the views alone.
 */
package kl.enjoy.com.rushan.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.widget.LoadMoreListView;

/**
 * A list page loaded page by page: pull-to-refresh reloads page 1, scrolling to the end loads the
 * next page while fewer rows than getTotalCount() are held. Each request is a GET of
 * getUrl({page, rows, status}), where status is the subclass's getStatus(); the reply text is
 * parsed by parseResponse, kept in response and handed to onDataLoaded, which appends its rows to
 * getDataList() (the list createAdapter's adapter shows).
 */
public abstract class BaseRefachFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last successful reply, null until the first page arrives; while it is null no next page is
     * requested.
     */
    protected LzyResponse<T> response;
    protected LoadMoreListView mLoadMoreListView;
    private SwipeRefreshLayout refreshLayout;
    private TextView tvNull;
    private ProgressBar progressBar;
    private BaseAdapter adapter;

    /**
     * The page last requested; it is advanced before a next-page request and stepped back if that
     * request fails.
     */
    private int page = 1;
    private int pageSize = 10;

    /** The filter value sent as "status" with every page. */
    protected abstract int getStatus();

    public abstract String getUrl(HashMap<String, Integer> params);

    public abstract LzyResponse<T> parseResponse(String json);

    /** Takes one page's rows into getDataList(). */
    public abstract void onDataLoaded(LzyResponse<T> response);

    public abstract int getTotalCount();

    public abstract List getDataList();

    public abstract BaseAdapter createAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msgwarn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mLoadMoreListView = (LoadMoreListView) view.findViewById(R.id.load_more_list_View);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);
        tvNull = (TextView) view.findViewById(R.id.tv_null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        unbinder = ButterKnife.bind(this, view);
        // This override replaces the superclass's flow, so initData runs only after the views
        // above are found, because it styles the refresh layout and sets the adapter.
        initData();
        return view;
    }

    @Override
    protected void initData() {
        styleRefreshLayout(refreshLayout);
        // The data list must exist before the adapter is made over it.
        getDataList();
        adapter = createAdapter();
        mLoadMoreListView.setAdapter(adapter);
        setListeners();
    }

    public void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        mLoadMoreListView.setOnRefreshListener(() -> loadNextPage());
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Reloads from page 1; does nothing before the page's views exist (initData loads then). */
    public void loadFirstPage() {
        if (mLoadMoreListView == null) {
            return;
        }
        page = 1;
        // The spinner covers only an empty list; a reload over existing rows keeps them on screen
        // until the reply replaces them.
        if (getDataList().isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        requestPage();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    private void loadNextPage() {
        // Example: total 23 with pages of 10 means 20 held < 23 after two pages, so page 3 is
        // asked for; with 23 held the footer is just closed.
        if (response != null && response.data != null && getDataList().size() < getTotalCount()) {
            page++;
            requestPage();
        } else {
            mLoadMoreListView.finishLoading();
        }
    }

    private void requestPage() {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("status", getStatus());
        // The callback uses this copy, not page, to decide whether to clear the list and where to
        // fall back, since page may change before the reply.
        final int requested = page;
        HttpLoader.getInstance(activity).get(getUrl(params), new ChildResponseCallback<LzyResponse<T>>(activity) {
            @Override
            public void onResponseSucess(String json) {
                LzyResponse<T> result;
                // A reply that cannot be parsed is handled as a failure, with the exception text
                // as its message.
                try {
                    result = parseResponse(json);
                } catch (RuntimeException e) {
                    onFilure(e.toString());
                    return;
                }
                // Only status 200 with data counts as success; anything else goes to onError,
                // which shows msg when there is one.
                if (result != null && result.status == 200 && result.data != null) {
                    onSucess(result);
                } else {
                    onError(result);
                }
            }

            @Override
            public void onSucess(LzyResponse<T> result) {
                if (mLoadMoreListView == null) {
                    return;
                }
                response = result;
                // A first page replaces the list instead of appending, so a refresh drops stale
                // rows.
                if (requested == 1) {
                    getDataList().clear();
                }
                onDataLoaded(result);
                adapter.notifyDataSetChanged();
                showLoaded(getDataList().isEmpty());
            }

            @Override
            public void onError(LzyResponse<T> result) {
                showFailure(result == null ? null : result.msg);
            }

            @Override
            public void onFilure(String msg) {
                showFailure(msg);
            }

            private void showFailure(String msg) {
                if (mLoadMoreListView == null) {
                    return;
                }
                // Example: if page 3 fails, page goes back to 2, so the next scroll asks for 3
                // again; a failed page 1 leaves page at 1.
                if (requested > 1) {
                    page = requested - 1;
                }
                showLoaded(getDataList().isEmpty());
                if (msg != null) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Ends every loading indicator and shows the empty text only when no rows are held.
     */
    private void showLoaded(boolean empty) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        mLoadMoreListView.resetFooter();
        tvNull.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoadMoreListView = null;
    }
}
