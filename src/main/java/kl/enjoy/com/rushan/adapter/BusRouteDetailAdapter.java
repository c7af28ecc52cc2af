/*
 * Shows the stations of one bus line in a RecyclerView. Connector views at fixed positions join
 * rows, the start and end stops are marked, bus positions are shown, and the selected station is
 * highlighted. bindViewHolder decides each row's look from the CopyBusStation fields busNo,
 * isStartEnd, isRevers, type and repeatNum. When a selected title was given, it may also reverse
 * the stations list in place and highlights rows by title and by selectedPosition; otherwise it
 * uses the static selectedIndex of BusRouteDetailActivity. A tap on a station's name or number
 * sends that row's bound position to the registered OnItemClickListener.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusRouteDetailActivity;
import kl.enjoy.com.rushan.bean.CopyBusStation;

/**
 * classpurpose:公交详情adapter
 */

public class BusRouteDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is the caller's list, and reverseStations reverses this same object in place.
     */
    private List<CopyBusStation> stations;
    /**
     * When null or empty, highlighting falls back to BusRouteDetailActivity.selectedIndex.
     */
    private String selectedTitle;
    /**
     * Compared against adapter positions while binding, and used as the end index in
     * reverseStations.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public BusRouteDetailAdapter(Context context, int position, String selectedTitle, List<CopyBusStation> stations) {
        this.context = context;
        this.selectedPosition = position;
        this.selectedTitle = selectedTitle;
        this.stations = stations;
    }

    /**
     * Receives the position that was bound when the click listener was attached.
     */
    public interface OnItemClickListener {
        void onItemClick(int location);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets start to the last index whose title equals selectedTitle and end to selectedPosition;
     * the list is reversed in place only when start is below end.
     */
    private void reverseStations() {
        // Both indexes start at 0, so a title that matches nowhere leaves start at 0.
        int start = 0;
        int end = 0;
        for (int i = 0; i < stations.size(); i++) {
            String title = stations.get(i).getTitle();
            if (selectedTitle.equals(title)) {
                start = i;
            }
            if (i == selectedPosition) {
                end = i;
            }
        }
        // Example: a title found last at index 2 with selectedPosition 7 gives 2 < 7, so the list
        // is reversed. A selectedPosition of 0, or one at or past the list size, leaves end at 0
        // and never reverses.
        if (start < end) {
            Collections.reverse(stations);
        }
    }

    private void bindItemClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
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
        // Passing parent with attachToRoot false gives the row its layout params; RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bus_route_detial, parent, false);
        return new BusRouteViewHolder(view);
    }

    public void bindViewHolder(BusRouteViewHolder holder, int position) {
        // Stops RecyclerView from recycling this holder while the flag is false.
        holder.setIsRecyclable(false);
        // A busNo of -1 hides the whole relBig station block; any other value shows it.
        if (stations.get(position).getBusNo() == -1) {
            holder.relBig.setVisibility(View.GONE);
        } else {
            holder.relBig.setVisibility(View.VISIBLE);
        }
        //右边公交线
        if (holder.getAdapterPosition() == 5 || holder.getAdapterPosition() == 17 || holder.getAdapterPosition() == 29
                || holder.getAdapterPosition() == 41 || holder.getAdapterPosition() == 53
                || holder.getAdapterPosition() == 65) {
            // Connectors repeat every 12 rows, for k from 0 to 5: 5+12k gets the right line, 6+12k
            // the left line, 11+12k the right-top line and 12+12k the left-top line. For example,
            // position 29 = 5+24 shows the right line.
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
            // All other positions, including every one past 72, hide all four connectors.
            holder.viewRight.setVisibility(View.GONE);
            holder.viewLeft.setVisibility(View.GONE);
            holder.viewLeftTop.setVisibility(View.GONE);
            holder.viewRightTop.setVisibility(View.GONE);
        }
        //最后一个站点不显示左右连接线
        if ((stations.size() - 1) == position || (stations.get(position).getBusNo() == stations.size() - 1)) {
            // This runs after the pattern above, so a side connector picked for the last row, or
            // for the row whose busNo equals size-1, is hidden again; the top connectors stay as
            // set.
            holder.viewRight.setVisibility(View.GONE);
            holder.viewLeft.setVisibility(View.GONE);
        }
        //设置起始点
        if (stations.get(position).getIsStartEnd() == 1) {
            // isStartEnd 1 marks the start stop with 起 and 2 marks the end stop with 终. Any other
            // value hides the marker and shows both mark views.
            holder.relStartEnd.setVisibility(View.VISIBLE);
            holder.imgStartEnd.setImageResource(R.drawable.icon_line_start);
            holder.tvStartEnd.setText("起");
            holder.tvMarkAbove.setVisibility(View.INVISIBLE);
        } else if (stations.get(position).getIsStartEnd() == 2) {
            holder.relStartEnd.setVisibility(View.VISIBLE);
            holder.imgStartEnd.setImageResource(R.drawable.icon_line_end);
            holder.tvStartEnd.setText("终");
            // At the end stop, a reversed direction (isRevers 1) hides the upper mark, and any
            // other direction hides the lower one.
            if (stations.get(position).getIsRevers() == 1) {
                holder.tvMarkAbove.setVisibility(View.INVISIBLE);
            } else {
                holder.tvMarkBelow.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvMarkBelow.setVisibility(View.VISIBLE);
            holder.tvMarkAbove.setVisibility(View.VISIBLE);
            holder.relStartEnd.setVisibility(View.INVISIBLE);
        }

        // type 0 hides all three bus icons. type 1 shows imgArriveCar when reversed and
        // imgBusRight otherwise, with a repeatNum above 1 shown in tvRepeatArrive. type 2 shows
        // imgArriveCar, with the count in tvRepeat. Other type values leave the icons as inflated.
        if (stations.get(position).getType() == 0) {
            holder.imgBusStatue.setVisibility(View.INVISIBLE);
            holder.imgArriveCar.setVisibility(View.INVISIBLE);
            holder.imgBusRight.setVisibility(View.INVISIBLE);
        } else if (stations.get(position).getType() == 1) {
            if (stations.get(position).getIsRevers() == 1) {
                holder.imgBusStatue.setVisibility(View.INVISIBLE);
                holder.imgArriveCar.setVisibility(View.VISIBLE);
                holder.imgBusRight.setVisibility(View.INVISIBLE);

            } else {
                holder.imgBusStatue.setVisibility(View.INVISIBLE);
                holder.imgArriveCar.setVisibility(View.INVISIBLE);
                holder.imgBusRight.setVisibility(View.VISIBLE);
            }
            if (stations.get(position).getRepeatNum() > 1) {
                holder.tvRepeat.setVisibility(View.INVISIBLE);
                holder.tvRepeatArrive.setVisibility(View.VISIBLE);
                // The count is written as text, so a repeatNum of 3 shows "3".
                holder.tvRepeatArrive.setText(stations.get(position).getRepeatNum() + "");
            } else {
                holder.tvRepeat.setVisibility(View.INVISIBLE);
                holder.tvRepeatArrive.setVisibility(View.INVISIBLE);
            }
        } else if (stations.get(position).getType() == 2) {
            holder.imgBusStatue.setVisibility(View.INVISIBLE);
            holder.imgArriveCar.setVisibility(View.VISIBLE);
            holder.imgBusRight.setVisibility(View.INVISIBLE);

            if (stations.get(position).getRepeatNum() > 1) {
                holder.tvRepeat.setVisibility(View.VISIBLE);
                holder.tvRepeatArrive.setVisibility(View.INVISIBLE);
                holder.tvRepeat.setText(stations.get(position).getRepeatNum() + "");
            } else {
                holder.tvRepeat.setVisibility(View.INVISIBLE);
                holder.tvRepeatArrive.setVisibility(View.INVISIBLE);
            }
        }
        if (stations != null) {
            holder.tvBusName.setText(stations.get(position).getTitle());
            // Station numbers show busNo + 1, so busNo 0 displays as 1.
            holder.tvStationNum.setText((stations.get(position).getBusNo() + 1) + "");
            // The name and the number both report the same bound position when tapped.
            bindItemClick(holder.tvBusName, position);
            bindItemClick(holder.tvStationNum, position);

            if (!TextUtils.isEmpty(selectedTitle)) {
                // This is called on every bind, not once, and a reversal changes what stations.get
                // returns for rows bound afterwards.
                reverseStations();
                //获取当前所处的站点位置
                if (selectedTitle.equals(stations.get(position).getTitle())) {
                    // Matching is by title, so every row with that title gets the arrow view and
                    // the highlight color on both name and number.
                    holder.viewBusIconArr.setVisibility(View.VISIBLE);
                    holder.tvBusName.setTextColor(ContextCompat.getColor(context, R.color.text_xiao_bg));
                    holder.tvStationNum.setTextColor(ContextCompat.getColor(context, R.color.text_xiao_bg));
                }
                // The row at selectedPosition also shows tvBusIconArr, and only its name is
                // recolored.
                if (selectedPosition == holder.getAdapterPosition()) {
                    holder.tvBusIconArr.setVisibility(View.VISIBLE);
                    holder.tvBusName.setTextColor(context.getResources().getColor(R.color.text_xiao_bg));
                }
            } else {
                // Without a title, the static selectedIndex on BusRouteDetailActivity alone picks
                // the highlighted row.
                if (BusRouteDetailActivity.selectedIndex == holder.getAdapterPosition()) {
                    holder.viewBusIconArr.setVisibility(View.VISIBLE);
                    holder.tvBusName.setTextColor(ContextCompat.getColor(context, R.color.text_xiao_bg));
                    holder.tvStationNum.setTextColor(ContextCompat.getColor(context, R.color.text_xiao_bg));
                }
            }
        }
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
     * Looks up each row view once by id, so binding only toggles visibility, text and color.
     */
    public class BusRouteViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvBusName;
        private final ImageView ivBusIconArr;
        private final TextView tvBusIconArr;
        private final TextView tvMarkBelow;
        private final TextView tvMarkAbove;
        private final View viewBusIconArr;
        private final TextView tvStationNum;
        private final ImageView imgBusStatue;
        private final ImageView imgArriveCar;
        private final TextView tvRepeat;
        private final TextView tvRepeatArrive;
        private final View viewRight;
        private final View viewLeft;
        private final View viewLeftTop;
        private final View viewRightTop;
        private final RelativeLayout relBig;
        private final RelativeLayout relStartEnd;
        private final ImageView imgStartEnd;
        private final TextView tvStartEnd;
        private final ImageView imgBusRight;


        public BusRouteViewHolder(View view) {
            super(view);
            tvBusName = (TextView) view.findViewById(R.id.tv_bus_name);
            ivBusIconArr = (ImageView) view.findViewById(R.id.iv_bus_icon_arr);
            tvBusIconArr = (TextView) view.findViewById(R.id.tv_bus_icon_arr);
            tvMarkBelow = (TextView) view.findViewById(R.id.tv_mark_below);
            tvMarkAbove = (TextView) view.findViewById(R.id.tv_mark_above);
            viewBusIconArr = view.findViewById(R.id.view_bus_icon_arr);
            tvStationNum = (TextView) view.findViewById(R.id.tv_station_num);
            imgBusStatue = (ImageView) view.findViewById(R.id.img_bus_statue);
            imgArriveCar = (ImageView) view.findViewById(R.id.img_arrive_car);
            tvRepeat = (TextView) view.findViewById(R.id.tv_repeat);
            tvRepeatArrive = (TextView) view.findViewById(R.id.tv_repeat_arrive);
            viewRight = view.findViewById(R.id.view_right);
            viewLeft = view.findViewById(R.id.view_left);
            viewLeftTop = view.findViewById(R.id.view_left_top);
            viewRightTop = view.findViewById(R.id.view_right_top);
            relBig = (RelativeLayout) view.findViewById(R.id.rel_big);
            relStartEnd = (RelativeLayout) view.findViewById(R.id.rel_start_end);
            imgStartEnd = (ImageView) view.findViewById(R.id.img_start_end);
            tvStartEnd = (TextView) view.findViewById(R.id.tv_start_end);
            imgBusRight = (ImageView) view.findViewById(R.id.img_bus_right);
        }
    }
}
