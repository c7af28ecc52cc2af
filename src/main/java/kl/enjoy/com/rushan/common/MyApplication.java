/*
 * Application subclass that sets up process-wide services at launch. onCreate stores the
 * application context and a main-thread Handler in statics, opens the "cardlan" preferences, and
 * initializes maps, QR scanning, the OkGo HTTP client, ShareSDK, JPush, analytics and LeakCanary.
 * MultiDex is installed in attachBaseContext, which runs before onCreate. The font scale is pinned
 * to 1.0 by resetting the resource configuration whenever another scale is seen. On termination it
 * clears the stored login flag and the profile entries.
 */
package kl.enjoy.com.rushan.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.logging.Level;

import kl.enjoy.com.rushan.util.AppInitializer;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.ThreadHelper;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getAppContext returns null if called before that.
     */
    private static Context appContext;
    /**
     * Created in onCreate without a Looper argument, so it is bound to the main thread's Looper.
     */
    private static Handler mainHandler;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Reads the timeouts from Constants.AppConfig when onCreate calls it, so later changes to
     * those fields do not reach the client. Responses come from cache first and then from the
     * network, and cached entries are kept for 1000 * 3600 = 3,600,000 ms, which is one hour.
     * Failed requests are not retried, and cookies live only in memory, so they are lost when the
     * process ends.
     */
    private void initOkGo() {
        OkGo.init(this);
        try {
            OkGo.getInstance()
                    .debug("OkGo", Level.INFO, true)
                    .setConnectTimeout(Constants.AppConfig.connectTimeout)
                    .setReadTimeOut(Constants.AppConfig.readTimeout)
                    .setWriteTimeOut(Constants.AppConfig.writeTimeout)
                    .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .setCacheTime(1000 * 3600)
                    .setRetryCount(0)
                    .setCookieStore(new MemoryCookieStore());
        } catch (Exception e) {
            // A configuration exception is only printed, and startup continues.
            e.printStackTrace();
        }
    }

    private void initShareSdk() {
        ShareSDK.initSDK(this);
        // Turns off the app's own LogUtil output.
        LogUtil.logEnabled = false;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded by
        // the later initialization code.
        MultiDex.install(this);
    }

    /** ------------------------------------------ fontsize not changed start ------------------------------------------ */
    @Override
    public Resources getResources() {
        // When the system font scale is anything other than 1.0 (for example 1.3), the
        // configuration is replaced with defaults, so text ignores the user's font-size setting.
        // setToDefaults resets every configuration field, not only fontScale.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (resources.getConfiguration().fontScale != 1.0F) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration,
                    resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0F) {
            // Called for its side effect of resetting the scale before super passes the change on.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }
    /** ------------------------------------------ fontsize not changed  end ------------------------------------------ */

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because PrefsHelper and AppInitializer are both given this
        // context.
        appContext = getApplicationContext();
        mainHandler = new Handler();
        PrefsHelper.getInstance().init(appContext, "cardlan");

        SDKInitializer.initialize(this);

        AppInitializer.getInstance().init(appContext);

        ZXingLibrary.initDisplayOpinion(this);
        initOkGo();
        initShareSdk();
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush

        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                PrefsHelper.getInstance().init(appContext, "cardlan");
            }
        });

        // LeakCanary is installed as the last step of startup.
        LeakCanary.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // 默认登录状态 false
        PrefsHelper prefsHelper = PrefsHelper.getInstance();
        // Resets "is_login" to false and removes the "logo" and "nickname" entries from the same
        // preferences.
        prefsHelper.putBoolean("is_login",false);
        prefsHelper.remove("logo");
        prefsHelper.remove("nickname");
    }
}
