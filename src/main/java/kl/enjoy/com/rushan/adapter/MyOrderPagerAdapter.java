/*
 * Supplies order-category pages to a ViewPager from a prepared list of views. Each time a page is
 * instantiated, its list gets a new MyOrderListAdapter and its refresh layout registers this
 * adapter as its pull-to-refresh listener; the page is then added to the container. Destroying a
 * page only detaches its view, which stays in the list for reuse.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.LoadMoreListView;

/**
 * Description:订单分类显示页面适配器
 */
public class MyOrderPagerAdapter extends PagerAdapter implements SwipeRefreshLayout.OnRefreshListener{

    private Context context;
    private List<View> views;


    /**
     * Overwritten on every instantiateItem, so it holds the index of the page created most
     * recently, not necessarily the one on screen; onRefresh reports that index.
     */
    private int position;
    private LoadMoreListView listView;
    private SwipeRefreshLayout refreshLayout;

    public MyOrderPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views == null ?  0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        this.position = position;

        View view = views.get(position);
        listView = (LoadMoreListView) view.findViewById(R.id.load_more_list_View);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);

        // 设置ListView适配器

        MyOrderListAdapter adapter = new MyOrderListAdapter(context);
        listView.setAdapter(adapter);

        /**
         * 设置下拉刷新监听器
         */
        refreshLayout.setOnRefreshListener(this);

        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }


    // 下拉刷新触发的事件
    @Override
    public void onRefresh() {

        Toast.makeText(context, "界面:"+position+"..刷新中", Toast.LENGTH_SHORT).show();
    }
}
