/*
 * Binds notice rows to views through a ViewHolder cached in each row's tag, and gives each row a
 * click listener that opens its notice. Opening an unread notice (isread 0) also sends a read
 * request without waiting for the answer. On success, the row's isread becomes 1 in memory and the
 * list redraws, so its title turns from bold to normal.
 */
package kl.enjoy.com.rushan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.PromotionsDetailActivity;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.SystemAnnouncementBean;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;

/**
 * Lists system notices (title, summary, date; unread ones in bold). Tapping a notice opens its
 * page in PromotionsDetailActivity with the notice title bar (flags 1) and, if it was unread,
 * marks it read on the server.
 */
public class SystemNoticeAdapter extends BaseAdapter {

    private Activity activity;
    private List<SystemAnnouncementBean.RowsBean> rows;

    public SystemNoticeAdapter(Activity activity, List<SystemAnnouncementBean.RowsBean> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_system_notice, parent, false);
            // The holder looks up the three text views once; recycled rows fetch it from the tag
            // instead of searching the view tree again.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SystemAnnouncementBean.RowsBean row = rows.get(position);
        holder.title.setText(row.getTitle());
        // The typeface is set on every bind because a recycled view may still be bold from an
        // unread row it showed before; isread 0 is bold, any other value normal.
        holder.title.setTypeface(null, row.getIsread() == 0 ? Typeface.BOLD : Typeface.NORMAL);
        holder.summary.setText(row.getSummary());
        holder.time.setText(row.getNoticedate());
        // A new listener per bind captures this position's row, so a recycled view opens the
        // notice it now shows, not an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotice(row);
            }
        });
        return convertView;
    }

    private void openNotice(SystemAnnouncementBean.RowsBean row) {
        // The check reads the in-memory flag, so tapping again before a success answer arrives
        // sends another request.
        if (row.getIsread() == 0) {
            markRead(row);
        }
        Intent intent = new Intent(activity, PromotionsDetailActivity.class);
        // The page address is the notice's resource link, passed under the key "url".
        intent.putExtra("url", row.getResourcelink());
        // setFlags replaces all the intent's flags with the value 1 rather than adding to them.
        intent.setFlags(1);
        activity.startActivity(intent);
    }

    private void markRead(final SystemAnnouncementBean.RowsBean row) {
        HashMap<String, Object> params = new HashMap<>();
        // The notice id goes out as the query parameter messageid of appMessageApi/readAppMessage.
        params.put("messageid", row.getId());
        String url = UrlBuilder.buildUrl("appMessageApi/readAppMessage", params);
        HttpLoader.getInstance(activity).get(url, new ChildResponseCallback<LzyResponse<Object>>(activity) {
            @Override
            public void onSucess(LzyResponse<Object> response) {
                // Only the in-memory row changes; the refresh rebinds it in normal weight.
                row.setIsread(1);
                notifyDataSetChanged();
            }

            @Override
            public void onFilure(String msg) {
                // Stays unread; the next tap tries again.
            }
        });
    }

    static class ViewHolder {
        TextView title;
        TextView summary;
        TextView time;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            summary = (TextView) view.findViewById(R.id.tv_summary);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
