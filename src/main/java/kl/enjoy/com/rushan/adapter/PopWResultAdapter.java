/*
 * List adapter for POI search results: each row shows an icon chosen by the POI's type, plus the
 * POI name. Rows are recycled through a ViewHolder kept in the view's tag. A null list counts as
 * empty for getCount and getPoiInfo.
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

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import kl.enjoy.com.rushan.R;

public class PopWResultAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> poiInfos;

    public PopWResultAdapter(Context context, List<PoiInfo> poiInfos) {
        this.context = context;
        this.poiInfos = poiInfos;
    }

    public PoiInfo getPoiInfo(int position) {
        return (poiInfos == null ? null : poiInfos.get(position));
    }

    @Override
    public int getCount() {
        return (poiInfos == null ? 0 : poiInfos.size());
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
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to it; the ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_start_end_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo.POITYPE type = poiInfos.get(position).type;
        // With a null type no image is set, so a recycled row keeps the icon of the row it last
        // showed.
        if (type != null) {
            // Bus lines and subway lines share one icon; any other non-null type gets the second
            // icon.
            if (PoiInfo.POITYPE.BUS_LINE == type || PoiInfo.POITYPE.SUBWAY_LINE == type) {
                //公交或者地铁
                holder.mImageView.setImageResource(R.drawable.xainluchaxun);
            } else {
                holder.mImageView.setImageResource(R.drawable.zhanpai);
            }
        }
        holder.mTvBusName.setText(poiInfos.get(position).name);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.tv_bus_name)
        TextView mTvBusName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
