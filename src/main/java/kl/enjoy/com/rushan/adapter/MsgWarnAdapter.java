/*
 * Feeds a list of transaction rows into a ListView, one inflated row per record. getView reuses a
 * recycled row through the holder stored in its tag. It then fills in the full timestamp, a
 * month-day slice of it, the amount with two decimals prefixed by ￥, and consume and pay labels
 * picked from integer codes. The list is held as passed, so changes to it show only after the view
 * redraws.
 */
package kl.enjoy.com.rushan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.TransactionBean;

public class MsgWarnAdapter extends BaseAdapter {


    private Activity activity;
    private List<TransactionBean.RowsBean> beans;

    public MsgWarnAdapter(Activity activity, List<TransactionBean.RowsBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws nothing rather than failing.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public TransactionBean.RowsBean getBean(int position) {
        // For a non-null list, a position outside it throws IndexOutOfBoundsException.
        return beans == null ? null : beans.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_msg, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TransactionBean.RowsBean bean = beans.get(position);

        String createdtime = bean.getCreatedtime();
        holder.mTvAdapterDates.setText(createdtime);
        // Takes the text between the first '-' and the first space, so a value shaped yyyy-MM-dd
        // HH:mm:ss yields MM-dd. A value without a space makes the end index -1, and substring
        // throws.
        String monthDay = createdtime.substring(createdtime.indexOf("-") + 1, createdtime.indexOf(" "));
        holder.mTvAdapterDate.setText(monthDay);
        // The pattern keeps at least one integer digit and exactly two decimals, so 12 shows as
        // 12.00 and 3.456 rounds to 3.46.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String money = decimalFormat.format(bean.getMoney());
        holder.mTvAdapterOutMoney.setText("￥" + money);
        bindConsumeType(holder, bean);
        bindPayType(holder, bean);
        return convertView;
    }

    private void bindPayType(ViewHolder holder, TransactionBean.RowsBean bean) {
        String content = "付款方式： ";
        // Codes 1 to 3 each append one fixed label; any other code leaves only the prefix.
        switch (bean.getPayType()) {
            case 1:
                content += "支付宝";
                break;
            case 2:
                content += "微信";
                break;
            case 3:
                content += "我的钱包";
                break;

        }
        holder.mTvAdapterPayType.setText(content);
    }

    private void bindConsumeType(ViewHolder holder, TransactionBean.RowsBean bean) {
        String content = "消费说明： ";
        // Code 1 gets its own label while 2, 3 and 4 share one; other codes leave just the prefix.
        switch (bean.getConsumeType()) {
            case 1:
                content += "一卡通充值";
                break;
            case 2:
            case 3:
            case 4:
                content += "消费";
                break;
        }
        holder.mTvAdapterConsumeType.setText(content);
    }

    static class ViewHolder {
        @BindView(R.id.tv_adapter_dates)
        TextView mTvAdapterDates;
        @BindView(R.id.tv_adapter_date)
        TextView mTvAdapterDate;
        @BindView(R.id.tv_adapter_out_money)
        TextView mTvAdapterOutMoney;
        @BindView(R.id.tv_adapter_consume_type)
        TextView mTvAdapterConsumeType;
        @BindView(R.id.tv_adapter_pay_type)
        TextView mTvAdapterPayType;
        @BindView(R.id.tv_adapter_deal_status)
        TextView mTvAdapterDealStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
