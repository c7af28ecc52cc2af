package kl.enjoy.com.rushan.thread;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import kl.enjoy.com.rushan.util.TimerCodeManager;

/**
 * Keeps the server clock used in the QR tickets: starts from the "currTime" extra (the login
 * time, in seconds) and adds one to TimerCodeManager.currTime every second until stopped.
 */
public class TimersService extends Service {

    /**
     * Main looper: the tick runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            TimerCodeManager.getInstance().currTime += 1;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TimerCodeManager manager = TimerCodeManager.getInstance();
        if (intent != null) {
            // Without the extra, the current count is kept.
            manager.currTime = intent.getLongExtra("currTime", manager.currTime);
        }
        // Removed first so a second start does not run two ticks, which would advance the clock
        // twice per second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
