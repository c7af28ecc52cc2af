/*
 * Bottom-anchored dialog that collects a payment password through a PwdEditText. The mode given at
 * construction picks the title: 1 asks for the current password, and any other value asks for the
 * new one. When the field reports a complete password, the dialog closes and passes it to the
 * OnInputListener. The close icon closes the dialog and reports a cancel. show clears the field
 * and stretches the window to full width at the bottom.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;

public class ChangePayPwdDialog extends BaseDialog {

    @BindView(R.id.mPwdEditText)
    PwdEditText mPwdEditText;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    public OnInputListener listener;
    /**
     *
     * 1-提示输入原支付密码
     * 其他-提示输入新支付密码
     */
    private int mode = 1;
    public ChangePayPwdDialog(@NonNull Context context,int mode) {
        super(context, R.style.myDialogKeybord);
        this.mode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_pay_pwd;
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        // Starts with an empty field each time the view is set up.
        mPwdEditText.setText("");

        if (mode == 1){
            tvTitle.setText("输入原支付密码后即可修改");
        } else {
            tvTitle.setText("输入新支付密码后即可修改");
        }

        //设置输入完成监听事件
        mPwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                // Without a listener, the finished password is dropped and the dialog stays open.
                if (listener != null){
                    // Dismissed before the callback runs, so a listener that shows another dialog
                    // finds this one already closed.
                    dismiss();
                    listener.onInputFinish(password);
                }
            }
        });
    }

    /**
     * Overrides the title chosen by mode until initView runs again.
     */
    public void showInputHint(){
        tvTitle.setText("请输入支付密码");
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        dismiss();
        // Dismisses even when no listener is set; only the cancel report depends on it.
        if (listener != null)listener.onCancel();
    }

    public interface OnInputListener{
        /**
         * 成功取到密码回调
         * @param password 密码
         */
        void onInputFinish(String password);

        /**
         * 取消
         */
        void onCancel();

    }


    @Override
    public void show() {
        // Calling show on a visible dialog does nothing, so digits already typed are not wiped.
        if (!isShowing()){//当前没有显示时，再去显示
            super.show();
            mPwdEditText.setText("");
            //重写设置（都是为了设置基本参数）
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //将view设置内边距为：0
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // Changes made to params take effect only when they are written back here.
            getWindow().setAttributes(params);
        }
    }
}
