package kl.enjoy.com.rushan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import butterknife.ButterKnife;

import kl.enjoy.com.rushan.util.ToastUtil;

/**
 * Base of the app's dialogs: when first shown, sets getLayoutId() as content, binds the annotated
 * views and runs initView().
 */
public abstract class BaseDialog extends Dialog {

    /** The context the dialog was made with, when it is an activity. */
    protected Activity activity;

    public BaseDialog(@NonNull Context context) {
        // Theme 0 lets Dialog pick the context's default dialog theme.
        this(context, 0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // With a non-activity context, activity stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }
}
