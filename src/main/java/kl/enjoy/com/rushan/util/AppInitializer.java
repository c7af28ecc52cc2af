/*
 * A singleton that registers activity lifecycle callbacks on the Application once. Through them,
 * each activity is added to AppManager when it is created and removed when it is destroyed.
 */
package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * App-wide set-up run once from MyApplication.onCreate: registers every activity with AppManager
 * while it is alive, so AppManager can finish them.
 */
public class AppInitializer {

    private static AppInitializer instance;
    private Application application;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Any context works, because its application context is used.
        Application app = (Application) context.getApplicationContext();
        // A repeat call for the same application returns here, so the callbacks are registered
        // once and no activity is added twice.
        if (app == application) {
            return;
        }
        application = app;
        // Only creation and destruction matter to AppManager's list, so the other callbacks are
        // left empty.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Dropping destroyed activities keeps AppManager from holding on to them or
                // finishing them again later.
                AppManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
