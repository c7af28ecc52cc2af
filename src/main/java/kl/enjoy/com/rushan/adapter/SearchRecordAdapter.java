/*
 * List adapter for saved route searches: each row shows a start address and an end address. The
 * list can be swapped through setRecords, after which the caller must refresh the view. Rows are
 * recycled through a ViewHolder kept in the view's tag, and a null list counts as empty.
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

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.SearchRecordBean;

public class SearchRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter holds the caller's list itself, not a copy, and setRecords may clear that list
     * in place.
     */
    private List<SearchRecordBean> records;

    public SearchRecordAdapter(Context context, List<SearchRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    public SearchRecordBean getRecord(int position) {
        // Returns null only for a null list; a bad position on a present list throws from
        // List.get.
        return (records == null ? null : records.get(position));
    }

    /**
     * The old list is cleared in place before it is replaced, so any other holder of that list
     * sees it emptied; the same list handed back is kept as it is. This method does not refresh
     * the view; callers must notify.
     */
    public void setRecords(List<SearchRecordBean> records) {
        if (this.records != null && this.records != records) {
            this.records.clear();
        }
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent without attaching, so the parent's layout params apply and
            // the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly, so getView should only run for positions below getCount.
        holder.mTvStart.setText(records.get(position).getStartAdd());
        holder.mTvEnd.setText(records.get(position).getEndAdd());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_start)
        TextView mTvStart;
        @BindView(R.id.tv_end)
        TextView mTvEnd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
