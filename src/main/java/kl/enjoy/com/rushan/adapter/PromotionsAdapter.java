/*
 * List adapter for promotion rows: each row shows a title, an end time and a logo loaded with
 * Glide. Tapping a row opens PromotionsDetailActivity. Rows are recycled through a ViewHolder kept
 * in the view's tag. The holder also keeps the row view, so getView can attach the click listener
 * to the whole row.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.PromotionsDetailActivity;
import kl.enjoy.com.rushan.bean.PromotionsBean;

public class PromotionsAdapter extends BaseAdapter {
    /**
     * The reference is fixed, but the list belongs to the caller and may change outside this
     * adapter.
     */
    private final List<PromotionsBean.RowsBean> rows;
    private Context context;

    public PromotionsAdapter(Context context, List<PromotionsBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    public PromotionsBean.RowsBean getRow(int position) {
        return (rows == null ? null : rows.get(position));
    }

    @Override
    public int getCount() {
        return (rows == null ? 0 : rows.size());
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adpater_promotions, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTitle.setText(rows.get(position).getTitle());
        holder.mTvTime.setText(rows.get(position).getEndtime());
        //静服务端资源恒定加httpheader
        String imageUrl = "http://resource.example:81/" + rows.get(position).getLogo();
        // Glide replaces any earlier load on this ImageView, and the placeholder shows until the
        // new image arrives, so a recycled row does not keep the old logo.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.banne)
                .into(holder.mImageView);
        // The listener captures position and reads the row again at the moment of the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromotionsDetailActivity.class);
                // The detail screen receives the row's resource link under the "url" key.
                intent.putExtra("url", rows.get(position).getResourcelink());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.image_view)
        ImageView mImageView;
        /**
         * Not bound by ButterKnife; the constructor sets it to the row view.
         */
        View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
