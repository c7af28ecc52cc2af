package kl.enjoy.com.rushan.notice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import kl.enjoy.com.rushan.AppHarness;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.factory.FragmentFactory;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.WaitingDialogManager;

/** The app as it opens on a later run (guide seen), with the Me tab one tap away. */
public abstract class MeHarness extends AppHarness {

    /** Each test is a new start of the app: the app's own singletons begin empty, as in a new process. */
    @Before
    public void freshProcess() throws Exception {
        // Static singletons outlive the per-test application inside one JVM. Left set, they would
        // carry views and state from the previous test.
        for (Class<?> type : new Class<?>[]{FragmentFactory.class, FragmentNavigator.class,
                WaitingDialogManager.class, HttpLoader.class}) {
            clearStatic(type, "instance");
        }
        // The cached toast would belong to the previous test's application.
        clearStatic(ToastUtil.class, "toast");
    }

    /**
     * The field is looked up by exact name, so a renamed field fails every test here at once.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** MainActivity as the launcher opens it once the guide was seen, switched to the Me tab. */
    protected MainActivity openMeTab() {
        // Marks the guide as seen, so start-up goes straight to the main screen.
        PrefsHelper.getInstance().putBoolean("is_cuide", true);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.me_detial).performClick();
        idle(300);
        return main;
    }

    /** A tap, and the frame after it (the app's click handlers take one tap per frame). */
    protected static void tap(View view) {
        view.performClick();
        idle(20);
    }

    /** Taps the view and starts the activity the tap asked for. */
    protected <T extends Activity> T tapAndFollow(Activity from, View view) throws Exception {
        // what was started before the tap (such as a permission request) is not this tap's
        while (shadowOf(from).getNextStartedActivity() != null || shadowOf(app).getNextStartedActivity() != null) {
        }
        // The queue is empty now, so whatever is started next belongs to this tap.
        tap(view);
        idle(100);
        return follow(from);
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first view under root that shows exactly text, or null. */
    protected static View viewWithText(View root, String text) {
        // Hidden subtrees are skipped, so a hidden copy of the same label is never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text is compared trimmed, so padded labels such as "领 取" rows still match on their
        // trimmed form.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list shows the given number of rows (its footer aside), then lays them out. */
    protected static void waitForRows(ListView list, int rows) throws Exception {
        // Header and footer rows, such as a load-more footer, are not counted.
        waitFor(rows + " rows", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
        // Rows exist as child views only after this layout pass, which getChildAt relies on.
        idle(100);
    }
}
