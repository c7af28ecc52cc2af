/*
 * Dialog that shows a money text given at construction, plus a claim button. A GetGoldListener, if
 * one is set, hears about both the claim tap and every dismissal. The text is held in a field and
 * written to mTvMoney only in initView.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;

public class GetGoldDialog extends BaseDialog{
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_get_money)
    TextView mTvGetMoney;
    private String moneyText;
    private GetGoldListener listener;
    private Context context;

    public GetGoldDialog(@NonNull Context context, String moneyText) {
        super(context);
        this.context = context;
        this.moneyText = moneyText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_gold;
    }

    public void setListener(GetGoldListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        mTvMoney.setText(moneyText);
    }

    /**
     * Every close goes through here, so the listener is told about closes started anywhere. super
     * runs before onDismiss fires.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener !=null ){
            listener.onDismiss();
        }
    }

    @OnClick(R.id.tv_get_money)
    public void onViewClicked() {
        // The claim tap only notifies the listener and does not close the dialog. Closing is left
        // to the listener or to other callers.
        if (listener !=null ){
            listener.onConfirm();
        }
    }
    public interface GetGoldListener{
        void onDismiss();
        void onConfirm();
    }
}
