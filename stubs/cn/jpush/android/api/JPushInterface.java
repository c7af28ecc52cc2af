/*
 * Stand-in for the JPush Android client (not served; it needs its native service and push
 * servers): the broadcast action and extra names with their real values, so a receiver can be
 * driven by sending those intents; init and debug mode do nothing and there is no registration id.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debugEnable) {
    }

    /**
     * Empty in this stub; JPush starts its push service here.
     */
    public static void init(Context context) {
    }

    /** "" as the client reports before it has registered with the push servers. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
