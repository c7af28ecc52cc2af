/*
 * A started service that sends one login request built from the phone and password saved in prefs,
 * then stops itself whatever the outcome. On a 200 reply it fills Constants.AppConfig and prefs
 * with the user's data. The stored authToken is the value HttpLoader later sends as a header on
 * every request, and the login time is handed to TimerCodeManager for the ticket clock.
 */
package kl.enjoy.com.rushan.thread;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import kl.enjoy.com.rushan.bean.LoginBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in again at start-up with the saved phone and password (the login state is not kept
 * between runs), storing the same things LoginFragment stores, then stops.
 */
public class BackendLoginService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final PrefsHelper prefs = PrefsHelper.getInstance();
        final String phone = prefs.getString("phone");
        // Saved already encrypted by the login.
        final String password = prefs.getString("password");
        // With either value missing there is nothing to log in with, so the service stops at once,
        // and START_NOT_STICKY keeps the system from restarting it.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        JSONObject object = new JSONObject();
        // A failing put is only printed; the request still goes out with whatever keys were set
        // before it.
        try {
            object.put("phone", phone);
            object.put("password", password);
            object.put("androidId", UrlBuilder.getAndroidId());
            object.put("devicename", "android");
            object.put("registrationidandroid", JPushInterface.getRegistrationID(getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.buildUrl("appUserApi/appLogin");
        // The generic argument LzyResponse<LoginBean> is what ChildResponseCallback reads to parse
        // the reply body.
        HttpLoader.getInstance(this).post(url, object.toString(), new ChildResponseCallback<LzyResponse<LoginBean>>(this) {
            @Override
            public void onSucess(LzyResponse<LoginBean> response) {
                // ChildResponseCallback calls onSucess only for status 200, so this check repeats
                // that rule; stopSelf runs either way.
                if (response.status == 200) {
                    Constants.AppConfig.loggedIn = true;
                    Constants.AppConfig.loginBean = response.data;
                    prefs.putString("phone", phone);
                    prefs.putString("nickname", response.data.getNickname());
                    // The avatar logo is stored under the phone number itself as the key, and
                    // again under userlogo.
                    prefs.putString(phone, response.data.getLogo());
                    prefs.putBoolean("is_login", true);
                    prefs.putString("authToken", response.data.getToken());
                    prefs.putString("userId", response.data.getUserid());
                    prefs.putString("isOpen", String.valueOf(response.data.getIsopen()));
                    prefs.putString("userlogo", response.data.getLogo());
                    // Passes the server's login time so the QR ticket clock starts from it.
                    TimerCodeManager.getInstance().startTimerService(BackendLoginService.this, response.data.getLoginTime());
                }
                stopSelf();
            }

            @Override
            public void onFilure(String message) {
                LogUtil.error("auto login failed: " + message);
                stopSelf();
            }

            // The server refused the login: it is only logged, the saved credentials stay in
            // prefs, and the service stops.
            @Override
            public void onError(LzyResponse<LoginBean> response) {
                LogUtil.error("auto login refused: " + response.msg);
                stopSelf();
            }
        });
        // OkGo runs the request asynchronously, so this returns before the reply arrives and the
        // callbacks stop the service later.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
