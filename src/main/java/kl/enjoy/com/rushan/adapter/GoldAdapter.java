/*
 * Lists experience-gold rows in a ListView and lets rows with status 1 be claimed from the server.
 * getView fills the amount and validity text. bindAchieve picks a source label from the row type.
 * bindStatus picks the status label, and for status 1 only it enables the status view with a click
 * that calls receiveExperience. On a successful claim the row is removed from the list passed to
 * the constructor, the list redraws, and the returned amount is posted on EventBus as a
 * two-decimal string.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.ExpGoldListBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.MyApplication;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class GoldAdapter extends BaseAdapter{
    private Context context;
    private List<ExpGoldListBean.DataBean.RowsBean> rows;

    public GoldAdapter(Context context, List<ExpGoldListBean.DataBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    /**
     * A null list gives null. Otherwise the position must lie inside the list.
     */
    public ExpGoldListBean.DataBean.RowsBean getRow(int position){
        return rows==null?null:rows.get(position);
    }
    @Override
    public int getCount() {
        return rows==null?0:rows.size();
    }

    @Override
    public Object getItem(int i) {
        return getRow(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView=View.inflate(context, R.layout.adpater_gold,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        final ExpGoldListBean.DataBean.RowsBean row = getRow(position);
        // The amount sits between the fixed prefix and suffix, so money 50 shows as the prefix,
        // then 50, then the suffix.
        viewHolder.mTvGoldAdapterMoney.setText("体验金  "+row.getMoney()+"元");
        viewHolder.mTvGoldAdapterTime.setText("有效期： "+row.getValidTime());
        bindAchieve(viewHolder,row);
        bindStatus(viewHolder,row,convertView,position);
        return convertView;
    }

    private void bindStatus(ViewHolder viewHolder,final ExpGoldListBean.DataBean.RowsBean row,View convertView,final int position) {
        // Disabled and plain first so only status 1 ends up clickable and red; unknown statuses
        // show empty text.
        viewHolder.mTvGoldAdapterType.setEnabled(false);
        viewHolder.mTvGoldAdapterType.setBackgroundResource(0);
        String status="";
        switch (row.getStatus()){
            case 1:
                status="领 取";
                viewHolder.mTvGoldAdapterType.setEnabled(true);
                viewHolder.mTvGoldAdapterType.setBackgroundResource(R.drawable.rect_red_gold_bg);
                // The listener captures this bind's row and position. A recycled view gets a new
                // listener only when the new row has status 1. Other statuses rely on
                // setEnabled(false) above, because a disabled view does not perform clicks.
                viewHolder.mTvGoldAdapterType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        receiveExperience(row.getId(),position);
                    }
                });
                break;
            case 2:
                status="已领取";
                break;
            case 3:
                status="已过期";
                break;
        }
        viewHolder.mTvGoldAdapterType.setText(status);
    }

    /**
     * 领取一个体验金
     * @param id
     */
    private void receiveExperience(int id,final int position) {
        // The gold id goes as the goldid parameter of a GET request whose URL UrlBuilder builds.
        HashMap<String, Object> params = new HashMap<>();
        params.put("goldid",id);
        String url= UrlBuilder.buildUrl("appExperienceGoldApi/receiveExperience",params);
        HttpLoader.getInstance(context).get(url, new ChildResponseCallback<LzyResponse<Double>>(context) {
            @Override
            public void onSucess(LzyResponse<Double> response) {
                // Removes the entry at the position captured at bind time, then redraws so the
                // claimed row disappears.
                rows.remove(position);
                notifyDataSetChanged();
                // The pattern keeps exactly two decimals and at least one integer digit: 12.5
                // becomes "12.50", 3 becomes "3.00" and 0.456 becomes "0.46". A String is posted,
                // so only String subscribers receive it.
                String money = new DecimalFormat("######0.00").format(response.data);
                EventBus.getDefault().post(money);
                ToastUtil.show(context,"领取成功");
            }

            @Override
            public void onError(LzyResponse<Double> response) {
                // A rejected request shows the server's message. onFilure shows the app's
                // service_error string instead.
                ToastUtil.show(context,response.msg);
            }

            @Override
            public void onFilure(String e) {
                ToastUtil.show(context, MyApplication.getAppContext().getString(R.string.service_error));
            }
        });
    }

    /**
     * Builds the source label by putting a type-specific phrase before the base word for types 1
     * to 4. Any other type shows only the base word.
     */
    private void bindAchieve(ViewHolder viewHolder, ExpGoldListBean.DataBean.RowsBean row) {
        String achieve="获得";
        switch (row.getType()){
            case 1:
                achieve="注册"+achieve;
                break;
            case 2:
                achieve="账户充值"+achieve;
                break;
            case 3:
                achieve="二维码消费"+achieve;
                break;
            case 4:
                achieve="分享好友"+achieve;
                break;
        }
        viewHolder.mTvGoldAdapterAchieve.setText(achieve);
    }

    /**
     * The four text views of a row, filled by ButterKnife in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_gold_adapter_money)
        TextView mTvGoldAdapterMoney;
        @BindView(R.id.tv_gold_adapter_type)
        TextView mTvGoldAdapterType;
        @BindView(R.id.tv_gold_adapter_achieve)
        TextView mTvGoldAdapterAchieve;
        @BindView(R.id.tv_gold_adapter_time)
        TextView mTvGoldAdapterTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
