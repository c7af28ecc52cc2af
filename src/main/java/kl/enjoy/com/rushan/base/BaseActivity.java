package kl.enjoy.com.rushan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import kl.enjoy.com.rushan.permission.PermissionHelper;
import kl.enjoy.com.rushan.util.ToastUtil;

/**
 * Base of the app's screens: shows the layout from getLayoutId(), binds the annotated views, then
 * runs the initView() and initData() hooks of the subclass.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // setContentView must run before ButterKnife.bind, which looks the annotated views up in
        // the content just set. initView and initData run after binding, so both can use the bound
        // fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // When nothing has focus, the decor view still supplies a window token, so the keyboard
        // can be hidden from any state.
        View view = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hands the results of PermissionHelper requests made with this activity back to the helper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework's own handling runs first; the helper then gets the same request code and
        // arrays unchanged.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
