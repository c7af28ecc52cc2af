/*
 * Lists search results in a ListView, each row an icon and a name, with one icon for transit lines
 * and another for other results. getView reuses the holder tagged on a recycled row. It then
 * matches the result's type string against the map SDK's bus-line and subway-line types to choose
 * the icon. setSearchBeans swaps in a new result list and redraws.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.SearchBean;

public class InputSearchBusAdapter extends BaseAdapter {
    private List<SearchBean> searchBeans;
    private Context context;

    public InputSearchBusAdapter(Context context, List<SearchBean> searchBeans) {
        this.context = context;
        this.searchBeans = searchBeans;
    }

    /**
     * A null list gives null. Otherwise the position must lie inside the list.
     */
    public SearchBean getSearchBean(int position){
        return searchBeans==null?null:searchBeans.get(position);
    }

    /**
     * A null argument is ignored and the current list is kept. Otherwise the new list replaces the
     * old one and the view redraws.
     */
    public void setSearchBeans(ArrayList<SearchBean> searchBeans) {
        if(searchBeans!=null){
            this.searchBeans=searchBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return searchBeans==null?0:searchBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return getSearchBean(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            // Inflating against the parent without attaching gives the row layout params from the
            // ListView.
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_start_end_record_item,viewGroup,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        final String type = searchBeans.get(position).getType();
        // A null or empty type sets no icon.
        if(!TextUtils.isEmpty(type)){
            // Types are held as strings, so they are compared with String.valueOf of the POITYPE
            // constants. Bus and subway lines get one icon, and every other non-empty type gets
            // the other.
            if(String.valueOf(PoiInfo.POITYPE.BUS_LINE).equals(type)||
                    String.valueOf(PoiInfo.POITYPE.SUBWAY_LINE).equals(type)){
                viewHolder.mImageView.setImageResource(R.drawable.xainluchaxun);
            }else{
                viewHolder.mImageView.setImageResource(R.drawable.zhanpai);
            }
        }
        viewHolder.mTvBusName.setText(searchBeans.get(position).getName());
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
