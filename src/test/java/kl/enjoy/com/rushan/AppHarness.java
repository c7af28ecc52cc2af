package kl.enjoy.com.rushan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.thread.BackendLoginService;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.util.PrefsHelper;

/**
 * Runs the app as a phone would, from its own start, against the stand-in backend on this
 * machine. Tests wait on the main looper while the app's HTTP calls are answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * New for each test; started in startServer and stopped in stopServer.
     */
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start();
        app = RuntimeEnvironment.getApplication();
        // Login state lives in static fields that outlive a test, so each test starts logged out.
        Constants.AppConfig.loggedIn = false;
        Constants.AppConfig.loginBean = null;
        // ButterKnife blocks clicks until a posted runnable re-enables them; a view that went away
        // in an earlier test may never have run it
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is static and shared by every debouncing listener, so one stuck value would
        // swallow clicks in all later tests.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Gives the stand-in backend an account and logs the app in the way it does at start-up
     * (BackendLoginService with the saved phone and password).
     */
    protected Store.User signIn(String phone, String password) throws Exception {
        // The store and the prefs both get PasswordEncryptor's output, not the plain password.
        Store.User user = server.store.addUser(phone, PasswordEncryptor.encrypt(password));
        PrefsHelper.getInstance().putString("phone", phone);
        PrefsHelper.getInstance().putString("password", PasswordEncryptor.encrypt(password));
        // Calls the service's onStartCommand on this thread; the login reply comes later, hence
        // waitFor.
        Robolectric.buildService(BackendLoginService.class).create().startCommand(0, 1);
        waitFor("login", () -> Constants.AppConfig.loggedIn);
        return user;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run for the given time, as the clock of a phone would. */
    protected static void idle(long millis) {
        // Advances the looper's own clock: delayed posts due within that time run, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (the app's HTTP replies come from other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Wall-clock limit of 15 s, since the replies come from real threads, not from looper
        // time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The sleep lets other threads post; idle then runs what they posted. Idling without
            // sleeping would spin.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked Android to start last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) throws Exception {
        // Looks on the activity first, then the application, where starts from a non-activity
        // context are recorded.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        // Needs an intent with an explicit component whose class is an activity on the test
        // classpath.
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    /** The texts a person sees in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped with all its children, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest trimmed: "  OK " gives "OK".
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        // Depth first in child order, so the list follows the view tree, not the position on
        // screen.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The fragment of the given type that the activity shows, or null. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Hidden or back-stacked fragments are ignored; the first visible match in the
            // manager's order wins.
            if (type.isInstance(f) && f.isVisible()) {
                return (F) f;
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window never laid out measures 0, and a 0-size bitmap cannot be made; 1080x1920 is
        // used then.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Creates missing parent directories before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    protected static void showLog() {
        // Sends Android log output to stdout for the rest of the run.
        ShadowLog.stream = System.out;
    }
}
