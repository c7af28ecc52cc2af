/*
 * Drives the ride screen and the pay-on-behalf screen through each check that must pass before a
 * usable code appears: the wallet balance, whether a pay password exists, the daily count of rides
 * without a password, and the cap on automatic code refreshes. Each test seeds an account with a
 * balance and an optional pay password, opens the home screen and taps into the service. It then
 * asserts on dialogs, toasts, the QR image and the fake server's stored user. Server-side steps,
 * such as presenting a ticket at a reader or counting rides, go through server.group(...) and do
 * not pass through the app's screens.
 */
package kl.enjoy.com.rushan.cardservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.PayPwdApi;
import backend.QrRideApi;
import backend.Store;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.fragment.PhonePwdFragment;
import kl.enjoy.com.rushan.fragment.QRcodeResultFragment;
import kl.enjoy.com.rushan.fragment.SweepCarFragment;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.widget.ChangePayPwdDialog;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;

/** The gates before a ride code and a pay-on-behalf code: balance, pay password, refresh limit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RideGatesTest extends CardServiceRun {

    /**
     * With 0.5 in the wallet the ride screen stops at the low-balance alert before drawing any
     * code, and the alert's negative button closes the whole screen.
     */
    @Test
    public void noBalanceBlocksTheRideAndLaterCloses() throws Exception {
        account(0.5, PAY_PWD);
        ServiceActivity ride = tapHome(openHome(), R.id.img_main1);
        // Polled rather than read at once, because the alert follows the balance lookup, not the
        // tap itself.
        waitFor("the balance", () -> latestAlert() != null && latestAlert().isShowing());
        assertEquals("您的账户余额不足暂不能扫码消费，请先充值", message(latestAlert()));
        // Called by its full name because the private assertNull(AlertDialog) declared in this
        // class hides the JUnit method of the same name.
        org.junit.Assert.assertNull("no code before the wallet check", readQr(ride.findViewById(R.id.ivQRcode)));
        press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ride.isFinishing());
    }

    /** The reader refuses a fare the wallet can't pay, and the rider is told why; nothing is taken. */
    @Test
    public void aRefusedScanIsToldToTheRider() throws Exception {
        // 1.5 gets past the balance check that stopped 0.5 above, so a code is drawn, yet the
        // reader's charge still comes back unpaid.
        Store.User user = account(1.5, PAY_PWD);
        ServiceActivity ride = tapHome(openHome(), R.id.img_main1);
        String ticket = readQr(ride.findViewById(R.id.ivQRcode));
        // The ticket text is read back from the QR image and presented at BUS, as a reader on a
        // bus would; the reply's paid flag says whether the fare was taken.
        QrRideApi.Scan scan = server.group(QrRideApi.class).scan(ticket, BUS);
        assertFalse(scan.paid);
        waitFor("the poll", () -> "余额不足，请充值后乘车".equals(ShadowToast.getTextOfLatestToast()));
        // The stored balance is unchanged at 1.5, so a refused scan takes nothing.
        assertEquals(1.5, user.balance, 0.001);
        // After the refusal the ride code fragment is still the one shown; no result screen
        // replaces it.
        assertNotNull(shown(ride, SweepCarFragment.class));
    }

    /**
     * At 0.50 the pay-on-behalf button shows a not-enough-for-1-yuan dialog instead of going on. A
     * top-up made while the recharge screen is open shows on the balance when the user comes back.
     */
    @Test
    public void payOnBehalfNeedsOneYuan() throws Exception {
        Store.User user = account(0.5, PAY_PWD);
        MainActivity main = openHome();
        GridView grid = main.findViewById(R.id.gridView);
        // Position 1 with id 1 stands for a tap on the second tile of the home grid, which the
        // next started activity then opens.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ServiceActivity share = startNext(main);
        // The balance is shown with two decimals, so 0.5 in the store reads as 0.50.
        waitFor("the balance", () -> "0.50".equals(((TextView) share.findViewById(R.id.tvBalance)).getText().toString()));
        tap(share.findViewById(R.id.btnPay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SettinPayPwdDailog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的余额不足1元"));

        dialog.dismiss();
        tap(share.findViewById(R.id.tvRecharge));
        // Real time passes first and then the looper runs, so the work the recharge tap started
        // has settled before the stored balance is changed.
        Thread.sleep(300);
        idle(100);
        user.balance = 5;                               // topped up on the recharge screen
        // Going back makes the screen read the balance again; the wait passes only when the field
        // shows 5.00.
        share.onBackPressed();
        waitFor("the new balance", () -> "5.00".equals(((TextView) share.findViewById(R.id.tvBalance)).getText().toString()));
    }

    /** No pay password: the ride asks to set one by SMS, then comes back to the ride code. */
    @Test
    public void noPayPasswordLeadsToSettingOneThenTheRide() throws Exception {
        // A null pay password makes the ride entry ask for one to be set first.
        Store.User user = account(10, null);
        MainActivity main = openHome();
        tap(main.findViewById(R.id.img_main1));
        AlertDialog prompt = latestAlert();
        assertEquals("你还没设置支付密码，请前往设置", message(prompt));
        // The positive button leads to a service screen that opens on the phone and SMS password
        // fragment.
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        ServiceActivity set = startNext(main);
        assertNotNull(shown(set, PhonePwdFragment.class));

        smsAndNewPassword(set, PAY_PWD);
        waitFor("the result", () -> ShadowDialog.getLatestDialog() instanceof SettinPayPwdDailog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码设置成功"));
        // The store holds the password as PasswordEncryptor renders it, not as the digits that
        // were typed.
        assertEquals(PasswordEncryptor.encrypt(PAY_PWD), user.payPwd);

        waitFor("the ride code", () -> shown(set, SweepCarFragment.class) != null);
        ImageView qr = shown(set, SweepCarFragment.class).getView().findViewById(R.id.ivQRcode);
        // The ride code read from the image starts with 30, the same check the wrong-password test
        // ends on.
        assertTrue(readQr(qr).startsWith("30"));
    }

    /** The day's 5 rides without a password are used: the pay password is asked; a wrong one is refused and asked again. */
    @Test
    public void wrongPayPasswordIsAskedAgain() throws Exception {
        Store.User user = account(10, PAY_PWD);
        // Each countRide call adds one ride to the user's day on the server, so five calls use up
        // the rides allowed without a password.
        for (int i = 0; i < 5; i++) {
            server.group(PayPwdApi.class).countRide(user);
        }
        ServiceActivity ride = tapHome(openHome(), R.id.img_main1);
        waitFor("the password pad", () -> ShadowDialog.getLatestDialog() instanceof ChangePayPwdDialog);
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(texts(pad.getWindow().getDecorView()).contains("请输入支付密码"));
        org.junit.Assert.assertNull("no code before the password", readQr(ride.findViewById(R.id.ivQRcode)));

        // The overload without a dialog types a wrong six digits; the refusal dialog follows, and
        // then the same pad object shows again.
        typePwd("000000");
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof SettinPayPwdDailog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误"));
        waitFor("the pad again", () -> pad.isShowing());

        // The second attempt types into the pad kept from before, since the wait above proved the
        // same dialog is back.
        typePwd(pad, PAY_PWD);
        waitFor("the code", () -> !pad.isShowing() && readQr(ride.findViewById(R.id.ivQRcode)) != null);
        assertTrue(readQr(ride.findViewById(R.id.ivQRcode)).startsWith("30"));
    }

    /** The code refreshes itself 5 times; then the user must ask for more, and the poll stops meanwhile. */
    @Test
    public void autoRefreshStopsAtItsLimit() throws Exception {
        account(10, PAY_PWD);
        startClock();
        // startClock comes before the screen opens, so the refresh timer the screen sets up is one
        // the test can fire by hand.
        ServiceActivity ride = tapHome(openHome(), R.id.img_main1);
        ImageView qr = ride.findViewById(R.id.ivQRcode);
        // With 10 in the wallet no balance alert should stay up; the wait also passes if no dialog
        // was ever shown.
        waitFor("the balance", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        String first = readQr(qr);
        // first is code one, and these four idle-and-fire rounds each replace it with no limit
        // alert, so fifth is the fifth code.
        for (int i = 0; i < 4; i++) {
            idle(1000);
            fireTimer(2);
            assertNull(latestAlert());
        }
        String fifth = readQr(qr);
        assertNotEquals(first, fifth);

        idle(1000);
        fireTimer(2);
        // The next round raises the limit alert instead of drawing a sixth code.
        AlertDialog limit = latestAlert();
        assertEquals("支付二维码自动刷新已到达上限，是否继续自动刷新", message(limit));
        assertEquals(fifth, readQr(qr));
        QrRideApi rides = server.group(QrRideApi.class);
        // The fifth code still pays at a reader while the alert waits.
        assertTrue(rides.scan(fifth, BUS).paid);
        fireTimer(3);
        Thread.sleep(1000);
        idle(10);
        // The paid scan brings no result fragment, even after the other timer is fired and time
        // passes, because polling is paused while the alert is open.
        assertFalse(shown(ride, QRcodeResultFragment.class) != null);

        press(limit, DialogInterface.BUTTON_POSITIVE);
        // Choosing to continue replaces the code at once.
        assertNotEquals(fifth, readQr(qr));
    }

    /**
     * Passes for a missing dialog as well as for one that exists but is not showing.
     */
    private static void assertNull(AlertDialog d) {
        assertTrue(d == null || !d.isShowing());
    }
}
