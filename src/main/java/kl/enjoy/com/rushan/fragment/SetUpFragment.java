/*
 * Settings screen that sends each tapped row to another screen by name through FragmentNavigator,
 * and handles logout. initData reads the shared login flag to show or hide the logout entry, and
 * starts a one-time fetch of help image URLs into helpUrls; the guide row later hands that list to
 * the guide screen in a Bundle. Logout goes through a confirmation dialog and then a server
 * request. Only the success callback clears the login flag, the stored login values and the token,
 * then restarts MainActivity and finishes the current activity.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class SetUpFragment extends BaseFragment{

    @BindView(R.id.llYJFK)
    LinearLayout llYJFK;
    @BindView(R.id.llCJWT)
    LinearLayout llCJWT;
    @BindView(R.id.llSYZN)
    LinearLayout llSYZN;
    @BindView(R.id.llGYWM)
    LinearLayout llGYWM;
    @BindView(R.id.llFXYKT)
    LinearLayout llFXYKT;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;


    /**
     * Assigned in initPreferences, which initData calls first; logout relies on it being set when
     * it clears the stored login values.
     */
    private PrefsHelper preferences;

    /**
     * Null until the first loadHelpUrls call, then the same list object for the life of the
     * fragment; the request callback refills it in place.
     */
    private ArrayList<String> helpUrls;

    private void loadHelpUrls() {
        // The null check means only the first initData on this instance sends the request. If that
        // request fails, the list stays empty and later calls do not retry.
        if(helpUrls == null){
            helpUrls = new ArrayList<>();
            requestHelpUrls();
        }
    }

    private void initPreferences() {
        preferences = PrefsHelper.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setup;
    }

    @Override
    protected void initData() {
        initPreferences();

        // The logout entry is shown only while loggedIn is true; the share row checks the same
        // flag.
        if(Constants.appConfig.loggedIn){
            tvLoginOut.setVisibility(View.VISIBLE);
        }else {
            tvLoginOut.setVisibility(View.GONE);
        }
        loadHelpUrls();
    }

    private void requestHelpUrls(){
        String url = UrlBuilder.buildUrl("helpImagesApi/findHelpUrl");
        HttpLoader.getInstance(activity).get(url, new ChildResponseCallback(activity) {
            public void handleResponse(LzyResponse<List<String>> response) {
                // Clearing before addAll replaces the contents instead of appending, so the list
                // matches the latest response.
                helpUrls.clear();
                helpUrls.addAll(response.data);
            }

            @Override
            public void onFilure(String msg) {
                // failures are ignored, the guide then opens without images
            }

            @Override
            public void onSucess(Object result) {
                // The raw result is cast to LzyResponse and handed to handleResponse, which copies
                // its data list into helpUrls.
                handleResponse((LzyResponse) result);
            }
        });
    }

    /**
     * One handler serves all six views and picks the action by view id; the default branch ignores
     * any other id.
     */
    @OnClick({R.id.llYJFK, R.id.llCJWT, R.id.llSYZN, R.id.llGYWM, R.id.llFXYKT, R.id.tvLoginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llYJFK:
                FragmentNavigator.getInstance().showScreen(activity,"FeedbackFragment");
                break;
            case R.id.llCJWT:
                FragmentNavigator.getInstance().showScreen(activity,"CommonProblemFragment");
                break;
            case R.id.llSYZN:
                // The list goes in under OperatGuideFragment's simple class name as the key. It
                // holds whatever the help request has filled in at tap time, which is empty before
                // that request succeeds.
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(OperatGuideFragment.class.getSimpleName(),helpUrls);
                FragmentNavigator.getInstance().showScreenWithArgs(activity,"OperatGuideFragment",bundle);
                break;
            case R.id.llGYWM:
                // This branch and the share branch cast context to BaseActivity, while the others
                // pass activity; the cast throws ClassCastException if context is not a
                // BaseActivity.
                FragmentNavigator.getInstance().showScreen((BaseActivity)context,"AboutFragment");
                break;
            case R.id.llFXYKT:
                // With loggedIn false the user is sent to the login screen instead of sharing;
                // loginOrigin is set to "1" before navigating.
                if(!Constants.appConfig.loggedIn){
                    Constants.appConfig.loginOrigin = "1";
                    FragmentNavigator.getInstance().showScreen(activity,LoginFragment.class.getSimpleName());
                }else {
                    FragmentNavigator.getInstance().showScreen((BaseActivity)context,"ShareFragment");
                }
                break;
            case R.id.tvLoginOut:
                // A tap never logs out directly; logout runs only from the dialog's positive
                // button.
                confirmLogout();
                break;

            default:
                break;
        }
    }

    private void logout() {
        String url = UrlBuilder.buildUrl("appUserApi/sysAppExit");
        HttpLoader.getInstance(context).get(url, new ChildResponseCallback(context) {
            public void handleResponse(LzyResponse<Object> response) {
                LogUtil.error(response.toString());
                // The timer service is stopped before any login state is cleared.
                TimerCodeManager.getInstance().stopTimerService(activity);

                // Both the in-memory flag and the stored "is_login" value are set to false, so the
                // current session and a later start both see a logged-out user.
                Constants.appConfig.loggedIn = false;
                preferences.putBoolean("is_login",false);
                preferences.remove("nickname");
                preferences.remove("password");
                // The token is emptied in place rather than replacing loginBean, so other code
                // holding loginBean sees the empty token.
                Constants.appConfig.loginBean.setToken("");

                // MainActivity is started with BACKNAME set to "LoginOut", and the current
                // activity is then finished so it does not stay on the back stack.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("BACKNAME", "LoginOut");
                startActivity(intent);
                activity.finish();
            }

            // An error response shows its msg field as a toast, while a transport failure in
            // onFilure shows the plain message; in both cases login state is left unchanged.
            public void handleFailure(LzyResponse<Object> errorResponse) {
                showToast(errorResponse.msg);
            }

            @Override
            public void onError(Object result) {
                handleFailure((LzyResponse) result);
            }

            @Override
            public void onFilure(String msg) {
                showToast(msg);
            }

            @Override
            public void onSucess(Object result) {
                handleResponse((LzyResponse) result);
            }
        });
    }

    /**
     * Builds a two-button confirmation dialog: the positive button calls logout and the neutral
     * button only dismisses.
     */
    public void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("是否退出当前账户");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                logout();
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
