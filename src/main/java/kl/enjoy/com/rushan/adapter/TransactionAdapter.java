package kl.enjoy.com.rushan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.RecordBean;
import kl.enjoy.com.rushan.util.UrlBuilder;

/**
 * Lists trade records: what kind of trade, the signed amount (type 1 recharge "+", type 2 spend
 * "-"), its status, and the trade date and time. With showAll (the user's records over all cards)
 * each row also shows the record's remark, which tells the records of different cards apart.
 */
public class TransactionAdapter extends BaseAdapter {

    private Activity activity;
    private boolean showAll;
    private List<RecordBean.RowsBean> records;

    public TransactionAdapter(Activity activity, boolean showAll) {
        this.activity = activity;
        this.showAll = showAll;
    }

    /** Shows records (the caller's list itself, kept by reference) and refreshes the list. */
    public void setRecords(List<RecordBean.RowsBean> records) {
        // Kept by reference. Later changes to the caller's list show on the next refresh.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecordBean.RowsBean record = records.get(position);

        holder.consumeType.setText(record.getPaytype());
        // Type 1 shows "+" and type 2 "-". Any other type gets no sign. For example, type 2 with
        // money 5 shows "-" followed by formatMoney("5").
        String type = record.getType() + "";
        String sign = "1".equals(type) ? "+" : "2".equals(type) ? "-" : "";
        holder.money.setText(sign + UrlBuilder.formatMoney(record.getMoney() + ""));
        holder.status.setText(record.getStatus());

        // Hidden otherwise, so a recycled row never keeps another record's remark.
        if (showAll && !TextUtils.isEmpty(record.getRemark())) {
            holder.remark.setText(record.getRemark());
            holder.remark.setVisibility(View.VISIBLE);
        } else {
            holder.remark.setVisibility(View.GONE);
        }

        // "yyyy-MM-dd HH:mm:ss": the date and the time go to their own fields.
        String tradeTime = record.getTradeTime() == null ? "" : record.getTradeTime().trim();
        // The split is at the first space: the date is before it and the time after. With no space
        // the whole text goes to the date and the time stays empty.
        int space = tradeTime.indexOf(' ');
        holder.date.setText(space < 0 ? tradeTime : tradeTime.substring(0, space));
        holder.time.setText(space < 0 ? "" : tradeTime.substring(space + 1));
        return convertView;
    }

    static class ViewHolder {
        TextView consumeType;
        TextView money;
        TextView remark;
        TextView status;
        TextView date;
        TextView time;

        ViewHolder(View view) {
            consumeType = (TextView) view.findViewById(R.id.tv_adapter_consume_type);
            money = (TextView) view.findViewById(R.id.tv_adapter_out_money);
            remark = (TextView) view.findViewById(R.id.tv_adapter_pay_type);
            status = (TextView) view.findViewById(R.id.tv_adapter_deal_status);
            date = (TextView) view.findViewById(R.id.tv_adapter_date);
            time = (TextView) view.findViewById(R.id.tv_adapter_dates);
        }
    }
}
