/*
 * Reacts to JPush broadcasts by reading the extras JSON into a string map and routing on its
 * businessId. On a received message or notification, only "4" acts, opening the warning screen.
 * When the user opens a notification, "4" does the same, "3" and "2" open a promotion detail page
 * at the resourcelink URL, and "2" also reports the message id to the server as read. A broadcast
 * whose extras hold no usable businessId is ignored.
 */
package kl.enjoy.com.rushan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import kl.enjoy.com.rushan.activity.EmptyActivity;
import kl.enjoy.com.rushan.activity.PromotionsDetailActivity;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String extrasJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Map<String,String> extra =null;
        String businessId=null,money=null;
        // A null extras string makes Gson return null, so the following get throws; like malformed
        // JSON, that lands in the catch with businessId still null.
        try {
            extra= new Gson().fromJson(extrasJson, new TypeToken<HashMap<String, String>>() {
            }.getType());
            businessId=extra .get("businessId");
            money = extra.get("money");
        } catch (Exception e) {
            Log.d("JPush", "Unexpected: extras is not a valid json", e);
        }
        // Returning here also guarantees extra is non-null in the switches below.
        if(TextUtils.isEmpty(businessId))
            return;
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) ||
                JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            switch (businessId){
                // On receipt, the warning screen opens at once, without waiting for the user to
                // tap.
                case "4":
                    showMsgWarnActivity(context,money);
                    break;
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent jumpIntent=new Intent();
            // This extra is set before the switch, so it also travels with the promotion intents
            // in cases "3" and "2".
            jumpIntent.putExtra("CLASSNAME","MsgWarnFragment");
            // Starting an activity from a receiver's non-Activity context requires
            // FLAG_ACTIVITY_NEW_TASK.
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (businessId){
                case "4"://警戒值
                    showMsgWarnActivity(context,money);
                    break;
                case "3"://活动详情
                    // setPromotionIntent fills in the target class and URL; without that call,
                    // jumpIntent has no component to start.
                    setPromotionIntent(context,extra,jumpIntent);
                    context.startActivity(jumpIntent);
                    break;
                case "2"://promotion
                    setPromotionIntent(context,extra,jumpIntent);
                    context.startActivity(jumpIntent);
                    // The read report goes out only for "2", after the detail page is launched.
                    markMessageRead(context,extra.get("id"));
                    break;
            }
        }
    }

    /**
     * 显示消息警报Activity
     * @param context
     * @param money
     */
    private void showMsgWarnActivity(Context context,String money){
        // The money value is passed on as the raw string from the extras and may be null if the
        // key is absent.
        Intent warnActivityIntent=new Intent(context,EmptyActivity.class);
        warnActivityIntent.putExtra("money",money);
        warnActivityIntent.putExtra("CLASSNAME","MsgWarnFragment");
        warnActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(warnActivityIntent);
    }

    /**
     * 设置打开promotion详情页的Intent
     * @param context
     * @param extras
     * @param intent
     */
    private void setPromotionIntent(Context context, Map<String, String>  extras,Intent intent){
        // The intent is changed in place so that the caller's CLASSNAME extra and flags are kept.
        intent.setClass(context,PromotionsDetailActivity.class);
        intent.putExtra("url",extras.get("resourcelink"));
    }

    private void markMessageRead(Context context,String messageid){
        // The message id is appended to the query string as given, with no encoding.
        String url= UrlBuilder.buildUrl("appMessageApi/readAppMessage")+"?messageid="+messageid;
        // Both callback methods are empty, so the result of the request is neither checked nor
        // retried.
        HttpLoader.getInstance(context).get(url ,new ChildResponseCallback<Object>(context) {
            @Override
            public void onSucess(Object data) {
            }

            @Override
            public void onFilure(String message) {

            }

        });
    }
}
