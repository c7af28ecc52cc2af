/*
 * Shows a paged list of system announcements fetched from "appMessageApi/findAppMessage", with
 * pull-to-refresh and load-more. initData wires both refresh listeners and requests page
 * pageNumber; each successful response is appended to rowList, which the adapter displays.
 * Pull-to-refresh resets to page 1 and sets pendingAction to 1, so the reply replaces the list.
 * Load-more works out the page count from the last response's total and asks for the next page
 * with pendingAction 2. pendingAction, pageNumber, rowList and lastResponse are shared between the
 * listeners and the network callback.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.SystemNoticeAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.SystemAnnouncementBean;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.LoadMoreListView;

public class MsgWarnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnRefreshListener {

  @BindView(R.id.load_more_list_View)
  LoadMoreListView mLvLoadMore;
  @BindView(R.id.SwipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.tv_null)
  TextView mTvNull;
  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;

  /**
   * Pages are counted from 1; pageNumber is the page last requested and is sent as "page", with
   * pageSize sent as "rows".
   */
  private Integer pageNumber = 1;
  private Integer pageSize = 10;
  // 1: pull-to-refresh in progress, 2: load-more in progress, -1: none
  private int pendingAction = -1;
  private List<SystemAnnouncementBean.RowsBean> rowList;
  private SystemNoticeAdapter noticeAdapter;
  /**
   * Kept only so onLoadMore can read the total row count; it stays null until the first successful
   * response.
   */
  private LzyResponse<SystemAnnouncementBean> lastResponse;


  @Override
  public int getLayoutId() {
    return R.layout.fragment_msgwarn;
  }

  @Override
  protected void initData() {
    styleRefreshLayout(mSwipeRefreshLayout);

    setListeners();
    // The request is sent before tryLoadData attaches its adapter, but that adapter already shares
    // rowList, so it shows whatever the reply appends.
    resetAndReload();
    tryLoadData();
  }

  /**
   * Attaches an adapter over rowList right away. It is not stored in noticeAdapter, so the first
   * non-empty reply makes updateAdapter create and set a second one.
   */
  private void tryLoadData() {
    SystemNoticeAdapter adapter = new SystemNoticeAdapter(activity, rowList);
    mLvLoadMore.setAdapter(adapter);
  }

  /**
   * On the first call this creates rowList; later calls empty it in place, so any adapter holding
   * the same list stays attached to it.
   */
  private void resetAndReload() {
    if (rowList == null)
      rowList = new ArrayList<>();
    else {
      rowList.clear();
      // The shown list must hear of the change before it lays out again.
      if (noticeAdapter != null)
        noticeAdapter.notifyDataSetChanged();
    }

    requestMessages();
  }

  private void requestMessages() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("page", pageNumber);
    map.put("rows", pageSize);

    String url = UrlBuilder.buildUrl("appMessageApi/findAppMessage", map);
    HttpLoader.getInstance(activity).get(url, new ChildResponseCallback<LzyResponse<SystemAnnouncementBean>>(activity) {
      @Override
      public void onSucess(LzyResponse<SystemAnnouncementBean> response) {
        handleSuccess(response);
      }

      @Override
      public void onFilure(String msg) {
        stopSwipeRefresh();
        stopLoadMore();
        showToast(msg);
        mProgressBar.setVisibility(View.GONE);
        mLvLoadMore.setVisibility(View.GONE);
        mTvNull.setVisibility(View.VISIBLE);
      }

      @Override
      public void onError(LzyResponse<SystemAnnouncementBean> response) {
        handleFailure(response);
      }

      // pendingAction decides how the page is merged: 1 clears the list before adding (refresh), 2
      // appends (load-more), and -1 (the first load) also appends.
      public void handleSuccess(LzyResponse<SystemAnnouncementBean> response) {
        lastResponse = response;

        if (pendingAction == 1) {
          stopSwipeRefresh();
          rowList.clear();
        } else if (pendingAction == 2) {
          stopLoadMore();
        }

        pendingAction = -1;

        rowList.addAll(response.data.getRows());
        mProgressBar.setVisibility(View.GONE);
        // Only this response's rows are checked, so an empty page hides the list and shows the
        // empty text even when rowList still holds earlier pages.
        if (response.data.getRows().size() <= 0) {
          mLvLoadMore.setVisibility(View.GONE);
          mTvNull.setVisibility(View.VISIBLE);
        } else {
          mLvLoadMore.setVisibility(View.VISIBLE);
          mTvNull.setVisibility(View.GONE);
          updateAdapter();
        }
      }

      // Reached through onError with the server's response; its msg is shown and the view falls
      // back to the empty text, as in onFilure.
      public void handleFailure(LzyResponse<SystemAnnouncementBean> response) {
        showToast(response.msg);
        mProgressBar.setVisibility(View.GONE);
        stopSwipeRefresh();
        stopLoadMore();

        mLvLoadMore.setVisibility(View.GONE);
        mTvNull.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Creates noticeAdapter on first use and sets it on the list; after that, a change to rowList
   * only needs a notify.
   */
  private void updateAdapter() {
    if (noticeAdapter == null) {
      noticeAdapter = new SystemNoticeAdapter(activity, rowList);
      mLvLoadMore.setAdapter(noticeAdapter);
    } else {
      noticeAdapter.notifyDataSetChanged();
    }
  }

  private void setListeners() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mLvLoadMore.setOnRefreshListener(this);
  }

  /**
   * rowList is cleared at once in resetAndReload and again in handleSuccess because pendingAction
   * is 1.
   */
  @Override
  public void onRefresh() {
    pageNumber = 1;
    pendingAction = 1;
    resetAndReload();
  }

  @Override
  public void onLoadMore() {
    if (lastResponse != null) {
      int total = lastResponse.data.getTotal();
      // Ceiling division: total 25 with pageSize 10 gives 25 / 10 + 1 = 3 pages, while total 20
      // gives exactly 2.
      int totalPages = total % pageSize == 0 ? total / pageSize : total / pageSize + 1;
      // On the last page (for example pageNumber 3 of 3) no request is made and the footer is told
      // loading is finished. Before the first successful response, lastResponse is null and
      // nothing happens.
      if (totalPages > pageNumber) {
        pendingAction = 2;
        pageNumber++;
        requestMessages();
      } else {
        mLvLoadMore.finishLoading();
      }
    }
  }

  private void stopSwipeRefresh() {
    mSwipeRefreshLayout.setRefreshing(false);
  }

  private void stopLoadMore() {
    mLvLoadMore.resetFooter();
  }
}
