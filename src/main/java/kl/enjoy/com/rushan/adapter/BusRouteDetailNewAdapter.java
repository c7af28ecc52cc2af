/*
 * Shows the stations of one bus line in a RecyclerView, using the same 12-row connector pattern as
 * BusRouteDetailAdapter. Bus presence is marked through each CopyBusStation's busImageVisi and
 * tvColorIsRed flags. bindViewHolder sets each row from busNo, isStartEnd, isRevers and those
 * flags. It highlights the row equal to the static selectedIndex of BusRouteDetailActivity with a
 * location pin whose image follows the travel direction. A tap on a station name sends that row's
 * bound position to the registered OnItemClickListener.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusRouteDetailActivity;
import kl.enjoy.com.rushan.bean.CopyBusStation;

/**
 * classpurpose:公交详情
 */

public class BusRouteDetailNewAdapter extends RecyclerView.Adapter {

    private List<Integer> selectedPositions = new ArrayList<>();
    private Context context;
    private List<CopyBusStation> stations;
    private String selectedTitle;
    private OnItemClickListener listener;
    private int selectedPosition;

    public BusRouteDetailNewAdapter(Context context, int position, String selectedTitle, List<CopyBusStation> stations) {
        this.context = context;
        this.selectedPosition = position;
        this.selectedTitle = selectedTitle;
        this.stations = stations;
    }

    /**
     * This constructor leaves selectedTitle null.
     */
    public BusRouteDetailNewAdapter(Context context, int position, List<CopyBusStation> stations) {
        this.context = context;
        this.selectedPosition = position;
        this.stations = stations;
    }

    /**
     * Receives the position that was bound when the click listener was attached.
     */
    public interface OnItemClickListener {
        void onItemClick(int location);
    }

    private void bindItemClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, not when the click listener
                // is attached.
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    /**
     * Each of the four show*Line helpers makes one connector view visible and hides the other
     * three.
     */
    private void showRightLine(BusRouteViewHolder viewHolder) {
        viewHolder.viewRight.setVisibility(View.VISIBLE);
        viewHolder.viewLeft.setVisibility(View.GONE);
        viewHolder.viewLeftTop.setVisibility(View.GONE);
        viewHolder.viewRightTop.setVisibility(View.GONE);
    }

    private void showLeftLine(BusRouteViewHolder viewHolder) {
        viewHolder.viewRight.setVisibility(View.GONE);
        viewHolder.viewLeft.setVisibility(View.VISIBLE);
        viewHolder.viewLeftTop.setVisibility(View.GONE);
        viewHolder.viewRightTop.setVisibility(View.GONE);
    }

    private void showLeftTopLine(BusRouteViewHolder viewHolder) {
        viewHolder.viewLeftTop.setVisibility(View.VISIBLE);
        viewHolder.viewRightTop.setVisibility(View.GONE);
        viewHolder.viewRight.setVisibility(View.GONE);
        viewHolder.viewLeft.setVisibility(View.GONE);
    }

    private void showRightTopLine(BusRouteViewHolder viewHolder) {
        viewHolder.viewLeftTop.setVisibility(View.GONE);
        viewHolder.viewRightTop.setVisibility(View.VISIBLE);
        viewHolder.viewRight.setVisibility(View.GONE);
        viewHolder.viewLeft.setVisibility(View.GONE);
    }

