package kl.enjoy.com.rushan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.permission.PermissionHelper;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.ToastUtil;

/**
 * Base of the app's pages: inflates getLayoutId(), binds the annotated views and runs initData().
 * Pages shown by FragmentNavigator receive their arguments through saveArguments/getArgs, and get
 * the host's back and top-bar right clicks through handleBack/handleRightClick.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity; context is the same object. */
    protected Activity activity;
    protected Context context;
    protected PrefsHelper helper;
    protected Unbinder unbinder;

    private Bundle args;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields come from getActivity(), not from the context argument, and are never
        // cleared. They are null only before attach.
        activity = getActivity();
        this.context = activity;
        helper = PrefsHelper.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData runs before the view is returned, so getView() is still null inside it. Use the
        // bound fields instead.
        initData();
        return view;
    }

    /** Arguments handed over by FragmentNavigator; pages clear them with saveArguments(null). */
    public void saveArguments(Bundle bundle) {
        args = bundle;
    }

    public Bundle getArgs() {
        return args;
    }

    /** Back key or top-bar back while this page is on top. */
    public void handleBack() {
        // By default, back leaves the page. Override it to intercept back, e.g. to close a panel
        // first.
        cleanUp();
    }

    /** Top-bar right button while this page is on top. */
    public void handleRightClick() {
        // By default this runs onVisible, which does nothing unless a subclass overrides it.
        onVisible();
    }

    /** Leaves the page: by default returns to the previous page of the navigator. */
    public void cleanUp() {
        FragmentNavigator.getInstance().goBack();
    }

    public void onVisible() {
    }

    /** After a login started from the settings page, returns to that page. */
    public void goHomeAfterLogin() {
        // The string must match the name under which FragmentNavigator holds the settings page.
        FragmentNavigator.getInstance().popTo("SetUpFragment");
    }

    public void showToast(String msg) {
        // Before attach there is no context, and the toast is silently dropped.
        if (context != null) {
            ToastUtil.show(context, msg);
        }
    }

    public void hideKeyboard() {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies a window token.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        // Focus is requested first, because the input method attaches to the focused view. This
        // needs the fragment to be attached, since activity is used unchecked.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showProgress(String msg) {
        // One dialog per fragment is reused: each call only replaces the message. A touch outside
        // does not close it; the back key still can.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // Calling again while it is showing just updates the text and never stacks dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same as dismissProgress; it is safe to call when no dialog was ever shown.
     */
    public void hideLoading() {
        dismissProgress();
    }

    public void styleRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.navigation_bg);
    }

    /**
     * True when a network is connected. Otherwise offers the network settings; coming back from
     * them arrives in onActivityResult with requestCode.
     */
    public boolean checkNetwork(Activity act, final int requestCode) {
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            return true;
        }
        new AlertDialog.Builder(act)
                .setTitle("网络不可用")
                .setMessage("当前网络不可用，请检查网络设置")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from the fragment, so the result comes to this fragment's
                        // onActivityResult with requestCode.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        // This returns at once; the dialog stays up after the method has returned false.
        return false;
    }

    /** Asks for one permission; the answer arrives in onRequestPermissionsResult with requestCode. */
    public void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        // This is true only after the user has denied once without choosing "don't ask again".
        // Cancelling the dialog makes no request, so no result arrives.
        if (shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requested through the fragment, so the answer reaches this
                            // fragment's onRequestPermissionsResult.
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * Hands the results of PermissionHelper requests made with this fragment back to the helper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
