/*
 * RecyclerView adapter for a checklist of questions: each item shows its description and a
 * selected or default icon, chosen by the model's check flag. Tapping the lin_check area flips
 * that flag on the model and redraws the list.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.QAModel;

public class QAAdapter extends CommonAdapter<QAModel> {

    public QAAdapter(Context context, List<QAModel> datas) {
        super(context, R.layout.item_qa, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final QAModel model, final int position) {
        holder.setText(R.id.tv_des, model.getDes());
        if (model.isCheck()) {
            holder.setImageResource(R.id.img_statue, R.drawable.icon_complian_select);
        } else {
            holder.setImageResource(R.id.img_statue, R.drawable.icon_complian_defalu);
        }
        holder.setOnClickListener(R.id.lin_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state lives on the model, not on the view, so recycled items show it
                // correctly after notifyDataSetChanged rebinds every item.
                model.setCheck(!model.isCheck());
                notifyDataSetChanged();
            }
        });
    }
}
