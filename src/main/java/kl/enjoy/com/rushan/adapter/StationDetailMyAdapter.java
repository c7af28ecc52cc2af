/*
 * Backs a list with one text row per string in the list given to the constructor. The list is held
 * by reference, so changes to it appear once the owner calls notifyDataSetChanged.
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

/**
 * Lists the names of the bus lines that stop at a station, one row each.
 */
public class StationDetailMyAdapter extends BaseAdapter {

    private Context context;
    private List<String> lineNames;

    public StationDetailMyAdapter(Context context, List<String> lineNames) {
        this.context = context;
        this.lineNames = lineNames;
    }

    @Override
    public int getCount() {
        // A null list means no rows rather than an exception.
        return lineNames == null ? 0 : lineNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the line name itself, the same string the row displays.
        return lineNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the recycled row when one is offered; only the text is rebound.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_start_end_record_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_bus_name);
        name.setText(lineNames.get(position));
        return convertView;
    }
}
