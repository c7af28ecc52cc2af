/*
 * Hosts the app's main screen: a bottom tab bar whose selections replace the fragment container's
 * content with the fragment FragmentFactory gives for the tab id, switching the status bar style
 * to match. Back needs two presses within two seconds; the first sets exitPending and posts a
 * delayed message that clears it, and the second stops the timer service and leaves the app.
 * startActivityForResult is overridden so request codes equal to tab ids also switch tabs, and
 * onNewIntent passes login state changes to the me fragment. initView sets fragmentManager before
 * installing the tab listener, which uses it.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.factory.FragmentFactory;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;
import kl.enjoy.com.rushan.permission.PermissionCallback;
import kl.enjoy.com.rushan.permission.PermissionHelper;
import kl.enjoy.com.rushan.permission.Permissions;
import kl.enjoy.com.rushan.util.AppManager;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.ShareImageHelper;
import kl.enjoy.com.rushan.util.StatusBarUtil;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.ToastUtil;

public class MainActivity extends BaseActivity {


    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    private FragmentManager fragmentManager;
    /**
     * True only during the two seconds after a first back press; message 100 resets it.
     */
    private boolean exitPending;
    /**
     * Created on the main thread, so message 100 is handled on that thread's looper.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 100:
                    exitPending = false;
                    break;
            }
        }
    };
    /**
     * The card_service tab gets a transparent status bar and every other tab a colored one, then
     * the container content is replaced.
     */
    private OnTabSelectListener tabListener = new OnTabSelectListener() {
        @Override
        public void onTabSelected(@IdRes int tabId) {
            if (tabId == R.id.card_service) {
                StatusBarUtil.setTransparent(activity);
            } else {
                StatusBarUtil.setColored(activity);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, FragmentFactory.getInstance().createFragment(tabId));
            transaction.commit();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Example: a press at 0 ms sets the flag and schedules the reset at 2000 ms; a second press at
     * 1500 ms exits, while one at 2500 ms finds the flag cleared and starts over with the toast.
     */
    public void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showLong(this, "再按一次, 退出应用程序!");
            exitHandler.sendEmptyMessageDelayed(100, 2000);
        } else {
            // The timer counter and its service are stopped before the app leaves the screen.
            TimerCodeManager.getInstance().stopCounter();
            TimerCodeManager.getInstance().stopTimerService(activity);
            // Sends the launcher to the front, then finishAll closes the activities AppManager
            // tracks.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            AppManager.getInstance().finishAll();
            finish();
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setTransparent(activity);
        fragmentManager = getSupportFragmentManager();
        // fragmentManager is already set here, which the listener needs to build its transaction.
        mBottomBar.setOnTabSelectListener(tabListener);
        // Only a granted storage permission leads to saving the logo image; a denial does nothing.
        PermissionHelper.with(activity).setPermissions(Permissions.STORAGE).setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                ShareImageHelper.getInstance().saveImage(activity, "cardlan_icon.png", R.mipmap.ic_n_logo);
            }

            @Override
            public void onDenied() {

            }
        }).request();

    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.error("onNewIntent==========");
        super.onNewIntent(intent);
        // "login" sets the me fragment to logged in and "LoginOut" to logged out; any other or
        // missing value changes nothing, since equals is called on the literal.
        String backName = intent.getStringExtra("BACKNAME");
        if ("login".equals(backName)) {
            // The cast relies on createFragment returning a MeDetialFragment for the me_detial id.
            MeDetialFragment meDetialFragment = (MeDetialFragment) FragmentFactory.getInstance().createFragment(R.id.me_detial);
            meDetialFragment.updateLoginState(true);
        } else if ("LoginOut".equals(backName)) {
            MeDetialFragment meDetialFragment = (MeDetialFragment) FragmentFactory.getInstance().createFragment(R.id.me_detial);
            meDetialFragment.updateLoginState(false);
        }
    }

    /**
     * The launch happens first; if the request code equals a tab id, that tab is also made the
     * default and its fragment shown. For any other code the transaction is left uncommitted.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (requestCode) {
            case R.id.card_service:
                mBottomBar.setDefaultTab(R.id.card_service);
                transaction.replace(R.id.fragment_container, FragmentFactory.getInstance().createFragment(R.id.card_service));
                transaction.commit();
                break;
            case R.id.going_out:
                mBottomBar.setDefaultTab(R.id.going_out);
                transaction.replace(R.id.fragment_container, FragmentFactory.getInstance().createFragment(R.id.going_out));
                transaction.commit();

                break;
            case R.id.me_detial:
                mBottomBar.setDefaultTab(R.id.me_detial);
                transaction.replace(R.id.fragment_container, FragmentFactory.getInstance().createFragment(R.id.me_detial));
                transaction.commit();
                break;

        }

    }
}
