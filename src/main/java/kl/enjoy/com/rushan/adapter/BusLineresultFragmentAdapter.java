/*
 * Fills a list with one row per Baidu mass-transit route plan: a letter label, the formatted
 * duration, the total walking distance and the chain of line names. getView converts each
 * MassTransitRouteLine into a TransferBusBean through the RouteUtil singleton and then rebuilds
 * the row's line-name strip. Rows are reused through convertView, with the ViewHolder stored as
 * the view's tag. A null route list shows as an empty list.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.route.MassTransitRouteLine;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.TransferBusBean;
import kl.enjoy.com.rushan.util.RouteUtil;

/**
 * classpurpose:线路列表
 */

public class BusLineresultFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<MassTransitRouteLine> routeLines;

    /**
     * Row labels are indexed by position, so row 0 shows "A" and row 3 shows "D".
     */
    private String[] labels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public BusLineresultFragmentAdapter(Context context, List<MassTransitRouteLine> routeLines) {
        this.context = context;
        this.routeLines = routeLines;
    }

    // get current obj
    public MassTransitRouteLine getRouteLine(int position) {
        // Returns null when no list was given; otherwise List.get decides what an out-of-range
        // position does.
        return routeLines == null ? null : routeLines.get(position);
    }

    @Override
    public int getCount() {
        return routeLines == null ? 0 : routeLines.size();
    }

    @Override
    public Object getItem(int position) {
        return getRouteLine(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_bus_line_result_item, null);
            holder = new ViewHolder(convertView);
            // The holder is kept as the tag so a reused convertView skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView reads routeLines directly, while getCount reports zero for a null list, so
        // getView is only reached when the list exists.
        MassTransitRouteLine routeLine = routeLines.get(position);
        TransferBusBean transferBusBean = RouteUtil.getInstance().toTransferBusBean(routeLine);
        holder.mTvId.setText(labels[position]);
        holder.mTvStartTime.setText(RouteUtil.getInstance().formatDuration(routeLine.getDuration()));
        // The distance sits between 步行 and 米, so a walking total of 350 shows as 步行350米.
        holder.mTvRice.setText("步行" + transferBusBean.getWalkTotalDistance() + "米");
        // A reused row drops the line names of the route it showed before.
        holder.mLinearLayout.removeAllViews();
        List<String> lineNames = transferBusBean.getLineBus();
        // A route with no line names keeps the strip empty after the clearing above.
        if (lineNames == null || lineNames.size() < 1) {
            return convertView;
        }
        // Each name gets a 14sp TextView. Every name except the last is followed by the yousanjiao
        // image with 5px side margins, so names A, B and C lay out as A, image, B, image, C.
        for (int i = 0; i < lineNames.size(); i++) {
            if (i == lineNames.size() - 1) {
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.bb_darkBackgroundColor));
                textView.setText(lineNames.get(i));
                holder.mLinearLayout.addView(textView);

            } else {
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(context.getResources().getColor(R.color.bb_darkBackgroundColor));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                textView.setText(lineNames.get(i));
                ImageView img = new ImageView(context);
                img.setImageResource(R.drawable.yousanjiao);
                img.setLayoutParams(layoutParams);
                holder.mLinearLayout.addView(textView);
                holder.mLinearLayout.addView(img);
            }
        }

        return convertView;
    }

    /**
     * 列表公交路线线路
     */
    static class ViewHolder {
        @BindView(R.id.tv_id)
        TextView mTvId;
        @BindView(R.id.linearLayout)
        LinearLayout mLinearLayout;
        @BindView(R.id.tv_start_time)
        TextView mTvStartTime;
        @BindView(R.id.tv_rice)
        TextView mTvRice;

        /**
         * Butter Knife fills the four annotated fields through the ViewHolder_ViewBinding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