    public BusRouteViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the adapter_bus_route_detial_new layout with parent for layout params only;
        // RecyclerView attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bus_route_detial_new, parent, false);
        return new BusRouteViewHolder(view);
    }

    public void bindViewHolder(BusRouteViewHolder holder, int position) {
        // Stops RecyclerView from recycling this holder while the flag is false.
        holder.setIsRecyclable(false);
        // A busNo of -1 hides the whole linBig block for the row.
        if (stations.get(position).getBusNo() == -1) {
            holder.linBig.setVisibility(View.GONE);
        } else {
            holder.linBig.setVisibility(View.VISIBLE);
        }
        //右边公交线
        if (holder.getAdapterPosition() == 5 || holder.getAdapterPosition() == 17 || holder.getAdapterPosition() == 29
                || holder.getAdapterPosition() == 41 || holder.getAdapterPosition() == 53
                || holder.getAdapterPosition() == 65) {
            // For k from 0 to 5: 5+12k gets the right line, 6+12k the left line, 11+12k the
            // right-top line and 12+12k the left-top line. For example, position 41 = 5+36 shows
            // the right line.
            showRightLine(holder);
        } else if (holder.getAdapterPosition() == 6 || holder.getAdapterPosition() == 18 || holder.getAdapterPosition() == 30
                || holder.getAdapterPosition() == 42 || holder.getAdapterPosition() == 54 || holder.getAdapterPosition() == 66) {
            //左边公交线
            showLeftLine(holder);
        } else if (holder.getAdapterPosition() == 11 || holder.getAdapterPosition() == 23 || holder.getAdapterPosition() == 35
                || holder.getAdapterPosition() == 47 || holder.getAdapterPosition() == 59 || holder.getAdapterPosition() == 71) {
            showRightTopLine(holder);
        } else if (holder.getAdapterPosition() == 12 || holder.getAdapterPosition() == 24 ||
                holder.getAdapterPosition() == 36 || holder.getAdapterPosition() == 48
                || holder.getAdapterPosition() == 60 || holder.getAdapterPosition() == 72) {
            showLeftTopLine(holder);
        } else {
            // Every other position, including all past 72, hides the four connectors.
            holder.viewRight.setVisibility(View.GONE);
            holder.viewLeft.setVisibility(View.GONE);
            holder.viewLeftTop.setVisibility(View.GONE);
            holder.viewRightTop.setVisibility(View.GONE);
        }
        //最后一个站点不显示左右连接线
        if ((stations.size() - 1) == position || (stations.get(position).getBusNo() == stations.size() - 1)) {
            // This runs after the pattern, so the last row, or the row whose busNo equals size-1,
            // loses its side connectors; the top connectors stay as set.
            holder.viewRight.setVisibility(View.GONE);
            holder.viewLeft.setVisibility(View.GONE);
        }
        //设置起始点
        if (stations.get(position).getIsStartEnd() == 1) {
            // isStartEnd 1 shows the start marker with 起 and 2 the end marker with 终. Only the
            // remaining case sets tvMarkAbove visible and hides the marker block.
            holder.relStartEnd.setVisibility(View.VISIBLE);
            holder.imgStartEnd.setImageResource(R.drawable.icon_line_start);
            holder.tvStartEnd.setText("起");
        } else if (stations.get(position).getIsStartEnd() == 2) {
            holder.relStartEnd.setVisibility(View.VISIBLE);
            holder.imgStartEnd.setImageResource(R.drawable.icon_line_end);
            holder.tvStartEnd.setText("终");
            if (stations.get(position).getIsRevers() == 1) {

            }
        } else {
            holder.tvMarkAbove.setVisibility(View.VISIBLE);
            holder.relStartEnd.setVisibility(View.INVISIBLE);
        }


        // busImageVisi shows the bus icon and gives tvMarkAbove one fixed background color.
        // Otherwise the icon is hidden and the mark gets a second color.
        if (stations.get(position).isBusImageVisi()) {
            holder.imgBusStatue.setVisibility(View.VISIBLE);
            holder.tvMarkAbove.setBackgroundColor(Color.parseColor("#f78b26"));
        } else {
            holder.imgBusStatue.setVisibility(View.INVISIBLE);
            holder.tvMarkAbove.setBackgroundColor(Color.parseColor("#4dbe2e"));
        }
        // The icon image follows direction, bus_left when isRevers is 1 and bus_blue otherwise. It
        // is set even while the icon is hidden.
        if (stations.get(position).getIsRevers() == 1) {
            holder.imgBusStatue.setImageResource(R.drawable.bus_left);
        } else {
            holder.imgBusStatue.setImageResource(R.drawable.bus_blue);
        }

        if (stations != null) {
            holder.tvBusName.setText(stations.get(position).getTitle());
            // Only the name carries the click listener in this layout; the station number does
            // not.
            bindItemClick(holder.tvBusName, position);
            // Station numbers show busNo + 1, so busNo 0 displays as 1.
            holder.tvStationNum.setText((stations.get(position).getBusNo() + 1) + "");
            // The selected row hides the yellow view, shows the pin and arrow views, and colors
            // its name. The pin image is location_left for a reversed direction and location_right
            // otherwise.
            if (BusRouteDetailActivity.selectedIndex == holder.getAdapterPosition()) {
                holder.viewBusIconArrYellow.setVisibility(View.GONE);
                holder.imgLocation.setVisibility(View.VISIBLE);
                holder.viewBusIconArr.setVisibility(View.VISIBLE);
                holder.tvBusName.setTextColor(ContextCompat.getColor(context, R.color.text_xiao_bg));
                if (stations.get(position).getIsRevers() == 1) {
                    holder.imgLocation.setImageResource(R.mipmap.location_left);
                } else {
                    holder.imgLocation.setImageResource(R.mipmap.location_right);
                }
            } else {
                // Other rows first get the plain text color. tvColorIsRed then shows the yellow
                // view and colors the name with the same fixed value used for the bus-present
                // mark.
                holder.viewBusIconArr.setVisibility(View.GONE);
                holder.imgLocation.setVisibility(View.GONE);
                holder.tvBusName.setTextColor(ContextCompat.getColor(context, R.color.text_black));

                if (stations.get(position).isTvColorIsRed()) {
                    holder.viewBusIconArrYellow.setVisibility(View.VISIBLE);
                    holder.tvBusName.setTextColor(Color.parseColor("#f78b26"));
                } else {
                    holder.viewBusIconArrYellow.setVisibility(View.GONE);
                    holder.tvBusName.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return stations == null ? 0 : stations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists and every holder comes from onCreateViewHolder, so the cast
        // matches.
        bindViewHolder((BusRouteViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Looks up each row view once by id, so binding only toggles visibility, images, text and
     * color.
     */
    public class BusRouteViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvBusName;
        private final TextView tvMarkAbove;
        private final View viewBusIconArr;
        private final ImageView imgBusStatue;
        private final TextView tvRepeat;
        private final View viewRight;
        private final View viewLeft;
        private final View viewRightTop;
        private final View viewLeftTop;
        private final LinearLayout linBig;
        private final RelativeLayout relStartEnd;
        private final ImageView imgStartEnd;
        private final TextView tvStartEnd;
        private final TextView tvStationNum;
        private final ImageView imgLocation;
        private final View viewBusIconArrYellow;

        public BusRouteViewHolder(View view) {
            super(view);
            tvBusName = (TextView) view.findViewById(R.id.tv_bus_name);
            tvMarkAbove = (TextView) view.findViewById(R.id.tv_mark_above);
            viewBusIconArr = view.findViewById(R.id.view_bus_icon_arr);
            imgBusStatue = (ImageView) view.findViewById(R.id.img_bus_statue);
            tvRepeat = (TextView) view.findViewById(R.id.tv_repeat);
            viewRight = view.findViewById(R.id.view_right);
            viewLeft = view.findViewById(R.id.view_left);
            viewLeftTop = view.findViewById(R.id.view_left_top);
            viewRightTop = view.findViewById(R.id.view_right_top);
            linBig = (LinearLayout) view.findViewById(R.id.lin_big);
            relStartEnd = (RelativeLayout) view.findViewById(R.id.rel_start_end);
            imgStartEnd = (ImageView) view.findViewById(R.id.img_start_end);
            tvStartEnd = (TextView) view.findViewById(R.id.tv_start_end);
            tvStationNum = (TextView) view.findViewById(R.id.tv_station_num);
            imgLocation = (ImageView) view.findViewById(R.id.img_location);
            viewBusIconArrYellow = view.findViewById(R.id.view_bus_icon_arr_yellow);
        }
    }
}
