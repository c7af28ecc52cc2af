/*
 * Looks up the balance of a transit card. The card number comes from one of two places. initData
 * takes it from the fragment arguments and queries at once, while the query button takes whatever
 * is typed in the AutoTextView. Both paths set cardNo and call tryLoadData, which sends cardnum
 * and busid as a JSON string through HttpLoader. On success the formatted balance is written into
 * tvBalance. A progress indicator opens before each request and is dismissed in each of the three
 * callback outcomes. cleanUp finishes the host activity.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.CardNfcBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.widget.AutoTextView;
import kl.enjoy.com.rushan.widget.TopBarView;
import kl.enjoy.com.rushan.widget.WheelpickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCardNoFragment extends BaseFragment {

    @BindView(R.id.topbar)
    TopBarView topbar;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.auto)
    AutoTextView auto;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnQuery)
    Button btnQuery;

    private WheelpickerDialog pickerDialog = null;
    private boolean pickerVisible = false;
    /**
     * Holds the card number for the next request; it is overwritten from the arguments or from the
     * input field just before each query.
     */
    private String cardNo;
    private String busId;

    /**
     * Builds the body {"cardnum": cardNo, "busid": busId}. A JSONException from put is only
     * printed, so the request is still sent with whatever keys were added before it.
     */
    public void tryLoadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardnum", cardNo);
            jsonObject.put("busid", busId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each of the callbacks onSucess, onError and onFilure below calls dismissProgress, so
        // none of them leaves this indicator showing.
        showProgress("");
        HttpLoader.getInstance(context).get(UrlBuilder.buildUrl("appBalanceApi/getCardBalance"), jsonObject.toString(), new ChildResponseCallback<LzyResponse<CardNfcBean>>(context) {
            @Override
            public void onSucess(LzyResponse<CardNfcBean> response) {
                ToastUtil.showLong(activity, response.msg);
                // The balance is concatenated with "" so a number such as 12.5 reaches formatMoney
                // as the string "12.5".
                tvBalance.setText(UrlBuilder.formatMoney(response.data.getCardBalance() + ""));
                dismissProgress();
            }

            @Override
            public void onError(LzyResponse<CardNfcBean> response) {
                super.onError(response);
                ToastUtil.showLong(context, response.msg);
                dismissProgress();
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
                dismissProgress();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_query_cardno;
    }

    @Override protected void initData() {
        auto.setField("history");
        Bundle bundle = getArgs();
        // When there are no arguments, nothing is queried here, and the screen waits for the query
        // button.
        if (bundle != null) {
            cardNo = bundle.getString("cardNo");
            saveArguments(null);
            // The label prefix is placed before the number taken from the arguments, for example a
            // label ending in " 12345".
            tvCardNo.setText("一卡通卡号 " + cardNo);
            tryLoadData();
        }
        hideKeyboard();
    }

    @Override public void cleanUp() {
        activity.finish();
    }

    @OnClick({R.id.ivClose, R.id.btnQuery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // Only the input field is emptied; the balance shown from the last query stays on
                // screen.
                auto.setText("");
                break;
            case R.id.btnQuery:
                // Stores the typed number under the same "history" field that initData set, then
                // queries with that same text.
                auto.saveHistory("history");
                cardNo = auto.getText().toString();
                tryLoadData();
                break;
        }
    }
}
