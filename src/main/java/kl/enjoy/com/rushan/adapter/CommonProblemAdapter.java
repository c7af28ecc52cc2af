/*
 * Shows a numbered list of prompt entries in a ListView. Each row has a title and an ExpandView
 * that opens or closes the entry's detail texts when the row is tapped. getView reuses the holder
 * tagged on a recycled row, then resets the connector marks, sets the numbered title, replaces the
 * click handler and fills the ExpandView. The adapter reads the caller's list directly rather than
 * a copy.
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

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.PromptTextBean;
import kl.enjoy.com.rushan.widget.ExpandView;

public class CommonProblemAdapter extends BaseAdapter {
    private Context context;
    private List<PromptTextBean> promptTexts;

    public CommonProblemAdapter(Context context, List<PromptTextBean> promptTexts) {
        this.context = context;
        this.promptTexts = promptTexts;
    }

    /**
     * Returns null when no list was given. Otherwise an out-of-range position throws from
     * List.get.
     */
    public PromptTextBean getPromptText(int position){
        return promptTexts==null?null:promptTexts.get(position);
    }

    @Override
    public int getCount() {
        return promptTexts == null ? 0 : promptTexts.size();
    }

    @Override
    public Object getItem(int i) {
        return getPromptText(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids move when entries are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The holder is stored as the tag, so recycled rows skip both inflation and the view
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commont_problem_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Views are recycled, so both marks are shown again before the first and last rows hide one.
        viewHolder.mTvMarkAbove.setVisibility(View.VISIBLE);
        viewHolder.mTvMarkBelow.setVisibility(View.VISIBLE);
        // Row 0 loses its top mark and the last row its bottom mark. With a single row only the
        // top mark is hidden, because the else-if never checks position 0 as the last row.
        if (position == 0) {
            viewHolder.mTvMarkAbove.setVisibility(View.GONE);
        } else if (position == promptTexts.size() - 1) {
            viewHolder.mTvMarkBelow.setVisibility(View.GONE);
        }

        // The title gets a 1-based number, so position 2 with title "X" shows "3、 X".
        viewHolder.mTvDetial.setText((position+1)+"、 "+promptTexts.get(position).getTitle());
        // A final copy lets the anonymous listener capture the holder. The listener is set again
        // on each bind, so it always sees this bind's position.
        final ViewHolder clickHolder = viewHolder;
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last row the bottom mark follows the expanded state: visible while open,
                // hidden when collapsed. Other rows keep the marks set in getView.
                if (clickHolder.mExpandView.isExpanded()) {
                    clickHolder.mExpandView.collapse();
                    if (position == promptTexts.size() - 1) {
                        clickHolder.mTvMarkBelow.setVisibility(View.GONE);
                    }
                } else {
                    clickHolder.mExpandView.expand();
                    if (position == promptTexts.size() - 1) {
                        clickHolder.mTvMarkBelow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // This is set on every bind, so a recycled row is given this position's detail texts.
        viewHolder.mExpandView.setContentText(context,promptTexts.get(position).getDicTexts());
        return convertView;
    }

    /**
     * Keeps the row root for the click listener, plus the six views that ButterKnife fills by id
     * in the constructor.
     */
    static class ViewHolder {
        private View rootView;
        @BindView(R.id.tv_mark_above)
        TextView mTvMarkAbove;
        @BindView(R.id.tv_mark_below)
        TextView mTvMarkBelow;
        @BindView(R.id.iv_group_icon)
        ImageView mIvGroupIcon;
        @BindView(R.id.tv_detial)
        TextView mTvDetial;
        @BindView(R.id.iv_arr)
        ImageView mIvArr;
        @BindView(R.id.expandView)
        ExpandView mExpandView;

        ViewHolder(View view) {
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
