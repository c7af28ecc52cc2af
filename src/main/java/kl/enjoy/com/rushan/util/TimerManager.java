/*
 * Runs repeating callbacks keyed by an int id, with at most one timer per id. schedule first
 * cancels whatever is stored under that id, then starts a java.util.Timer whose task posts a
 * Message to a Handler, so TimerCallback.onTimer runs on the handler's thread and not on the timer
 * thread. cancelTimer removes the stored entry and stops both its Timer and TimerTask.
 */
package kl.enjoy.com.rushan.util;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 管理计时类
 */

public class TimerManager {
    public static TimerManager instance;

    /**
     * Maps each id to a one-entry map holding that id's Timer and its TimerTask.
     */
    private Map<Integer, Map<Timer, TimerTask>> timers = new HashMap<>();

    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    private void saveTimer(Timer timer, TimerTask timerTask, int what) {
        Map<Timer, TimerTask> timerTaskMap = new HashMap<>();
        timerTaskMap.put(timer, timerTask);
        timers.put(what, timerTaskMap);
    }

    private Map<Timer, TimerTask> getTimers(int what) {
        return timers.get(what);
    }

    /**
     * Removes and returns the entry for what, or null when none is stored; the Integer key is
     * unboxed for the == comparison.
     */
    private Map<Timer, TimerTask> removeTimers(int what) {
        Map<Timer, TimerTask> timerTaskMap = null;
        if (timers != null && timers.size() >= 1) {
            Iterator<Integer> it = timers.keySet().iterator();
            while (it.hasNext()) {
                Integer keyWhat = it.next();
                if (keyWhat == what) {
                    timerTaskMap = getTimers(keyWhat);
                    it.remove();
                    break;
                }
            }
        }
        return timerTaskMap;
    }

    public void cancelTimer(int what) {
        Map<Timer, TimerTask> timerTaskMap = removeTimers(what);
        if (timerTaskMap != null) {
            for (Map.Entry<Timer, TimerTask> entry : timerTaskMap.entrySet()) {
                LogUtil.error(entry.getKey() + "\t" + entry.getValue());
                Timer timer = entry.getKey();
                TimerTask timerTask = entry.getValue();
                if (timer != null) {
                    // Timer.cancel stops the timer thread and drops its scheduled tasks; a
                    // cancelled Timer cannot be scheduled again.
                    timer.cancel();
                }
                if (timerTask != null) {
                    timerTask.cancel();
                }
            }
        }
    }

    public void schedule(final int what, long delayTime, long frequency, TimerCallback callback) {
        schedule(null, null, what, delayTime, frequency, callback);
    }

    /**
     * @param timer     计时器
     * @param timerTask 内部callback对象
     * @param what      标识位
     * @param delayTime 延迟时间
     * @param frequency 循环时间
     * @param callback  callback类
     */
    public void schedule(Timer timer, TimerTask timerTask, final int what, long delayTime, long frequency, final TimerCallback callback) {
        // Cancelling first makes rescheduling an id replace its timer; a Timer passed in must not
        // be the one stored for this id, since that one is cancelled here and schedule below would
        // throw IllegalStateException.
        cancelTimer(what);
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = what;
                    message.obj = callback;
                    handler.sendMessage(message);
                }
            };
        }
        if (timer != null && timerTask != null) {
            // delayTime and frequency are in milliseconds, and frequency must be positive because
            // Timer rejects a zero or negative period.
            timer.schedule(timerTask, delayTime, frequency);
        }
        saveTimer(timer, timerTask, what);
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * calls getInstance; that thread must have a Looper, and every callback runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimerCallback callback = (TimerCallback) msg.obj;
            if (callback != null) {
                callback.onTimer();
            }
        }
    };

    public interface TimerCallback {
        void onTimer();
    }
}
