package kl.enjoy.com.rushan.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.AccountApi;
import kl.enjoy.com.rushan.AppHarness;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.CropActivity;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.factory.FragmentFactory;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;
import kl.enjoy.com.rushan.thread.BackendLoginService;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.InputBoxView;

/**
 * The account screens as a person reaches them: the app opened as on a later run (guide seen),
 * the Me tab, and the ServiceActivity pages it starts. Activities the app finishes are destroyed,
 * as Android would, and a MainActivity the app starts again gets the intent in onNewIntent
 * (it is singleTask).
 */
public abstract class AccountHarness extends AppHarness {

    /**
     * The masked form on the SMS page keeps the first three and last four digits, so this number
     * shows as "138****1234".
     */
    protected static final String PHONE = "13812341234";
    protected static final String PASSWORD = "abc123";

    /**
     * Set only by openMeTab. settle hands MainActivity intents to it, so a test that settles onto
     * MainActivity must call openMeTab first.
     */
    protected ActivityController<MainActivity> main;
    /**
     * Controllers in the order they were built. closeAll walks this list backwards, so the newest
     * activity is torn down first.
     */
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    /**
     * Activities startNext paused and stopped that settle has not brought back yet. They must not
     * be paused or stopped a second time.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

    @Before
    public void freshApp() throws Exception {
        // The tab pages and the page navigator are app singletons: a new test is a new app run.
        reset(FragmentFactory.class, "instance");
        reset(FragmentNavigator.class, "instance");
        // These static fields outlive a test, so each test sets them again rather than inherit the
        // last test's login.
        Constants.AppConfig.loginOrigin = "-1";
        Constants.AppConfig.loginType = "2";
        // The guide counts as seen, so MainActivity opens directly, as on a later run.
        PrefsHelper.getInstance().putBoolean("is_cuide", true);
    }

    @After
    public void closeAll() {
        // Destroyed activities stay in the list, so they are skipped here.
        for (int i = open.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = open.get(i);
            if (!c.get().isDestroyed()) {
                // Stopped ones go straight to destroy, and the rest are paused and stopped first,
                // keeping the lifecycle in order.
                if (!stopped.contains(c)) {
                    c.pause().stop();
                }
                c.destroy();
            }
        }
    }

    /**
     * The field must be static: with a null target, Field.set on an instance field throws
     * NullPointerException.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected AccountApi accounts() {
        return server.group(AccountApi.class);
    }

    /** Opens the app (MainActivity, as the launcher does on later runs) and shows the Me tab. */
    protected MeDetialFragment openMeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        open.add(main);
        main.get().findViewById(R.id.me_detial).performClick();
        // The tab switch needs time to run before shown can find the fragment.
        idle(100);
        MeDetialFragment me = shown(main.get(), MeDetialFragment.class);
        if (me == null) {
            throw new AssertionError("the Me tab is not shown");
        }
        return me;
    }

    /** Clicks view and opens the ServiceActivity (or other activity) that the click starts. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Activity from, int viewId) throws Exception {
        click(from, viewId);
        return startNext(from);
    }

    /** Starts the activity that from asked for last; from goes to the background. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Activity from) throws Exception {
        // Consumes the intent, so a second call for the same activity returns the one after it.
        Intent next = nextStarted(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        // Throws if from was not built here, for example the CropActivity that crop builds.
        ActivityController<? extends Activity> below = controllerOf(from);
        // The activity below is stopped before the new one is set up, as on a phone, and recorded
        // so settle restarts it rather than pausing it again.
        below.pause().stop();
        stopped.add(below);
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        open.add(c);
        idle(100);
        return c.get();
    }

    /**
     * After from finished (or started MainActivity): destroys what the app finished, hands a
     * MainActivity intent to the open one (onNewIntent) and brings the top activity back.
     */
    protected void settle(Activity from) {
        // Read before any destroy, while the intent from queued is still there.
        Intent next = nextStarted(from);
        // Destroys every finishing activity, not only from.
        for (ActivityController<? extends Activity> c : open) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                if (!stopped.contains(c)) {
                    c.pause().stop();
                }
                c.destroy();
            }
        }
        // MainActivity is singleTask, so the open one receives the intent instead of a second
        // instance being built. settle passes on no other intent.
        if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            main.newIntent(next);
        }
        // From newest down, the first live activity is the top one. Only that one is restarted,
        // and only if startNext stopped it.
        for (int i = open.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = open.get(i);
            if (!c.get().isDestroyed()) {
                if (stopped.remove(c)) {
                    c.restart().resume();
                }
                break;
            }
        }
        idle(100);
    }

    /** The next activity started, passing over the system's permission requests (no component). */
    private static Intent nextStarted(Activity from) {
        // Intents with no component are taken off the queue here and are gone for later calls.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : open) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    protected static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(viewId));
        }
        // performClick returns false when the view has no click listener.
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + activity.getResources().getResourceEntryName(viewId));
        }
        idle(50);
    }

    /** Clicks the view with this id inside fragment (ids repeat across the pages of ServiceActivity). */
    protected static void click(Fragment fragment, int viewId) {
        // The search stays inside this page's views. A missing id throws NullPointerException here
        // rather than an AssertionError.
        View view = fragment.getView().findViewById(viewId);
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + fragment.getResources().getResourceEntryName(viewId));
        }
        idle(50);
    }

    protected static void type(Fragment fragment, int viewId, String text) {
        ((TextView) fragment.getView().findViewById(viewId)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The page ServiceActivity shows now, waiting for the navigator's transaction. */
    protected static <F extends Fragment> F page(ServiceActivity activity, Class<F> type) throws Exception {
        // Polls until the navigator's transaction has shown the page, then looks it up again for
        // the result.
        waitFor(type.getSimpleName(), () -> shown(activity, type) != null);
        return shown(activity, type);
    }

    protected static String title(ServiceActivity activity) {
        return activity.topbar.getTitleView().getText().toString();
    }

    /** What LauncherActivity starts on every run. */
    protected static void startUpLogin() {
        // The service is built without an intent and started with no flags and start id 1.
        Robolectric.buildService(BackendLoginService.class).create().startCommand(0, 1);
    }

    protected static PrefsHelper prefs() {
        return PrefsHelper.getInstance();
    }

    protected static String text(android.support.v4.app.Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    protected static void password(android.support.v4.app.Fragment page, String text) {
        ((InputBoxView) page.getView().findViewById(R.id.input_box_view)).getEt().setText(text);
    }

    /** Writes a picture to file: width x height, left half red, right half blue. */
    protected static File picture(File file, int width, int height) throws Exception {
        // For example, picture(f, 800, 600) is red at x 0 to 399 and blue at x 400 to 799.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        android.graphics.Paint blue = new android.graphics.Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, blue);
        // A mkdirs failure is not checked. FileOutputStream then throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the crop screen the page asked for (as Android would) and hands its result back: a
     * picture it can load is cropped with its save button; one it cannot closes it with an error.
     */
    protected static Activity crop(ServiceActivity service) throws Exception {
        // Only requests made for a result count, so the page must have used
        // startActivityForResult.
        ShadowActivity.IntentForResult request = shadowOf(service).getNextStartedActivityForResult();
        if (request == null || !CropActivity.class.getName().equals(request.intent.getComponent().getClassName())) {
            throw new AssertionError("the crop screen was not started");
        }
        ActivityController<CropActivity> c = Robolectric.buildActivity(CropActivity.class, request.intent).setup();
        // Gives CropActivity time to load the picture. If it cannot, it finishes itself and the
        // save button is not pressed.
        idle(500);
        if (!c.get().isFinishing()) {
            c.get().findViewById(R.id.crop_act_save_fab).performClick();
        }
        // The result code and intent go back as CropActivity set them, including an error result.
        shadowOf(service).receiveResult(request.intent, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        c.pause().stop().destroy();
        idle(50);
        // Returned after destroy, so a test can check how it ended.
        return c.get();
    }

    /** The picture the server serves at path, as the avatar hosts give it. */
    protected Bitmap fetch(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://bus.example:81/" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // decodeStream returns null when the reply is not a picture.
            return BitmapFactory.decodeStream(in);
        }
    }
}
