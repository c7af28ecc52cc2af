/*
 * Covers the card-service tab: the advert banner, riding by QR code, rating a ride and the
 * pay-on-behalf code. Each test signs in with account where it needs one, opens the home through
 * openHome, and follows a tap into a ServiceActivity. The test then acts as the bus reader,
 * decoding the code bitmap with readQr and passing it to QrRideApi scan or scanOut. Results are
 * checked on screen, through fragments, dialogs, toasts and texts, and in the backend's store,
 * through the balance and the ratings. Native graphics mode is needed so that the QR bitmap is
 * really drawn and can be decoded.
 */
package kl.enjoy.com.rushan.cardservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import backend.BackendServer;
import backend.QrRideApi;
import backend.Store;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.activity.WebViewActivity;
import kl.enjoy.com.rushan.fragment.QRcodeResultFragment;
import kl.enjoy.com.rushan.fragment.ShareQRcodeDetailFragment;
import kl.enjoy.com.rushan.fragment.ShareQRcodeFragment;
import kl.enjoy.com.rushan.fragment.SweepCarFragment;
import kl.enjoy.com.rushan.widget.ChangePayPwdDialog;
import kl.enjoy.com.rushan.widget.GoSweepSuccessDialog;
import kl.enjoy.com.rushan.widget.OutSweepSuccessDialog;
import kl.enjoy.com.rushan.widget.RecommendDialog;
import kl.enjoy.com.rushan.widget.StarView;
import kl.enjoy.com.rushan.widget.VerifyPwdDailog;
import kl.enjoy.com.rushan.widget.WaitingDialog;

