/*
 * Backs a list with one text row per string in the array passed to the constructor. The array is
 * held by reference, not copied, so each redraw shows its current contents.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kl.enjoy.com.rushan.R;

/**
 * Lists the names of the bus lines that serve both the start and the destination stop, one row
 * each.
 */
public class StationDetailAdapter extends BaseAdapter {

    private Context context;
    private String[] stationNames;

    public StationDetailAdapter(Context context, String[] stationNames) {
        this.context = context;
        this.stationNames = stationNames;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows instead of failing.
        return stationNames == null ? 0 : stationNames.length;
    }

    @Override
    public Object getItem(int position) {
        return stationNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when no recycled row is offered; each bind just sets the name
            // text.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_start_end_record_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_bus_name);
        name.setText(stationNames[position]);
        return convertView;
    }
}
