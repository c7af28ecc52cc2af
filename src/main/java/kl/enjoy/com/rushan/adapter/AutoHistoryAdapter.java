/*
 * Feeds an autocomplete dropdown from a list of past inputs. setItems copies the given list into
 * items and shows all of it. Each filtering pass builds a fresh list of prefix matches that
 * replaces shown. getCount, getItem and getView read only shown, so the dropdown reflects
 * whichever came last: setItems or a filter result.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;

/**
 * Dropdown of AutoTextView's saved input history. The filter keeps the entries that start with
 * the typed text (all of them for empty text).
 */
public class AutoHistoryAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /** Everything set with setItems. */
    private List<String> items = new ArrayList<>();
    /** What the dropdown shows: items after the last filtering. */
    private List<String> shown = new ArrayList<>();
    private Filter filter;

    public AutoHistoryAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the history; null clears it. Callers refresh with notifyDataSetChanged. */
    public void setItems(List<String> items) {
        // Copying keeps later changes to the caller's list out of the adapter; passing null leaves
        // items empty, so the count drops to 0.
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        // Both fields point at the same list, so the dropdown shows every item unfiltered until
        // the next filtering pass replaces shown.
        this.shown = this.items;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView skips inflation and only gets its text replaced below.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_auto_history, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_history)).setText(shown.get(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The filter is built on the first call and the same instance is returned afterwards.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Android's Filter runs this method on a worker thread. The prefix match is
                    // case-sensitive: with history "Bus 1" and "bus 2", the prefix "Bus" keeps
                    // only "Bus 1".
                    List<String> source = items;
                    List<String> matched = new ArrayList<>();
                    // A null constraint becomes the empty prefix, which every string starts with,
                    // so all items match.
                    String prefix = constraint == null ? "" : constraint.toString();
                    for (String item : source) {
                        if (item.startsWith(prefix)) {
                            matched.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matched;
                    results.count = matched.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread and swaps in the match list built above; items itself
                    // stays untouched for the next pass.
                    shown = (List<String>) results.values;
                    // No matches invalidates the data set, telling the dropdown there is nothing
                    // to show; otherwise a plain refresh redraws the rows.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
