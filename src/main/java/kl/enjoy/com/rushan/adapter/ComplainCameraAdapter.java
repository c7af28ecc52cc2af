/*
 * Feeds a RecyclerView with complaint media thumbnails, where the last entry of the list is an add
 * slot rather than a picture. CommonAdapter calls convert for each bound item. For the last
 * position, convert shows the add image and wires its click. For every other position it shows the
 * item's bitmap and toggles img_video by the item's type. Clicks on the add slot reach the
 * listener set through setOnAddClickListener.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.bean.ComplainModel;

public class ComplainCameraAdapter extends CommonAdapter<ComplainModel>{
    private Context context;
    private List<ComplainModel> models;
    private OnAddClickListener listener;

    public ComplainCameraAdapter(Context context, List<ComplainModel> models) {
        super(context, R.layout.item_camera, models);
        this.context=context;
        this.models=models;
    }

    @Override
    protected void convert(ViewHolder viewHolder,ComplainModel model,final int position) {
        // models is the same list passed to CommonAdapter, so the last position here is the last
        // item bound.
        if(position==models.size()-1){
            viewHolder.setVisible(R.id.img_defaul,true);
            viewHolder.setVisible(R.id.img_path,false);
            viewHolder.setVisible(R.id.img_video,false);
            viewHolder.setOnClickListener(R.id.img_defaul,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs again at click time because the list may have grown since
                    // binding. A position that is no longer last, or a missing listener, ignores
                    // the click.
                    if(position==models.size()-1&&listener!=null){
                        listener.onAddClick(position);
                    }
                }
            });
        }else{
            viewHolder.setVisible(R.id.img_defaul,false);
            viewHolder.setVisible(R.id.img_path,true);
            // Type 1 shows img_video and any other type hides it, so a recycled holder does not
            // keep an earlier state.
            if(model.getType()==1){
                viewHolder.setVisible(R.id.img_video,true);
            }else{
                viewHolder.setVisible(R.id.img_video,false);
            }
            viewHolder.setImageBitmap(R.id.img_path,model.getBitmap());
        }

    }

    public void setOnAddClickListener(OnAddClickListener listener){
        this.listener=listener;
    }
    public interface OnAddClickListener{
        void onAddClick(int position);
    }
}
