package kl.enjoy.com.rushan.base;

import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kl.enjoy.com.rushan.adapter.GoldAdapter;
import kl.enjoy.com.rushan.bean.ExpGoldListBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.Convert;
import kl.enjoy.com.rushan.util.UrlBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * One tab of the experience-gold list: the user's gold entries whose status is the subclass's
 * getStatus() (1 unclaimed, 2 received, 3 expired), paged from findExperienceList and shown by
 * GoldAdapter, whose button claims an unclaimed entry. Each page loaded tells the wallet's header
 * the user's gold balance (totalMoney).
 */
public abstract class BaseExperienceRefachFragment extends BaseRefachFragment<ExpGoldListBean> {

    private List<ExpGoldListBean.DataBean.RowsBean> rows;

    @Override
    public String getUrl(HashMap<String, Integer> params) {
        return UrlBuilder.buildUrl("appExperienceGoldApi/findExperienceList", params);
    }

    @Override
    public LzyResponse<ExpGoldListBean> parseResponse(String json) {
        return Convert.fromJson(json, new TypeToken<LzyResponse<ExpGoldListBean>>() {
        }.getType());
    }

    /**
     * The balance is posted with at least one integer digit and exactly two decimals, e.g. 12.5 as
     * "12.50" and 0.3 as "0.30".
     */
    @Override
    public void onDataLoaded(LzyResponse<ExpGoldListBean> response) {
        // A page without data or rows adds nothing but still posts the balance.
        if (response.data.getData() != null && response.data.getData().getRows() != null) {
            rows.addAll(response.data.getData().getRows());
        }
        // The wallet's header shows the gold balance it hears on EventBus, as after a claim.
        EventBus.getDefault().post(new DecimalFormat("######0.00").format(response.data.getTotalMoney()));
    }

    @Override
    public int getTotalCount() {
        // A reply without data counts as total 0, which makes loadNextPage stop paging.
        return response.data.getData() == null ? 0 : response.data.getData().getTotal();
    }

    @Override
    public List getDataList() {
        // Made lazily, because the base initData calls this before createAdapter. That way rows is
        // never null when GoldAdapter receives it.
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }

    @Override
    public BaseAdapter createAdapter() {
        // The adapter shares the very list onDataLoaded appends to, so notifyDataSetChanged is
        // enough to show new rows.
        return new GoldAdapter(activity, rows);
    }

    @Override
    protected void initData() {
        // The first page is requested only after super.initData has set the adapter and listeners.
        super.initData();
        loadFirstPage();
    }
}
