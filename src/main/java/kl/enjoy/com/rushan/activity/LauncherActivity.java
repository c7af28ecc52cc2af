/*
 * Splash screen that starts location and login services, checks for a newer app version and moves
 * on after a delay. initView requests the location permission, builds the version dialog, fetches
 * the latest version, posts launchRunnable for 2000 ms later and starts BackendLoginService.
 * launchRunnable opens MainActivity or GuideActivity, depending on the "is_cuide" preference, and
 * finishes the splash. A forced update removes the pending launch so the splash stays on the
 * dialog. Confirming the update clears the handler, opens the download URL and exits the app.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.baidu.location.LocationClient;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.ApkVersionBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.permission.PermissionCallback;
import kl.enjoy.com.rushan.permission.PermissionHelper;
import kl.enjoy.com.rushan.permission.Permissions;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.thread.BackendLoginService;
import kl.enjoy.com.rushan.thread.LocationService;
import kl.enjoy.com.rushan.util.AppManager;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.VersionUtil;
import kl.enjoy.com.rushan.widget.VersionDialog;

public class LauncherActivity extends BaseActivity {


    private VersionDialog versionDialog;
    private ApkVersionBean versionInfo;

    private Intent locationIntent;
    /**
     * Only carries the delayed launchRunnable; releaseHandler clears its queue and sets it to
     * null.
     */
    private Handler launchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private LocationClient locationClient = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void initView() {
        // initVersionDialog must run before checkVersion, because handleVersionResponse writes to
        // versionDialog.
        requestLocationPermission();
        initVersionDialog();

        checkVersion();
        startBackendServices();
    }

    private void handleVersionResponse(LzyResponse<ApkVersionBean> response) {
        Log.e("ApkVersionBean", response.toString());
        versionInfo = response.data;
        if (versionInfo == null || versionInfo.getVersionNo() == null) {
            return;
        }
        Log.e("downApp", versionInfo.toString());
        String lastVersion = versionInfo.getVersionNo();
        String appVersion = UrlBuilder.getVersionName(LauncherActivity.this);
        // The dialog shows only when the server version is non-empty, differs from the installed
        // version name, and VersionUtil.compareVersions(server, installed) returns 1; a null
        // version or data returns earlier.
        if (!TextUtils.isEmpty(lastVersion) && !appVersion.equals(lastVersion) && 1 == VersionUtil.compareVersions(lastVersion, appVersion)) {
            showUpdateDialog();
            // When getIsUpdate is 1, the close icon is hidden and the pending launch is removed,
            // so the splash stays on the dialog. Any other value keeps the close icon and leaves
            // the launch scheduled.
            if (1 == versionInfo.getIsUpdate()) {
                versionDialog.mIvVersionFinish.setVisibility(View.GONE);

                if (launchHandler != null) {
                    launchHandler.removeCallbacks(launchRunnable);
                }
            } else {
                versionDialog.mIvVersionFinish.setVisibility(View.VISIBLE);

            }
        }
    }

    private void startBackendServices() {
        scheduleLaunch();
        startService(new Intent(LauncherActivity.this, BackendLoginService.class));
    }

    private void checkVersion() {
        HttpLoader.getInstance(activity)
                .get("http://busapp.example:81/versionApi/selectVersion?type=1", new ChildResponseCallback<LzyResponse<ApkVersionBean>>(activity) {
                    @Override
                    public void onSucess(LzyResponse<ApkVersionBean> response) {
                        handleVersionResponse(response);
                        Log.e("initVersion", "onSucess");



                    }


                    @Override
                    public void onFilure(String onFailureMsg) {
                        Log.e("initVersion", "onFilure");

                    }


                });
    }

    private void initVersionDialog() {
        if (versionDialog == null) {
            // Built on the application context with a TYPE_TOAST window and a transparent
            // background; setCancelable(false) keeps the back key from dismissing it.
            versionDialog = new VersionDialog(getApplicationContext(),R.style.dialog);
            versionDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            versionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            versionDialog.setCancelable(false);
        }
    }

    private void showUpdateDialog() {

        String content = versionInfo.getContent();
        String versionNo = versionInfo.getVersionNo();
        LogUtil.error("11contentstr====" + content);
        // "</br>" tags in the server text become line breaks before the text is shown.
        String formattedContent = VersionUtil.replaceByRegex(content, "</br>", "\r\n");
        showDialogIfNeeded();
        versionDialog.setVersionTitle(versionNo);
        LogUtil.error("contentstr====" + formattedContent);
        versionDialog.setVersionContent(formattedContent);
        versionDialog.setOnConfirmListener(new VersionDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                // Pending callbacks are cleared first, so the delayed launch cannot open the next
                // screen after the download view starts.
                releaseHandler();
                Uri uri = Uri.parse(versionInfo.getDownUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                versionDialog.dismiss();
                AppManager.getInstance().exitApp();

            }
        });
    }

    private void showDialogIfNeeded() {
        if (!versionDialog.isShowing()) {
            versionDialog.show();
        }
    }

    private void requestLocationPermission() {
        locationIntent = new Intent(this, LocationService.class);

        // LocationService is started only when the permission is granted; a denial is only logged.
        PermissionHelper.with(this)
                .setPermissions(Permissions.LOCATION)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startService(locationIntent);

                    }

                    @Override
                    public void onDenied() {
                        Log.e("onDenied", "申请权限失败");
                    }
                }).request();
    }

    private void scheduleLaunch() {
        postDelayedLaunch();
    }

    private void postDelayedLaunch() {
        // launchRunnable runs 2000 ms after initView unless releaseHandler or a forced update
        // removes it.
        launchHandler.postDelayed(launchRunnable, 2000);
    }

    private Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {

            Intent intent;
            // With no stored preference, the default false sends a first run to GuideActivity;
            // finish() takes the splash off the back stack.
            boolean isGuided = PrefsHelper.getInstance().getBoolean("is_cuide", false);
            if (isGuided) {
                intent = new Intent(LauncherActivity.this, MainActivity.class);
            } else {
                intent = new Intent(LauncherActivity.this, GuideActivity.class);
            }
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(locationClient!=null){
            locationClient.stop();
        }
        // Removing every pending callback keeps a splash closed within the 2000 ms delay from
        // starting the next screen.
        releaseHandler();
    }

    private void releaseHandler() {
        // The null check makes a second call, after the confirm path and then onDestroy, do
        // nothing.
        if (launchHandler != null) {
            launchHandler.removeCallbacksAndMessages(null);
            launchHandler = null;
        }
    }
}
