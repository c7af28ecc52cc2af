/*
 * Lets the user pick a daily limit of 5, 10 or 15 for payments made without a password, shown as
 * three circle-and-label pairs. tryLoadData sizes the labels and reads the current limit from the
 * fragment's arguments, both when the fragment is created and whenever it is shown again.
 * updateSelection then highlights the pair that matches limit. Tapping an unselected pair changes
 * limit, redraws the pairs and calls submitCount, which sends the value to the server. On success,
 * cleanUp hands the count back through FragmentNavigator; on error or failure, the selection falls
 * back to serverLimit.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免密额度
 */
public class ImmunityMoneyFragment extends BaseFragment {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    /**
     * The selected limit; only 5, 10 and 15 are drawn as a selection.
     */
    private int limit = 5;
    /** The limit the server last accepted. */
    private int serverLimit = 5;
    @BindView(R.id.tvNumber)
    TextView tvNumber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_immunity_money;
    }

    @Override
    protected void initData() {
        tryLoadData();
    }

    public void tryLoadData() {
        // All three labels take the width of tv3's text, so they line up centred under their
        // circles.
        int labelWidth = (int) tv3.getPaint().measureText(tv3.getText().toString());
        setTextViewWidth(tv1, labelWidth);
        setTextViewWidth(tv2, labelWidth);
        setTextViewWidth(tv3, labelWidth);

        // Both limits come from the "count" argument. Bundle.getInt gives 0 when the key is
        // absent, and updateSelection then leaves the circles unchanged. Without arguments, the
        // defaults of 5 stay, and neither the text nor the selection is redrawn.
        Bundle bundle = getArgs();
        if (bundle != null) {
            serverLimit = limit = bundle.getInt("count");
            // Example: a count of 10 gives a line containing "≤10次/日".
            tvNumber.setText("使用手机付款，金额≤" + limit + "次/日，无需输入支付密码。");
            updateSelection();
        }
    }

    public void setTextViewWidth(TextView textView, int width) {
        // Changes the existing layout params in place and applies them again so the new width
        // takes effect; the height is reset to wrap content.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Exactly one circle turns yellow and its label takes the yellow colour, while the other two
     * go grey. Any limit other than 5, 10 or 15 matches no branch and leaves the views as they
     * were.
     */
    public void updateSelection() {
        if (limit == 5) {
            iv1.setBackgroundResource(R.drawable.circle_yellow);
            tv1.setTextColor(activity.getResources().getColor(R.color.circle_yellow));
            iv2.setBackgroundResource(R.drawable.circle_grey);
            tv2.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
            iv3.setBackgroundResource(R.drawable.circle_grey);
            tv3.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
        } else if (limit == 10) {
            iv2.setBackgroundResource(R.drawable.circle_yellow);
            tv2.setTextColor(activity.getResources().getColor(R.color.circle_yellow));
            iv1.setBackgroundResource(R.drawable.circle_grey);
            tv1.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
            iv3.setBackgroundResource(R.drawable.circle_grey);
            tv3.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
        } else if (limit == 15) {
            iv3.setBackgroundResource(R.drawable.circle_yellow);
            tv3.setTextColor(activity.getResources().getColor(R.color.circle_yellow));
            iv2.setBackgroundResource(R.drawable.circle_grey);
            tv2.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
            iv1.setBackgroundResource(R.drawable.circle_grey);
            tv1.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
        }
    }

    @Override
    public void cleanUp() {
        // Passes the current limit back under "count", the same key that tryLoadData reads.
        Bundle bundle = new Bundle();
        bundle.putInt("count", limit);
        FragmentNavigator.getInstance().goBackWithArgs(bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reads the arguments again whenever the fragment becomes visible, so the shown limit
        // follows the latest "count".
        if (!hidden) {
            tryLoadData();
        }
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv1, R.id.tv2, R.id.tv3})
    public void onViewClicked(View view) {
        // Each circle and its label share a case; tapping the pair that is already selected sends
        // no request.
        switch (view.getId()) {
            case R.id.iv1:
            case R.id.tv1:
                if (limit != 5) {
                    limit = 5;
                    updateSelection();
                    submitCount();
                }
                break;
            case R.id.iv2:
            case R.id.tv2:
                if (limit != 10) {
                    limit = 10;
                    updateSelection();
                    submitCount();
                }
                break;
            case R.id.iv3:
            case R.id.tv3:
                if (limit != 15) {
                    limit = 15;
                    updateSelection();
                    submitCount();
                }
                break;
        }
    }

    /**
     * The UI and limit change before the server answers; on error or failure they go back to the
     * limit the server holds.
     */
    public void submitCount() {
        // The body is a JSON object such as {"count":10}, passed as the parameter string of a GET
        // request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("count", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each of the three callbacks dismisses the waiting dialog.
        WaitingDialogManager.getInstance().show(activity);
        HttpLoader.getInstance(context)
                .get(UrlBuilder.buildUrl("appBalanceApi/pwdSettingCount"), jsonObject.toString(), new ChildResponseCallback<LzyResponse<Object>>(context) {
                    @Override
                    public void onSucess(LzyResponse<Object> response) {
                        // The count is handed back before the text line is updated.
                        ImmunityMoneyFragment.this.cleanUp();
                        tvNumber.setText("使用手机付款，金额≤" + limit + "次/日，无需输入支付密码。");
                        WaitingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void onError(LzyResponse<Object> response) {
                        limit = serverLimit;
                        updateSelection();
                        // The server's message from the response is shown to the user.
                        ToastUtil.showLong(context, response.msg);
                        WaitingDialogManager.getInstance().dismiss();
                    }

                    @Override
                    public void onFilure(String msg) {
                        limit = serverLimit;
                        updateSelection();
                        ToastUtil.showLong(context, msg);
                        WaitingDialogManager.getInstance().dismiss();
                    }
                });
    }
}
