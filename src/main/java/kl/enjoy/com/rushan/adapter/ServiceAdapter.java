package kl.enjoy.com.rushan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.MenuBean;

/**
 * The card-service grid: six entries, each a MenuBean whose index (0..5) CardServerFragment maps
 * to a screen: scan to ride, share the ride code, my cards, NFC balance query, trade records and
 * account recharge.
 */
public class ServiceAdapter extends BaseAdapter {

    /**
     * TITLES and ICONS go together by position, and the position becomes the index
     * CardServerFragment maps to a screen. Reordering either array moves what a cell opens.
     */
    private static final String[] TITLES = {"扫码乘车", "分享乘车码", "我的卡片", "余额查询", "交易记录", "账户充值"};
    private static final int[] ICONS = {R.drawable.icon_gcoding, R.drawable.fenxiang, R.drawable.icon_item,
            R.drawable.chaxun, R.drawable.xiao, R.drawable.chong};

    private Activity activity;
    private List<MenuItem> items = new ArrayList<>();

    public ServiceAdapter(Activity activity) {
        this.activity = activity;
        // The loop follows TITLES, so ICONS must be at least as long.
        for (int i = 0; i < TITLES.length; i++) {
            items.add(new MenuItem(i, TITLES[i], ICONS[i]));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_service, parent, false);
        }
        MenuItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.image_view)).setImageResource(item.icon);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        return convertView;
    }

    /** A grid entry: the MenuBean the click handler reads, plus what the cell shows. */
    private static class MenuItem extends MenuBean {
        private final int index;
        private final String title;
        private final int icon;

        MenuItem(int index, String title, int icon) {
            this.index = index;
            this.title = title;
            this.icon = icon;
        }

        /**
         * getIndex answers from this class's own field, set in the constructor.
         */
        @Override
        public int getIndex() {
            return index;
        }
    }
}
