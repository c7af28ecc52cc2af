/*
 * Renders recharge order records in a ListView, one recycled row per record. getView maps each
 * record's status code to a string resource and sometimes a text color, and shows the creation
 * time as stored. It also formats the amount to two decimals and maps the order type code to a
 * label. A null record list counts as empty.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.MyRechargeBean;

public class MyRechargeCompleteAdapter extends BaseAdapter {

    private Context context;

    private List<MyRechargeBean.RowsBean> records;

    public MyRechargeCompleteAdapter(Context context, List<MyRechargeBean.RowsBean> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public int getCount() {
        return records == null ?  0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public MyRechargeBean.RowsBean getBean(int position){
        // A null list gives null here; for a non-null list, a position beyond its end throws
        // IndexOutOfBoundsException.
        return records == null ? null : records.get(position);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // With a null root, the layout parameters declared on the row's root element are not
            // applied, and the ListView gives the row its default ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_recharge_complete_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MyRechargeBean.RowsBean rowsBean = records.get(position);

        bindOrderStatus(holder.mTvPayStatus, rowsBean);
        holder.mTvRechargeDate.setText(rowsBean.getCreateTime());
        bindAmount(holder.mTvRechargeMoney, rowsBean);
        bindOrderType(holder.mTvRechargeType,rowsBean);

        return convertView;
    }



    private void bindOrderType(TextView textView, MyRechargeBean.RowsBean bean){
        int orderType = bean.getOrderType();
        String type = "";

        // Types 1 and 2 get fixed labels; any other code sets an empty string, which still
        // replaces a recycled row's old text.
        switch (orderType){
            case 1:
                type = "一卡通充值";
                break;
            case 2:
                type = "账户充值";
                break;
        }

        textView.setText(type);

    }

    private void bindAmount(TextView textView, MyRechargeBean.RowsBean rowsBean) {
        double amount = rowsBean.getOrderAmount();
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Zero and negative amounts both print as 0.00, while a positive amount such as 50 prints
        // as 50.00 and 19.999 rounds to 20.00.
        if(amount > 0)
        textView.setText(decimalFormat.format(amount));
        else textView.setText("0.00");
    }

    private void bindOrderStatus(TextView textView, MyRechargeBean.RowsBean bean){
      int orderStatus = bean.getOrderStatus();
        String state = "";
        // Codes 1 and 3 to 6 switch the text to the gold color. Codes 2 and 7 and unknown codes
        // leave the current text color unchanged, and unknown codes show an empty label.
        switch (orderStatus){
            case 1:
                state = context.getString(R.string.pay_wait);
                textView.setTextColor(context.getResources().getColor(R.color.text_read_gold));
                break;
            case 2:
                state = context.getString(R.string.pay_complete);
                break;
            case 3:
                state = context.getString(R.string.pay_invalid);
                textView.setTextColor(context.getResources().getColor(R.color.text_read_gold));
                break;
            case 4:
                state = context.getString(R.string.order_complete_non_refundable);
                textView.setTextColor(context.getResources().getColor(R.color.text_read_gold));
                break;
            case 5:
                state = context.getString(R.string.order_cancel);
                textView.setTextColor(context.getResources().getColor(R.color.text_read_gold));
                break;
            case 6:
                state = context.getString(R.string.wait_for_transfer);
                textView.setTextColor(context.getResources().getColor(R.color.text_read_gold));
                break;
            case 7:
                state = context.getString(R.string.transfer_succeed);
                break;
        }
        textView.setText(state);
    }

    /**
     * Holds the four row views; ButterKnife.bind fills them through the matching binding class,
     * which requires every id to exist in the row layout.
     */
    static class ViewHolder{


        @BindView(R.id.tv_recharge_type)
        TextView mTvRechargeType;
        @BindView(R.id.tv_recharge_money)
        TextView mTvRechargeMoney;
        @BindView(R.id.tv_recharge_date)
        TextView mTvRechargeDate;
        @BindView(R.id.tv_pay_status)
        TextView mTvPayStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
