/*
 * Shows nearby bus stops in a RecyclerView. Each row holds the stop name, its straight-line
 * distance from the saved current position and, for stops within 2000 m, a walk-navigation button.
 * Clicks on the button or on the whole row go to optional listeners, together with the stop and
 * its adapter position. onCreateViewHolder and onBindViewHolder only delegate to public helpers
 * that build and fill BusViewHolder rows.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.LocationBean;
import kl.enjoy.com.rushan.util.PrefsHelper;

public class NearbyBusAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LocationBean> stations;
    private NavigateListener navigateListener;
    private ItemClickListener itemClickListener;

    public NearbyBusAdapter(Context context, List<LocationBean> stations) {
        super();
        this.context = context;
        this.stations = stations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along, but the layout chosen does not depend on it.
        return createBusViewHolder(parent, viewType);
    }

    public BusViewHolder createBusViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take its layout parameters
        // from the RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.nearby_bus_item, parent, false);
        return new BusViewHolder(view);
    }

    public void bindStation(BusViewHolder holder, final int position) {
        final LocationBean station = this.stations.get(position);
        holder.tvBusStop.setText(station.getName());
        // Each row is measured from the position saved at the latest fix.
        LatLng currentLatLng = new LatLng(PrefsHelper.getInstance().getFloat("current_latitude"), PrefsHelper.getInstance().getFloat("current_longitude"));
        // The cast truncates toward zero, so 999.9 m becomes 999, and the thresholds below compare
        // whole metres.
        int distance = (int) DistanceUtil.getDistance(currentLatLng, new LatLng(station.getLatitude(), station.getLongitude()));
        // Only distances above 1000 switch to kilometres with one decimal: 1530 shows as 1.5km,
        // while exactly 1000 still shows as 1000m.
        if (distance > 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            holder.tvDistance.setText(decimalFormat.format(distance / 1000d) + "km");
        } else {
            holder.tvDistance.setText(distance + "m");
        }
        // Rows up to and including 2000 m show the walk button, and farther ones hide it with GONE
        // so it takes no space. Visibility is set in both branches because rows are recycled.
        if (distance > 2000) {
            holder.tvWalkNavigation.setVisibility(View.GONE);
        } else {
            holder.tvWalkNavigation.setVisibility(View.VISIBLE);
            // The listener field is read at click time, not at bind time, so setting it after
            // binding still takes effect, and a null listener makes the click do nothing. The
            // position passed on is the one captured when the row was bound.
            holder.tvWalkNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigateListener != null) {
                        navigateListener.onNavigate(station, position);
                    }
                }
            });
        }
        holder.navigationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(station, position);
                }
            }
        });
    }

    public void setNavigateListener(NavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return stations == null ? 0 : stations.size();
    }

    class BusViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBusStop, tvDistance, tvWalkNavigation;
        private final LinearLayout navigationItem;

        public BusViewHolder(View itemView) {
            super(itemView);
            tvBusStop = (TextView) itemView.findViewById(R.id.tv_bus_stop);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            tvWalkNavigation = (TextView) itemView.findViewById(R.id.tv_walk_navigation);
            navigationItem = (LinearLayout) itemView.findViewById(R.id.navigation_item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStation((BusViewHolder) holder, position);
    }

    // interfaces
    public interface NavigateListener {
        void onNavigate(LocationBean station, int position);
    }

    public interface ItemClickListener {
        void onItemClick(LocationBean station, int position);
    }
}