/** Jobs J21-J24: the card-service home, riding by QR code, rating a ride, the pay-on-behalf code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardServiceTest extends CardServiceRun {

    /** J21: the banner pages the city's adverts, turns every 5 s, and a tap opens the advert. */
    @Test
    public void homeShowsAdvertsAndOpensOne() throws Exception {
        MainActivity main = openHome();
        // The pager sits somewhere inside convenientBanner, so findPager searches that view's tree
        // for it.
        ViewPager pager = findPager(main.findViewById(R.id.convenientBanner));
        // The adverts load in the background; exactly two are expected, and six entries in the
        // service grid.
        waitFor("adverts", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(6, ((GridView) main.findViewById(R.id.gridView)).getAdapter().getCount());

        assertEquals(0, pager.getCurrentItem());
        // idle(5000) moves the clock on by one turn, which takes the pager from page 0 to page 1.
        idle(5000);
        assertEquals(1, pager.getCurrentItem());

        // The pager's first child is tapped as the advert; the intent it starts must point at
        // WebViewActivity and carry URL and TITLE extras.
        tap(pager.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("URL").startsWith("http://ads.example:81/appAdvertApi/advertPage?id="));
        assertEquals("一卡通在线充值", web.getStringExtra("TITLE"));
    }

    /** J22: the ride code is a ticket of this user; the reader's charge comes back as the trade screen. */
    @Test
    public void rideByQrCode() throws Exception {
        // The account has 10 and a pay password; BUS charges 2, which leaves 8.
        Store.User user = account(10, PAY_PWD);
        ServiceActivity ride = tapHome(openHome(), R.id.img_main1);
        assertNotNull(shown(ride, SweepCarFragment.class));
        // A WaitingDialog shows while the balance loads, and the wait ends when no showing
        // WaitingDialog is the latest dialog.
        waitFor("the balance", () -> !(ShadowDialog.getLatestDialog() instanceof WaitingDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse("no pay password within the day's free rides",
                ShadowDialog.getLatestDialog() instanceof ChangePayPwdDialog);
        ImageView qr = ride.findViewById(R.id.ivQRcode);
        String ticket = readQr(qr);
        // The ticket is 30, then 18 digits, then seven zeros, then the user's id; for id 42 it
        // would end in 000000042.
        assertTrue(ticket, ticket.matches("30\\d{18}0{7}" + user.id));
        assertEquals(PHONE + "的乘车码", ((TextView) ride.findViewById(R.id.tvTitle)).getText().toString());

        // The charge happens on the server, and the app learns of it only by polling, so the
        // result screen is awaited.
        QrRideApi.Scan scan = server.group(QrRideApi.class).scan(ticket, BUS);
        assertTrue(scan.msg, scan.paid);
        waitFor("the poll", () -> shown(ride, QRcodeResultFragment.class) != null);
        assertTrue(screenTexts(ride).contains("待乳山公交1路确认收钱"));
        assertTrue(screenTexts(ride).contains("￥2.00"));
        assertTrue(screenTexts(ride).contains("交易详情"));
        assertEquals(8.0, user.balance, 0.001);
        // A second scan of the same ticket is refused, so each code pays only once.
        assertEquals("二维码已使用，请刷新", server.group(QrRideApi.class).scan(ticket, BUS).msg);

        tap(ride.findViewById(R.id.btnComplete));
        assertTrue(ride.isFinishing());
    }

    /** J23: boarding and leaving a line with fares by distance, then rating the bus and driver. */
    @Test
    public void rateTheRideAfterLeaving() throws Exception {
        Store.User user = account(10, PAY_PWD);
        // Unlike rideByQrCode, this test runs the TimersService the login asked for, because it
        // draws a second code after a refresh.
        startClock();
        ServiceActivity ride = tapHome(openHome(), R.id.img_main1);
        ImageView qr = ride.findViewById(R.id.ivQRcode);
        QrRideApi.Bus bus = new QrRideApi.Bus("乳山公交2路", "B67890", new BigDecimal("3"));
        // A distance-fare bus charges its full fare of 3 on boarding; leaving with a real fare of
        // 2 refunds 1, so 10 − 3 + 1 = 8.
        bus.byDistance = true;
        QrRideApi rides = server.group(QrRideApi.class);

        String boarding = readQr(qr);
        assertTrue(rides.scan(boarding, bus).paid);
        waitFor("boarding", () -> ShadowDialog.getLatestDialog() instanceof GoSweepSuccessDialog);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(texts(board.getWindow().getDecorView()).contains("￥3.00"));
        tap(board.findViewById(R.id.img_cancel));

        // Time passes before llRefresh draws the next code, and that code must differ from the
        // boarding one.
        idle(2000);
        tap(ride.findViewById(R.id.llRefresh));
        String leaving = readQr(qr);
        assertNotEquals(boarding, leaving);
        assertTrue(rides.scanOut(leaving, bus, new BigDecimal("2")).paid);
        waitFor("leaving", () -> ShadowDialog.getLatestDialog() instanceof OutSweepSuccessDialog);
        Dialog out = ShadowDialog.getLatestDialog();
        assertTrue(texts(out.getWindow().getDecorView()).contains("￥2.00"));
        assertTrue(texts(out.getWindow().getDecorView()).contains("返还金额：￥1.00"));
        assertEquals(8.0, user.balance, 0.001);

        tap(out.findViewById(R.id.tv_recommend));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RecommendDialog);
        // The rating dialog shows the plate with 粤 in front, while the stored rating keeps the
        // bare plate B67890.
        assertTrue(texts(rate.getWindow().getDecorView()).contains("粤B67890"));
        // The four bars get 4, 5, 3 and 5, and the submitted evaluationType lists them in that
        // order under their labels.
        touchStar(rate.findViewById(R.id.ratingBar1), 4);
        touchStar(rate.findViewById(R.id.ratingBar2), 5);
        touchStar(rate.findViewById(R.id.ratingBar3), 3);
        touchStar(rate.findViewById(R.id.ratingBar4), 5);
        // The evaluation route first fails with 500; the app must toast 系统繁忙 and close its
        // WaitingDialog while the rating dialog stays open.
        server.route("appServiceEvaluationApi/addAppServiceEvaluatio", request -> BackendServer.fail(500, "系统繁忙"));
        tap(rate.findViewById(R.id.submit));
        waitFor("the refusal", () -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the waiting dialog closed", ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof WaitingDialog && d.isShowing()));
        // register puts QrRideApi's own routes back in place of the failing one, so the second
        // submit succeeds.
        rides.register(server);
        tap(rate.findViewById(R.id.submit));
        waitFor("the rating", () -> ride.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The refused submit stored nothing, so get(0) is the successful rating.
        Map<String, String> rating = rides.ratings().get(0);
        assertEquals("安全驾驶:4.0,服务态度:5.0,班次达标:3.0,制服统一:5.0", rating.get("evaluationType"));
        assertEquals("B67890", rating.get("licensePlate"));
        assertEquals(PHONE, rating.get("userName"));
    }

    /** J24: a "31" code drawn after the pay password; the reader charges its sharer's wallet. */
    @Test
    public void payOnBehalfCode() throws Exception {
        Store.User user = account(10, PAY_PWD);
        MainActivity main = openHome();
        GridView grid = main.findViewById(R.id.gridView);
        // Grid position 1 opens the pay-on-behalf screen; getChildAt(1) passes the view of that
        // position.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The controller is kept so that the screen can be paused and resumed at the end.
        ActivityController<ServiceActivity> screen = startNextController(main);
        ServiceActivity share = screen.get();
        ShareQRcodeFragment shareScreen = shown(share, ShareQRcodeFragment.class);
        waitFor("the balance", () -> "10.00".equals(((TextView) share.findViewById(R.id.tvBalance)).getText().toString()));

        // btnPay asks for the pay password in a VerifyPwdDailog, and typing it brings up
        // ShareQRcodeDetailFragment with the code.
        tap(share.findViewById(R.id.btnPay));
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(verify), verify instanceof VerifyPwdDailog);
        assertTrue(texts(verify.getWindow().getDecorView()).contains("代支付二维码分享"));
        typePwd(PAY_PWD);
        waitFor("the code", () -> shown(share, ShareQRcodeDetailFragment.class) != null);
        ImageView qr = shown(share, ShareQRcodeDetailFragment.class).getView().findViewById(R.id.ivQRcode);
        String ticket = readQr(qr);
        // The code starts with 31, where the user's own ride code starts with 30.
        assertTrue(ticket, ticket.startsWith("31"));

        // The scan charges the wallet of the code's sharer, who is this user: 10 − 2 = 8.
        assertTrue(server.group(QrRideApi.class).scan(ticket, BUS).paid);
        assertEquals(8.0, user.balance, 0.001);
        assertNotNull(shareScreen);

        // The top bar's right view opens a share picker, and choosing WeChat must close it.
        tap(share.topbar.getRightView());
        Dialog pick = ShadowDialog.getLatestDialog();
        assertNotNull(pick.findViewById(R.id.llWechat));
        tap(pick.findViewById(R.id.llWechat));
        assertFalse(pick.isShowing());

        waitFor("back from sharing", () -> shown(share, ShareQRcodeFragment.class) != null);
        // Back on ShareQRcodeFragment the code is hidden, and a pause then resume must leave the
        // window brightness as it was.
        float brightness = share.getWindow().getAttributes().screenBrightness;
        screen.pause().resume();
        assertEquals("the hidden code keeps the brightness", brightness, share.getWindow().getAttributes().screenBrightness, 0.001);
    }

    /**
     * Searches depth first and returns the first ViewPager found, or null when the tree has none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager p = findPager(((ViewGroup) view).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** A finger on the given star of a StarView. */
    private static void touchStar(View view, int star) {
        StarView bar = (StarView) view;
        // x is the centre of the star-th fifth of the bar's width: with a width of 500 and star 4,
        // x = 100 × 3.5 = 350.
        float x = bar.getWidth() / 5f * (star - 0.5f);
        long t = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, reads as one tap, after which getStar
        // must equal the star touched.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(star, bar.getStar(), 0.001);
    }
}
