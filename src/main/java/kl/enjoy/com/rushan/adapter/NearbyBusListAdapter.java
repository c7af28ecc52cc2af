/*
 * List adapter for nearby bus stops: each row shows a stop's name and its straight-line distance
 * in metres from the stored location. getView inflates a row once and keeps a ViewHolder in the
 * view's tag. When a row is reused, it takes the holder back from the tag and fills it for the new
 * position. getCount and getPoiInfo treat a null list as empty, but getView reads the list without
 * that check.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

import kl.enjoy.com.rushan.R;

public class NearbyBusListAdapter extends BaseAdapter {
    private Context context;
    private LatLng location;
    private List<PoiInfo> poiInfos;

    public PoiInfo getPoiInfo(int position) {
        // Returns null only when the list itself is null; an out-of-range position on a present
        // list throws from List.get.
        return (poiInfos == null ? null : poiInfos.get(position));
    }

    @Override
    public int getCount() {
        return poiInfos == null ? 0 : poiInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return getPoiInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_bus_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets recycled rows skip the view lookups done by
            // ButterKnife.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo poiInfo = poiInfos.get(position);
        holder.mTvBusStop.setText(poiInfo.name);
        // DistanceUtil returns metres as a double and the cast truncates it, so 87.9 is shown as
        // "87m".
        int distance = (int) DistanceUtil.getDistance(location, poiInfo.location);
        holder.mTvDistance.setText(distance + "m");
        // A fresh listener replaces whatever a recycled row carried from its previous position.
        holder.mTvWalkNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "步行导航", Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.tv_bus_stop)
        TextView mTvBusStop;
        @BindView(R.id.tv_walk_navigation)
        TextView mTvWalkNavigation;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.imageView2)
        ImageView mImageView2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
