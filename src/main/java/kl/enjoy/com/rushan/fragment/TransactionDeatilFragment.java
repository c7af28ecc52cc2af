/*
 * Shows the details of one transaction record passed under the key "bean" in the arguments.
 * initData reads the record, fills the views through bindRecord, then clears the arguments with
 * saveArguments(null). Because onHiddenChanged runs initData each time the page is shown, a record
 * is bound only when new arguments arrive; otherwise the views keep the last record.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.RecordBean;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class TransactionDeatilFragment extends BaseFragment {
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvConsumType)
    TextView tvConsumType;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvDes)
    TextView tvDes;

    private String recordType = "1";

    /**
     * Record last read from the arguments and bound to the views.
     */
    RecordBean.RowsBean record;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transactiondetails;
    }

    @Override
    protected void initData() {
        // With no arguments, for example on a repeat showing without a new record, nothing is
        // redrawn.
        Bundle args = getArgs();
        if (args!=null) {
            record = (RecordBean.RowsBean) args.getSerializable("bean");
            bindRecord(record);
            saveArguments(null);
        }
    }

    private void bindRecord(RecordBean.RowsBean record){
        tvConsumType.setText(record.getPaytype());
        tvStatus.setText(record.getStatus());
        tvDetail.setText(record.getRemark());
        // The type becomes a string before the comparison. "1" shows the chong background and "2"
        // the xiao background; any other value leaves the previous background in place.
        String type = record.getType()+"";
        if ("1".equals(type)) {
            ivStatus.setBackgroundResource(R.drawable.chong);
        }else if ("2".equals(type)){
            ivStatus.setBackgroundResource(R.drawable.xiao);
        }
        tvTime.setText(record.getTradeTime());
        tvNumber.setText(record.getOrder_no());
        // The amount goes through UrlBuilder.formatMoney as a string before display.
        tvMoney.setText(UrlBuilder.formatMoney(record.getMoney()+""));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

}
