/*
 * Robolectric tests for the pieces many screens share. They cover ServiceActivity switching the
 * fragment it shows by a page name in its intent and unwinding on back, OkgoCallback handing an
 * error to its ResponseCallback, AutoTextView filling its dropdown from stored history, and
 * widgets built in code, then measured and drawn onto a bitmap. Each test drives the code, then
 * calls the harness helpers idle and shown before it asserts.
 */
package kl.enjoy.com.rushan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.net.SocketTimeoutException;

import kl.enjoy.com.rushan.AppHarness;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.fragment.CommonProblemFragment;
import kl.enjoy.com.rushan.fragment.OperatGuideFragmentUP;
import kl.enjoy.com.rushan.okhttp.OkgoCallback;
import kl.enjoy.com.rushan.okhttp.ResponseCallback;
import kl.enjoy.com.rushan.widget.AutoTextView;
import kl.enjoy.com.rushan.widget.InputBoxView;
import kl.enjoy.com.rushan.widget.PointDividerView;
import kl.enjoy.com.rushan.widget.RoundImageView;
import kl.enjoy.com.rushan.widget.SearchBoxView;
import kl.enjoy.com.rushan.widget.SearchView;

/** The parts every screen rests on: the page navigator, the HTTP callback, the shared widgets. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedPartsTest extends AppHarness {

    /**
     * ServiceActivity reads the page name from the "CLASSNAME" extra. The name is not always the
     * class name: "OperatGuideFragment" leads to OperatGuideFragmentUP being shown.
     */
    private static Intent page(String name) {
        return new Intent().putExtra("CLASSNAME", name);
    }

    @Test
    public void aNewIntentShowsItsPageAndBackLeavesAPageShownTwice() throws Exception {
        // The trace runs like this. Start on CommonProblemFragment, switch to OperatGuide, and
        // back returns to CommonProblem. Asking again for the page already shown and pressing back
        // once must then finish the activity.
        ActivityController<ServiceActivity> controller =
                Robolectric.buildActivity(ServiceActivity.class, page("CommonProblemFragment")).setup();
        ServiceActivity service = controller.get();
        controller.newIntent(page("OperatGuideFragment"));
        // The pause lets queued main-thread work, such as the fragment switch, run before shown
        // looks for the fragment.
        idle(100);
        assertNotNull(shown(service, OperatGuideFragmentUP.class));

        service.onBackPressed();
        idle(100);
        assertNotNull(shown(service, CommonProblemFragment.class));
        controller.newIntent(page("CommonProblemFragment"));
        idle(100);
        service.onBackPressed();
        assertTrue(service.isFinishing());
    }

    @Test
    public void aFailureWithNoMessageStillReachesTheCaller() {
        // A one-element array, because the anonymous callback may only capture effectively final
        // locals but still has to hand the message out.
        String[] failure = new String[1];
        // onError gets null for both leading arguments, so the callback must not need them to
        // report a failure.
        new OkgoCallback(app, new ResponseCallback() {
            @Override
            public void onResponseSucess(String response) {
            }

            @Override
            public void onResponseFailure(String message) {
                failure[0] = message;
            }
        }).onError(null, null, new SocketTimeoutException());
        // The callback may deliver its result through the main thread, so pending work is run
        // before failure[0] is read.
        idle(10);
        // SocketTimeoutException() has no message, and Throwable.toString then gives just the
        // class name. The test expects exactly that text.
        assertEquals("java.net.SocketTimeoutException", failure[0]);
    }

    @Test
    public void longInputHistoryListsTenEntriesAndTheClearRowLast() {
        // Twelve entries plus the clear-history label, stored as one comma-separated string.
        // commit() writes synchronously, so the widget sees it at once.
        app.getSharedPreferences("network_url", 0).edit()
                .putString("cards", "1,2,3,4,5,6,7,8,9,10,11,12,清除历史记录").commit();
        AutoTextView history = new AutoTextView(app);
        history.setField("cards");
        ListAdapter rows = history.getAuto().getAdapter();
        // The trace: "1".."12" are cut to the first ten, which are rows 0-9 (row 9 is "10"). The
        // clear row becomes row 10, for 11 rows in all.
        assertEquals(11, rows.getCount());
        assertEquals("10", rows.getItem(9));
        assertEquals("清除历史记录", rows.getItem(10));
    }

    /**
     * The timeout turns a hang in construction or drawing into a failure instead of a stalled run.
     */
    @Test(timeout = 20000)
    public void widgetsMadeInCodeWork() {
        // The widgets get a started Activity as their context. The checks are only that they
        // build, take setters and return empty text by default.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("", new InputBoxView(activity).getETText());
        SearchBoxView box = new SearchBoxView(activity);
        box.setCity("乳山市");
        box.disableInput();
        SearchView search = new SearchView(activity);
        search.setHint("输入站点");
        assertEquals("", search.getText());

        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        PointDividerView dots = new PointDividerView(activity);
        // A height spec of 0 is UNSPECIFIED with size 0. With layout to 100×0, the dots are drawn
        // with no height at all.
        dots.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), 0);
        dots.layout(0, 0, 100, 0);
        dots.draw(canvas);
        // The two-argument constructor with null attributes, as when a view is inflated without
        // any XML attributes.
        RoundImageView round = new RoundImageView(activity, null);
        round.setImageDrawable(new ColorDrawable(Color.RED));
        round.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        round.layout(0, 0, 100, 100);
        round.draw(canvas);
    }
}
