/*
 * Lists bus card records in a ListView, showing each card number on a recycled row. The list
 * starts empty and can be swapped through setCartoons. getView reuses rows through the holder kept
 * in each view's tag.
 */
package kl.enjoy.com.rushan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.CartoonBean;

/**
 * Description:卡通公交卡片适配器
 */

public class MyCartoonAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Starts as an empty list, so getCount returns zero before any data arrives.
     */
    private List<CartoonBean> cartoons = new ArrayList<>();//装卡片对象的集合

    private boolean enabled = true;

    public CartoonListener listener;

    public void setCartoons(List<CartoonBean> cartoons) {
        // Keeps the caller's list itself, so later edits to it show up here; passing null makes
        // getCount throw a NullPointerException. Nothing notifies the attached view, so callers
        // need notifyDataSetChanged for it to redraw.
        this.cartoons = cartoons;
    }

    public void setListener(CartoonListener listener) {
        this.listener = listener;
    }

    public MyCartoonAdapter(Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public int getCount() {
        return cartoons.size();
    }

    @Override
    public Object getItem(int position) {
        return cartoons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_mycartoon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CartoonBean cartoonBean = cartoons.get(position);
        //赋值给视图
        holder.tvCardNo.setText("卡号： "+cartoonBean.getCardnum());
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tvCardNo)
        TextView tvCardNo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface CartoonListener {

    }
}
