/*
 * Shows one row per LocationBean, reusing the line-name row layout and filling its text from
 * getAddrStr. The list given to the constructor is held by reference, not copied.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.LocationBean;

/**
 * Lists previously chosen start or end places by their address text.
 */
public class StationSearchAdapter extends BaseAdapter {

    private Context context;
    private List<LocationBean> locations;

    public StationSearchAdapter(Context context, List<LocationBean> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return locations == null ? 0 : locations.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the whole LocationBean, so a click handler can use more than the address
        // shown in the row.
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_start_end_record_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_bus_name);
        // Only the address text is displayed; the bean's other fields stay off screen.
        name.setText(locations.get(position).getAddrStr());
        return convertView;
    }
}
