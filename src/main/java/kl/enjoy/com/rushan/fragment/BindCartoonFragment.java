/*
 * Shows whether the card named by the serialNo argument is bound to a phone number, and lets the
 * user bind it. initData reads serialNo and then calls queryCardStatus. Its reply is stored in
 * queryCard, and tryLoadData sets every view from that field. bindCard sends serialNo with the
 * typed phone and redraws from its reply in the same way, so both requests rely on serialNo having
 * been read first. cleanUp leaves by reopening ReadNfcActivity.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.ReadNfcActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.QueryCardBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCartoonFragment extends BaseFragment {

    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.btnQuery)
    TextView btnQuery;
    @BindView(R.id.tvBind)
    TextView tvBind;
    /**
     * Latest card state from either request; null means no reply data has arrived, which
     * tryLoadData treats as a locked form.
     */
    private QueryCardBean queryCard;

    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    /**
     * Card serial number from the fragment arguments; it stays null when the fragment has no
     * arguments.
     */
    private String serialNo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_cartoon;
    }


    @Override
    protected void initData() {
        final Bundle bundle = getArgs();
        if (bundle != null) {
            serialNo = bundle.getString("serialNo");
        }
        queryCardStatus();
    }

    @Override
    public void cleanUp() {
        // Reopens the NFC reading screen with NFC_READ set to "1" and finishes the host activity,
        // so the user does not return to this screen with Back.
        Intent intent = new Intent(activity, ReadNfcActivity.class);
        intent.putExtra("NFC_READ", "1");
        startActivity(intent);
        activity.finish();
    }

    /**
     * Picks the view state from queryCard. Null locks the prefilled login phone, the query button
     * and the clear icon. isBind "0" shows the balance and card number with the login phone and
     * the active button style. isBind "1" hides the clear icon, locks the form and shows the bound
     * phone. Any other isBind value leaves the views as they were.
     */
    public void tryLoadData() {
        if (queryCard == null) {
            tvBind.setVisibility(View.GONE);
            ivClear.setVisibility(View.VISIBLE);
            edtPhone.setText(Constants.AppConfig.loginBean.getPhone());
            tvCardNo.setVisibility(View.INVISIBLE);
            btnQuery.setBackgroundResource(R.drawable.rect_gray_bg1);
            btnQuery.setEnabled(false);
            edtPhone.setEnabled(false);
            ivClear.setEnabled(false);
        } else if ("0".equals(queryCard.getIsBind())) {
            tvBind.setVisibility(View.GONE);
            ivClear.setVisibility(View.VISIBLE);
            btnQuery.setBackgroundResource(R.drawable.btn_bg);
            edtPhone.setText(Constants.AppConfig.loginBean.getPhone());
            // The balance is prefixed with the yuan sign, so a balance of 12.5 shows as ￥12.5.
            tvBalance.setText("￥"+ queryCard.getBalance());
            tvCardNo.setText("一卡通卡号 "+ queryCard.getCardNum());
        } else if ("1".equals(queryCard.getIsBind())) {
            tvBind.setVisibility(View.VISIBLE);
            ivClear.setVisibility(View.GONE);
            btnQuery.setBackgroundResource(R.drawable.rect_gray_bg1);
            btnQuery.setEnabled(false);
            edtPhone.setEnabled(false);
            tvBalance.setText("￥"+ queryCard.getBalance());
            tvCardNo.setText("一卡通卡号 "+ queryCard.getCardNum());
            // In the bound case the card's own phone replaces the login phone.
            edtPhone.setText(queryCard.getPhone());
        }
    }

    @OnClick({R.id.btnQuery, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                // Only clears the field; nothing is sent until the query button is pressed.
                edtPhone.setText("");
                break;
            case R.id.btnQuery:
                bindCard();
                break;
        }
    }

    /**
     * Sends serialNo and the current phone text to cardApi/cardBind. A success reply replaces
     * queryCard, so tryLoadData redraws the form from the returned card state.
     */
    public void bindCard() {
        JSONObject object = new JSONObject();
        try {
            object.put("serialNo", serialNo);
            object.put("telephone", edtPhone.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLoader.getInstance(context).get(UrlBuilder.build("cardApi/cardBind"),
                object.toString(), new ChildResponseCallback<LzyResponse<QueryCardBean>>(context) {
                    @Override
                    public void onSucess(LzyResponse<QueryCardBean> response) {
                        ToastUtil.showLong(activity, "绑卡成功");
                        queryCard = response.data;
                        tryLoadData();
                    }

                    @Override
                    public void onError(LzyResponse<QueryCardBean> response) {
                        showToast(response.msg);
                    }

                    @Override
                    public void onFilure(String msg) {
                        ToastUtil.showLong(context, msg);
                    }
                });
    }

    //查询卡状态 cardApi/cardIsBind
    public void queryCardStatus() {
        // Only serialNo is sent; the reply's isBind value decides which branch of tryLoadData
        // runs.
        JSONObject object = new JSONObject();
        try {
            object.put("serialNo", serialNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpLoader.getInstance(context).get(UrlBuilder.build("cardApi/cardIsBind"),
                object.toString(), new ChildResponseCallback<LzyResponse<QueryCardBean>>(context) {
                    @Override
                    public void onSucess(LzyResponse<QueryCardBean> response) {
                        queryCard = response.data;
                        tryLoadData();
                    }

                    @Override
                    public void onError(LzyResponse<QueryCardBean> response) {
                        showToast(response.msg);
                        // Redrawing after an error reply uses whatever queryCard already holds, so
                        // a first load with no data ends in the locked null state.
                        tryLoadData();
                    }

                    @Override
                    public void onFilure(String msg) {
                        // A transport failure only shows the message and does not redraw the form.
                        ToastUtil.showLong(context, msg);
                    }
                });
    }

}
