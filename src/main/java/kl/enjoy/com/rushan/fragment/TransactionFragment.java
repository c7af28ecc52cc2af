/*
 * Shows a paged list of trade records, either for one card or for the logged-in user, and opens a
 * detail screen when a row is tapped. initData reads the optional card argument, sets up the
 * adapter and listeners, then loads page one; tryLoadData posts the current page and appends what
 * comes back to rows. The page, total and rows fields are shared by the load-more listener, the
 * network callbacks and onHiddenChanged, so a change of card resets them before reloading.
 * updateEmptyState swaps between the list and the empty view after each load.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.TransactionAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.RecordBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;
import kl.enjoy.com.rushan.widget.LoadMoreListView;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionFragment extends BaseFragment {
    @BindView(R.id.loadMore)
    LoadMoreListView loadMore;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private TransactionAdapter adapter;
    /**
     * 1-based page number sent with the next request; raised by load-more and lowered again when a
     * request fails.
     */
    private int page = 1;
    /**
     * Record count reported by the server in the last successful response; compared with
     * rows.size() to decide whether more pages exist.
     */
    private int total;
    /**
     * Empty means the user-wide endpoint is used; a non-empty value switches tryLoadData to the
     * per-card endpoint.
     */
    private String cardId = "";
    /**
     * Every page received so far, in arrival order; the adapter is handed this list after each
     * success.
     */
    private List<RecordBean.RowsBean> rows = new ArrayList<>();
    private boolean showAll = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArgs();
        if (bundle!=null){
            // A null from getString still ends up on the user endpoint, because TextUtils.isEmpty
            // treats null as empty.
            cardId = bundle.getString("cardId");
            showAll = false;
            saveArguments(null);
        }else{
            showAll = true;
        }
        // showAll is fixed here for the adapter's lifetime; onHiddenChanged changes cardId but
        // does not build a new adapter.
        adapter = new TransactionAdapter((Activity) context,showAll);
        loadMore.setAdapter(adapter);
        loadMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the list's adapter by position and passed to the detail
                // screen under the key "bean", so RowsBean has to stay Serializable.
                RecordBean.RowsBean itemBean = (RecordBean.RowsBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",itemBean);
                FragmentNavigator.getInstance().showScreenWithArgs((BaseActivity)context,"TransactionDeatilFragment",bundle);
            }
        });
        loadMore.setOnRefreshListener(new LoadMoreListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // More pages exist only while the server total exceeds the rows collected: with
                // total 25 and 20 rows, page 3 is asked for; once 25 rows are held, the footer is
                // reset and a snackbar shown instead.
                if (total>rows.size()){
                    page++;
                    tryLoadData();
                }else{
                    loadMore.resetFooter();
                    loadMore.showSnackbar("");
                }
            }
        });
        tryLoadData();
    }

    /**
     * 尝试加载对应的页面数据
     */
    public void tryLoadData(){
        JSONObject jsonObject = new JSONObject();
        // Both branches below replace this URL; it is kept only if a JSONException skips them.
        String url = UrlBuilder.buildUrl("appOrderApi/selectUserTradeRecord");
        try {
            jsonObject.put("page",page);
            // Page size is fixed at 10; the total-versus-rows check in onLoadMore assumes every
            // page adds to rows.
            jsonObject.put("rows",10);
            if (!TextUtils.isEmpty(cardId)){
                jsonObject.put("cardid",cardId);
                url = UrlBuilder.buildUrl("cardApi/findTradeRecordOfCard");
            }else{
                // Reads the login bean directly, so a logged-in user must be present when no card
                // id is set.
                jsonObject.put("userid", Constants.AppConfig.loginBean.getUserid());
                url = UrlBuilder.buildUrl("appOrderApi/selectUserTradeRecord");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every callback path below dismisses this dialog again.
        WaitingDialogManager.getInstance().show(activity);
        HttpLoader.getInstance(context).get(url, jsonObject.toString(), new ChildResponseCallback(context) {
            public void handleSuccess(LzyResponse<RecordBean> response) {
                loadMore.resetFooter();
                total = response.data.getTotal();
                // Appending keeps earlier pages; onHiddenChanged clears rows before a new card's
                // page 1 so records are not doubled.
                rows.addAll(response.data.getRows());
                adapter.setRecords(rows);
                updateEmptyState();
                WaitingDialogManager.getInstance().dismiss();
            }

            public void handleFailure(LzyResponse<RecordBean> response) {
                // The page that failed is asked for again by the next load-more.
                page = Math.max(1, page - 1);
                loadMore.resetFooter();
                ToastUtil.showLong(TransactionFragment.this.context,response.msg);
                WaitingDialogManager.getInstance().dismiss();
                updateEmptyState();
            }

            @Override
            public void onError(Object result) {
                // Error responses reuse handleFailure and show the response's msg; onFilure below
                // repeats the same steps with the transport message.
                handleFailure((LzyResponse) result);
            }

            @Override
            public void onFilure(String msg) {
                page = Math.max(1, page - 1);
                loadMore.resetFooter();
                ToastUtil.showLong(TransactionFragment.this.activity, msg);
                WaitingDialogManager.getInstance().dismiss();
                updateEmptyState();
            }

            @Override
            public void onSucess(Object result) {
                handleSuccess((LzyResponse) result);
            }
        });
    }

    public void updateEmptyState() {
        // Runs after every success or failure, so a failed first page leaves the empty view
        // showing.
        if (rows!=null&&rows.size()>0){
            llEmpty.setVisibility(View.GONE);
            loadMore.setVisibility(View.VISIBLE);
        }else{
            llEmpty.setVisibility(View.VISIBLE);
            loadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            Bundle args = getArgs();
            if (args!=null){
                String cardId = args.getString("cardId");
                // Card ids are compared ignoring case; showing the same card again keeps the
                // loaded rows and makes no request.
                if (!cardId.equalsIgnoreCase(this.cardId)){
                    rows.clear();
                    this.cardId = cardId;
                    saveArguments(null);
                    page = 1;
                   tryLoadData();
                }
            }
        }
    }
}
