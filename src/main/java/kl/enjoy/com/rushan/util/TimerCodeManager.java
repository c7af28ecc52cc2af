/*
 * Builds the rotating numeric pay code and draws it as a QR image. currTime holds a count in
 * seconds that a timer adds one to each second, or that is handed to TimersService. generateCode
 * joins prefix, eight digest digits, the time and the padded user id. The singleton shares prefix
 * and currTime, so set currTime first and have a logged-in user before calling generateCode.
 */
package kl.enjoy.com.rushan.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.thread.TimersService;

public class TimerCodeManager {
    public PrefsHelper prefs;

    public TimerCodeManager() {
        prefs = PrefsHelper.getInstance();
    }

    public static TimerCodeManager instance = null;

    public static TimerCodeManager getInstance() {
        if (instance == null) {
            synchronized (TimerCodeManager.class) {
                if (instance == null) {
                    instance = new TimerCodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds leading zeros until the string has the given length; padLeft("42", 8) gives "00000042".
     * A longer source is returned unchanged.
     */
    public String padLeft(String src, int length) {
        String result = src;
        int padCount = length - src.length();
        if (padCount >= 0) {
            for (int i = padCount; i > 0; i--) {
                result = "0" + result;
            }
        }
        return result;
    }

    public String prefix="30";
    public long currTime;

    public void startCounter(long startTime) {
        currTime = startTime;
        // Timer id 1 is the same id that stopCounter cancels. The first tick comes after 1 s, then
        // one every second.
        TimerManager.getInstance().schedule(1, 1000L, 1000L, new TimerManager.TimerCallback() {
            @Override
            public void onTimer() {
                currTime += 1;
            }
        });

    }


    public void stopCounter(){
        TimerManager.getInstance().cancelTimer(1);
    }

    public void stopTimerService(Context context) {
        LogUtil.error("");
        Intent intent = new Intent(context, TimersService.class);
        context.stopService(intent);
    }

    public void startTimerService(Context context, long time) {
        LogUtil.error("");
        // Stops any running TimersService first, then starts a new one with the time under the
        // "currTime" extra.
        stopTimerService(context);
        currTime = time;
        Intent intent = new Intent(context, TimersService.class);
        intent.putExtra("currTime", currTime);
        context.startService(intent);
    }

    public void setPrefix(String prefix){
        this.prefix=prefix;
    }

    public void showQrCode(String code, ImageView imageView) {
        // Encodes the code as a 500 by 500 pixel QR bitmap with no logo.
        Bitmap bitmap = CodeUtils.createImage(code, 500, 500, null);
        imageView.setImageBitmap(bitmap);
    }

    // 前缀 + 摘要(password+[当前时间])转数字后取 8 位 + [当前时间] + userid
    public String generateCode() {
        String timeText = String.valueOf(currTime);
        LogUtil.error("currTime:" + timeText);
        String digest = DigestUtil.hexDigest(prefs.getString("password") + timeText);
        // Each hex digit becomes two decimal digits (for example '0' becomes 48) and each letter
        // becomes three ('a' becomes 97). Thirty-two characters therefore give at least 64 digits,
        // so substring(8, 16) always fits.
        String digestDigits = toCodeDigits(digest).substring(8, 16);
        // For example, prefix "30", currTime 12345 and user id 42 give "30", then eight digits,
        // then "12345", then "00000042".
        return prefix + digestDigits + timeText + padLeft("" + Constants.appConfig.loginBean.getUserid(), 8);
    }


    // 把每个字符替换为其十进制编码后拼接
    public String toCodeDigits(String src) {
        String codeDigits = "";
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Appends each character's code as a decimal number, so "a0" becomes "9748".
            codeDigits = codeDigits + (int) chars[i];
        }
        return codeDigits;
    }

}
