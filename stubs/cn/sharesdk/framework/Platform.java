/*
 * Stand-in for Mob ShareSDK (not served; sharing needs Mob's servers and the QQ/WeChat apps):
 * a share platform. share() hands the share to the platform's client app: the listener is told
 * onComplete (on the main looper, action ACTION_SHARE) when that app is installed on the phone,
 * and onError when it is not.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        // With no listener this stub shares nothing; ShareSDK still carries out the share without
        // one.
        if (l == null) {
            return;
        }
        final String client = getName().startsWith("Wechat") ? "com.tencent.mm" : "com.tencent.mobileqq";
        final boolean installed = isInstalled(client);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalStateException(client + " is not installed"));
                }
            }
        });
    }

    /** Whether the app with this package is installed, asked of the running application's package manager. */
    private static boolean isInstalled(String packageName) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return false;
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }
    }
}
