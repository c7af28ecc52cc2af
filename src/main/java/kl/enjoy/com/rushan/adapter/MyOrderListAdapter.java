/*
 * Backs the order list on each order page with a fixed count of ten rows that carry no data
 * object. getView only inflates or recycles a row and attaches its holder. It sets no text, so
 * each row shows the layout's own content.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kl.enjoy.com.rushan.R;

/**
 *
 * 订单平铺数据适配器
 */
public class MyOrderListAdapter extends BaseAdapter{

    private Context context;

    public MyOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count does not depend on any data, so every page shows ten rows.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // Passing the parent with attach set to false gives the row layout parameters from the
            // ListView without adding it, since the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_list_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.adapter_order_list_iten_tv_type)
        TextView mTvType;
        @BindView(R.id.adapter_order_list_iten_tv_time)
        TextView mTvTime;
        @BindView(R.id.adapter_order_list_iten_tv_price)
        TextView mTvPrice;
        @BindView(R.id.adapter_order_list_iten_tv_see)
        TextView mTvSee;

        @BindView(R.id.ivIcon)
        ImageView mIvIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
