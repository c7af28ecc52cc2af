/*
 * Adapter for recharge amounts: three fixed amounts followed by an "other amount" slot that is
 * always the last position. selectItem records the tapped position and keeps otherSelected in step
 * with taps on that last slot. getView colours the selected row, labels the last row and passes
 * otherSelected to the listener. showDiscount, set from the isZfb constructor flag, decides
 * whether the discounted-price text is shown.
 */
package kl.enjoy.com.rushan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.RechargeBean;

public class RechargeAdapter extends BaseAdapter {
    private Activity activity;
    private List<RechargeBean> rechargeList = new ArrayList<>();
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int selectedPosition = -1;
    /**
     * True only after an odd number of taps in a row on the last slot, with no other slot tapped
     * in between.
     */
    private boolean otherSelected = false;
    private OnSelectListener listener;
    //是否显示折扣信息
    private boolean showDiscount = false;

    public RechargeAdapter(Activity activity, boolean isZfb) {
        this.activity = activity;
        this.showDiscount = isZfb;
        // Each entry holds an amount and a discounted-price text. The empty last entry is never
        // displayed, because getView writes its own label for that position.
        rechargeList.add(new RechargeBean("30", "售后29.97元"));
        rechargeList.add(new RechargeBean("50", "售后49.95元"));
        rechargeList.add(new RechargeBean("100", "售后99.90元"));
        rechargeList.add(new RechargeBean("", ""));
    }

    /**
     * With four entries the last index is 3. Tapping 3 sets otherSelected to true. Tapping 3 again
     * sets it to false while selectedPosition stays 3. Tapping 1 afterwards keeps it false and
     * moves the highlight to row 1.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        if (position == getCount() - 1) {
            otherSelected = !otherSelected;
        }
        if (otherSelected && position != getCount() - 1) {
            otherSelected = false;
        }
        // Redrawing runs getView, which is where the listener learns the new otherSelected value.
        notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return rechargeList.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_recharge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on every bind, since a recycled row may carry the state of another
        // position.
        if (showDiscount) {
            holder.tvDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvDiscountPrice.setVisibility(View.GONE);
        }
        if (position == selectedPosition) {
            //当前位置选中状态颜色
            holder.tvPrice.setTextColor(activity.getResources().getColor(R.color.encode_view));
            holder.tvDiscountPrice.setTextColor(activity.getResources().getColor(R.color.encode_view));
            holder.rootView.setBackgroundResource(R.drawable.rect_qrcode_btn);
        } else {
            // When not selected, the last slot uses its own colours. With discounts on, its empty
            // discount text is hidden and the price gets vertical padding, given in pixels.
            if (position == getCount() - 1) {
                //当前是最后一个位置为选中状态颜色
                holder.tvPrice.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
                holder.tvDiscountPrice.setTextColor(activity.getResources().getColor(R.color.text_defult_bg));
                holder.rootView.setBackgroundResource(R.drawable.rect_unselect_btn);
                if (showDiscount) {
                    holder.tvDiscountPrice.setVisibility(View.GONE);
                    holder.tvPrice.setPadding(0, 15, 0, 15);
                }
            } else {
                //默认颜色
                holder.tvPrice.setTextColor(activity.getResources().getColor(R.color.navigation_bg));
                holder.tvDiscountPrice.setTextColor(activity.getResources().getColor(R.color.navigation_bg));
                holder.rootView.setBackgroundResource(R.drawable.rect_unselect_btn);
            }
        }
        //其他金额
        if (position == getCount() - 1) {
            holder.tvPrice.setText("其他金额");
            holder.tvDiscountPrice.setText("");
        } else {
            //充值实际金额
            holder.tvPrice.setText(rechargeList.get(position % getCount()).getAmount() + "元");
            //充值到账金额
            holder.tvDiscountPrice.setText(rechargeList.get(position % getCount()).getRealAmount());
        }
        // Called from every getView, so one refresh reports the same value several times.
        if (listener != null) {
            listener.onOtherSelected(otherSelected);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvPrice)
        TextView tvPrice;                       //充值实际金额
        @BindView(R.id.tvDiscountPrice)
        TextView tvDiscountPrice;               //充值到账金额【折扣】
        @BindView(R.id.rootView)
        LinearLayout rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives whether the "other amount" slot is currently toggled on.
     */
    public interface OnSelectListener {
        void onOtherSelected(boolean otherSelected);
    }
}
