/*
 * Dialog that lists the prompt texts of PromptTextBean items in a ListView and closes from a
 * dismiss image. The list given to the constructor is held until initView. There it is wrapped in
 * the inner PromptTextAdapter, which reads that same list reference, so each row shows getDicTexts
 * of its item.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;
import kl.enjoy.com.rushan.bean.PromptTextBean;

/**
 * 賺取提示
 */
public class GoldDialog extends BaseDialog{
    private List<PromptTextBean> promptTexts;
    private PromptTextAdapter adapter;
    @BindView(R.id.lv_dialog)
    ListView mLvDialog;
    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;

    public GoldDialog(@NonNull Context context, List<PromptTextBean> promptTexts) {
        super(context);
        this.promptTexts = promptTexts;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold;
    }

    @Override
    protected void initView() {
        adapter = new PromptTextAdapter(promptTexts);
        mLvDialog.setAdapter(adapter);
    }

    @OnClick(R.id.iv_dismiss)
    public void onViewClicked() {
        dismiss();
    }


    /**
     * Adapter over the prompt list. A null list counts as zero rows, and getPrompt returns null
     * instead of indexing into it. A row reuses convertView when the list supplies one and
     * inflates the item layout only when it does not.
     */
    class PromptTextAdapter extends BaseAdapter{

        private List<PromptTextBean> prompts;

        public PromptTextAdapter(List<PromptTextBean> prompts) {
            this.prompts = prompts;
        }
        public PromptTextBean getPrompt(int position) {
            return prompts == null ? null : prompts.get(position);
        }
        @Override
        public int getCount() {
            return prompts== null? 0:prompts.size();
        }

        @Override
        public Object getItem(int position) {
            return getPrompt(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The adapter does not declare stable ids, so the list does
            // not rely on these values.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.experience_dialog_list_item, null);
            }
            TextView dialogText = (TextView) convertView.findViewById(R.id.tv_dialog);
            // The text is set again on every call. A recycled row therefore always shows the item
            // at its current position.
            dialogText.setText(prompts.get(position).getDicTexts());
            return convertView;
        }
    }
}
