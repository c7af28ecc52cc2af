/*
 * Robolectric tests for the start-up flow and the main screen. LauncherActivity asks for location
 * permission, starts its services and checks the version against the harness's HTTP server. After
 * a splash delay it opens GuideActivity or MainActivity, depending on the stored "is_cuide" flag.
 * The tests also cover the update dialog, including the case where a forced update holds the
 * launch, the three guide pages, the bottom tabs keeping one fragment each, and exit on a second
 * back press. Timings are read off idle pauses; in the traces below, launch() counts as 100 ms.
 */
package kl.enjoy.com.rushan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kl.enjoy.com.rushan.AppHarness;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.GuideActivity;
import kl.enjoy.com.rushan.activity.LauncherActivity;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.fragment.CardServerFragment;
import kl.enjoy.com.rushan.fragment.GoingOutFragment;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;
import kl.enjoy.com.rushan.thread.BackendLoginService;
import kl.enjoy.com.rushan.thread.LocationService;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.VersionDialog;
import backend.VersionApi;

/** Jobs J1-J5: start-up, version check, guide pages, the three tabs, exit. */
public class StartJobsTest extends AppHarness {

    /**
     * Granting both location permissions first means the launcher does not stop to ask for them.
     */
    private LauncherActivity launch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LauncherActivity launcher = start(LauncherActivity.class, null);
        // the version check is answered by the stand-in backend
        Thread.sleep(300);
        idle(100);
        return launcher;
    }

    @Test
    public void firstRunShowsTheGuideAfterTheSplashAndStartsTheServices() throws Exception {
        LauncherActivity launcher = launch();
        // Services are expected in this order: LocationService first, then BackendLoginService.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(BackendLoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The trace: 100 ms in launch() plus 1500 ms here still shows the splash. Another 600 ms
        // (2200 in all) must start the guide and finish the launcher.
        idle(1500);
        assertNull("still the splash", shadowOf(launcher).getNextStartedActivity());
        idle(600);
        assertTrue(follow(launcher) instanceof GuideActivity);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anInterruptedLocationRequestStartsNoLocationService() throws Exception {
        // Permissions are not granted here, so the launcher asks for them. Answering with empty
        // arrays, as an interrupted request does, must start only BackendLoginService.
        LauncherActivity launcher = start(LauncherActivity.class, null);
        int code = shadowOf(launcher).getLastRequestedPermission().requestCode;
        launcher.onRequestPermissionsResult(code, new String[0], new int[0]);
        assertEquals(BackendLoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void laterRunsOpenTheMainTabs() throws Exception {
        // With "is_cuide" already true the guide counts as seen. The guide test below shows the
        // guide setting this flag itself.
        PrefsHelper.getInstance().putBoolean("is_cuide", true);
        LauncherActivity launcher = launch();
        idle(2100);
        assertTrue(follow(launcher) instanceof MainActivity);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndStillLaunches() throws Exception {
        // Version "1.2" is expected to count as newer and gets an update dialog. The last argument
        // 0 leaves the launch going and the close button visible.
        server.group(VersionApi.class).set("1.2", "修复问题</br>提升速度", "http://busapp.example:81/app.apk", 0);
        LauncherActivity launcher = launch();
        // The dialog appears only once the reply has been handled, so the test polls for it
        // instead of guessing a pause.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The note's "</br>" must be shown as a "\r\n" line break.
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains("修复问题\r\n提升速度"));
        assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("1.2"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_version_finish).getVisibility());
        // This dialog does not block: 100 + 2100 ms still reaches the guide.
        idle(2100);
        assertTrue(follow(launcher) instanceof GuideActivity);
    }

    @Test
    public void aForcedUpdateHoldsTheLaunchAndConfirmOpensTheDownload() throws Exception {
        // With the last argument 1 the close button is gone and the launch waits for the user.
        server.group(VersionApi.class).set("2.0", "必须更新", "http://busapp.example:81/app.apk", 1);
        LauncherActivity launcher = launch();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_version_finish).getVisibility());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("必须更新"));
        // 3000 ms is well past the 2200 ms splash, so no started activity here proves the launch
        // is held.
        idle(3000);
        assertNull("the launch is held", shadowOf(launcher).getNextStartedActivity());
        // Confirming opens the apk URL with ACTION_VIEW and closes the dialog.
        dialog.findViewById(R.id.btn_version).performClick();
        Intent download = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://busapp.example:81/app.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOlderOrEqualVersionShowsNoDialog() throws Exception {
        server.group(VersionApi.class).set("0.9", "旧版本", "http://busapp.example:81/old.apk", 1);
        LauncherActivity launcher = launch();
        // The extra wait gives a late reply time to show a dialog, so the null check is not just a
        // slow answer.
        Thread.sleep(300);
        idle(2100);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(follow(launcher) instanceof GuideActivity);
    }

    @Test
    public void theGuideHasThreePagesAndItsLastStartsTheApp() throws Exception {
        GuideActivity guide = start(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        LinearLayout dots = guide.findViewById(R.id.dots_layout);
        // Drawables are compared by ConstantState to tell the selected dot from the others. After
        // moving to page 2, dot 2 must carry page 0's former look, and dot 0 must differ from it.
        Object firstDot = ((ImageView) dots.getChildAt(0)).getDrawable().getConstantState();
        pager.setCurrentItem(2, false);
        idle(100);
        assertEquals(firstDot, ((ImageView) dots.getChildAt(2)).getDrawable().getConstantState());
        assertFalse(firstDot.equals(((ImageView) dots.getChildAt(0)).getDrawable().getConstantState()));

        guide.findViewById(R.id.start_experience).performClick();
        // After the wait the guide must have stored "is_cuide" as true, opened MainActivity and
        // finished.
        idle(2000);
        assertTrue(PrefsHelper.getInstance().getBoolean("is_cuide", false));
        assertTrue(follow(guide) instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theBottomBarSwitchesTheTabsKeepingOneFragmentEach() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        idle(100);
        CardServerFragment card = shown(main, CardServerFragment.class);
        assertNotNull("card service is the first tab", card);
        main.findViewById(R.id.going_out).performClick();
        idle(100);
        assertNotNull(shown(main, GoingOutFragment.class));
        main.findViewById(R.id.me_detial).performClick();
        idle(100);
        assertNotNull(shown(main, MeDetialFragment.class));
        main.findViewById(R.id.card_service).performClick();
        idle(100);
        // assertSame shows that returning to the card tab reuses the first fragment instance
        // instead of building a new one.
        assertSame(card, shown(main, CardServerFragment.class));
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsLeavesTheApp() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The first press only shows the toast.
        main.onBackPressed();
        assertEquals("再按一次, 退出应用程序!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms lets the two-second window lapse, so the next press counts as a first press
        // again.
        idle(2100);
        main.onBackPressed();
        assertFalse("the window closed after 2 s", main.isFinishing());
        idle(500);
        // This press comes 500 ms after the previous one, inside the window, so it finishes the
        // activity and starts the home screen (CATEGORY_HOME).
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
