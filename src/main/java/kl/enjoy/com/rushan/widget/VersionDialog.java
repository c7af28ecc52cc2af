/*
 * Update prompt dialog. onCreate sets the version_dialog layout and binds its views, and the
 * setters fill in the title and the release text. The confirm button reports to a ConfirmListener,
 * while the close icon dismisses the dialog. dismiss also drops the listener, so a dialog shown
 * again needs setOnConfirmListener called again.
 */
package kl.enjoy.com.rushan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;

public class VersionDialog extends Dialog {
    /**
     * Set to null by every dismiss, so it holds a value only between registration and the next
     * close.
     */
    private ConfirmListener listener;
    @BindView(R.id.iv_version_finish)
    public ImageView mIvVersionFinish;
    @BindView(R.id.tv_version_cont)
    TextView mTvVersionCont;
    @BindView(R.id.btn_version)
    Button mBtnVersion;
    @BindView(R.id.tv_version_title)
    TextView mTvVersionTitle;

    public VersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /*
    设置对话框内容
     */
    public void setVersionContent(String content) {
        // Null or empty content keeps the layout's own text. The text views are bound only in
        // onCreate, so this method and setVersionTitle must run after the dialog has been created,
        // for example after show().
        if (!TextUtils.isEmpty(content)) {
            mTvVersionCont.setText(content);
        }
    }

    /*
    版本按钮点击的外部回调
     */
    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /*
    设置提示版本的号码
     */
    public void setVersionTitle(String version) {
        String title;
        // Example: "2.1" gives the heading followed by " v2.1", and null or empty gives the
        // heading alone.
        if (!TextUtils.isEmpty(version)) {
            title = "发现新版本 v" + version;
        } else {
            title = "发现新版本";
        }
        mTvVersionTitle.setText(title);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss, so a later tap on the button finds no listener and does
        // nothing.
        clearListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_dialog);
        // Binding runs after setContentView, because the views must exist before ButterKnife looks
        // them up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_version_finish, R.id.btn_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_version_finish:
                dismiss();
                break;
            case R.id.btn_version:
                // Confirming does not dismiss the dialog by itself.
                if (this.listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
