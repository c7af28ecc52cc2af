/*
 * Covers the pay-password settings reached from Me, then the avatar, then 支付设置. These are: setting
 * a first password by SMS code, changing it with the old one, resetting a forgotten one, the
 * password-free switch with its daily count, and fingerprint payment. Each test signs in through
 * account, opens the screens with openAccountSettings or openPayPwd, and types passwords into the
 * latest dialog's pad. It then checks the backend's user, whose payPwd is stored encrypted, or the
 * state held by PayPwdApi. Error paths are tested by making a route fail with server.route and
 * restoring it with register. sensorWithFingers sets up Robolectric's fingerprint shadow before
 * sign-in.
 */
package kl.enjoy.com.rushan.cardservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.PayPwdApi;
import backend.Store;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.fragment.AccountSettingFragment;
import kl.enjoy.com.rushan.fragment.ImmunityMoneyFragment;
import kl.enjoy.com.rushan.fragment.PayPwdFragment;
import kl.enjoy.com.rushan.fragment.PayPwdSettingFragment;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.widget.ChangePayPwdDialog;
import kl.enjoy.com.rushan.widget.FingerprintDialog;
import kl.enjoy.com.rushan.widget.SettinPayPwdDailog;

/** Jobs J50-J54: the pay password, from Me → the avatar → 支付设置. */
public class PayPasswordTest extends CardServiceRun {

    /**
     * It differs from PAY_PWD, so every change shows up in user.payPwd.
     */
    static final String NEW_PWD = "246810";

    /** J50: no pay password yet: confirm, get an SMS code, type a new one; 支付密码 opens after. */
    @Test
    public void setThePayPasswordFirstBySms() throws Exception {
        // With a null pay password, payPwd and isopen are left unset, so 支付设置 asks the user to set
        // one first.
        Store.User user = account(10, null);
        ServiceActivity s = openAccountSettings(openHome());
        tap(view(s, AccountSettingFragment.class, R.id.llPaySetting));
        assertEquals("你还没设置支付密码，请前往设置", message(latestAlert()));
        // The positive button leads on to PhonePwdFragment for the SMS code.
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);

        smsAndNewPassword(s, NEW_PWD);
        waitFor("the result", () -> ShadowDialog.getLatestDialog() instanceof SettinPayPwdDailog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码设置成功"));
        // The store keeps the password encrypted, so the expected value is encrypted the same way.
        assertEquals(PasswordEncryptor.encrypt(NEW_PWD), user.payPwd);
        // The app's cached login data must also record isopen as 1.
        assertEquals(1, Constants.AppConfig.loginBean.getIsopen());
        waitFor("支付密码", () -> shown(s, PayPwdFragment.class) != null);
    }

    /** J51: the old pay password, then the new one. */
    @Test
    public void changeThePayPasswordWithTheOldOne() throws Exception {
        Store.User user = account(10, PAY_PWD);
        ServiceActivity s = openPayPwd(openHome());
        tap(view(s, PayPwdFragment.class, R.id.llPayPwd));
        // llLoginPwd is the change-with-the-old-password entry of PayPwdSettingFragment.
        tap(view(s, PayPwdSettingFragment.class, R.id.llLoginPwd));
        Dialog old = ShadowDialog.getLatestDialog();
        assertTrue(texts(old.getWindow().getDecorView()).contains("输入原支付密码后即可修改"));
        typePwd(old, PAY_PWD);
        // The wait compares dialog identity rather than type, so it ends as soon as the next pad
        // replaces the old one.
        waitFor("the new-password pad", () -> ShadowDialog.getLatestDialog() != old);
        Dialog fresh = ShadowDialog.getLatestDialog();
        assertTrue(texts(fresh.getWindow().getDecorView()).contains("输入新支付密码后即可修改"));
        typePwd(fresh, NEW_PWD);
        waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PasswordEncryptor.encrypt(NEW_PWD), user.payPwd);
        assertNotNull(shown(s, PayPwdFragment.class));
    }

    /** J52: a forgotten pay password is reset with an SMS code. */
    @Test
    public void resetAForgottenPayPasswordBySms() throws Exception {
        Store.User user = account(10, PAY_PWD);
        ServiceActivity s = openPayPwd(openHome());
        tap(view(s, PayPwdFragment.class, R.id.llPayPwd));
        // llPhone takes the SMS path, the same one J50 uses.
        tap(view(s, PayPwdSettingFragment.class, R.id.llPhone));
        smsAndNewPassword(s, NEW_PWD);
        waitFor("the result", () -> ShadowDialog.getLatestDialog() instanceof SettinPayPwdDailog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码设置成功"));
        assertEquals(PasswordEncryptor.encrypt(NEW_PWD), user.payPwd);
        waitFor("支付密码", () -> shown(s, PayPwdFragment.class) != null);
    }

    /** J53: payments without a password: the switch, and the daily count chosen after the pay password. */
    @Test
    public void passwordFreePaymentsAndTheirDailyCount() throws Exception {
        Store.User user = account(10, PAY_PWD);
        PayPwdApi pay = server.group(PayPwdApi.class);
        ServiceActivity s = openPayPwd(openHome());
        // count is kept and read again after the change below; it starts at 5次/日.
        TextView count = (TextView) view(s, PayPwdFragment.class, R.id.tvCount);
        waitFor("the count", () -> "5次/日".equals(count.getText().toString()));

        tap(view(s, PayPwdFragment.class, R.id.switchPay));
        // One tap on switchPay turns password-free payment off on the backend, which then asks for
        // the password.
        waitFor("switched off", () -> !pay.freePay(user).on);
        assertTrue(pay.needsPassword(user));

        tap(view(s, PayPwdFragment.class, R.id.llCount));
        // Changing the daily count first asks for the pay password.
        typePwd(PAY_PWD);
        waitFor("免密设置", () -> shown(s, ImmunityMoneyFragment.class) != null);
        // The count route fails with 500; tapping tv3 must toast 系统繁忙 and mark tv1, the limit
        // still held, in circle_yellow again.
        server.route("appBalanceApi/pwdSettingCount", request -> BackendServer.fail(500, "系统繁忙"));
        tap(view(s, ImmunityMoneyFragment.class, R.id.tv3));
        waitFor("refused", () -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        TextView five = (TextView) view(s, ImmunityMoneyFragment.class, R.id.tv1);
        assertEquals("the held limit is marked again", s.getResources().getColor(R.color.circle_yellow), five.getCurrentTextColor());
        // register restores the real route, so tv2 sets the count to 10 and returns to
        // PayPwdFragment.
        pay.register(server);
        tap(view(s, ImmunityMoneyFragment.class, R.id.tv2));
        waitFor("back", () -> shown(s, PayPwdFragment.class) != null);
        assertEquals(10, pay.freePay(user).dailyCount);
        assertEquals("10次/日", count.getText().toString());
    }

    /** J54: fingerprint payment switched on with the pay password, then a ride paid by a finger. */
    @Test
    public void fingerprintPayment() throws Exception {
        // The sensor is set up before sign-in, while llFinger must be visible on the settings
        // screen.
        ShadowFingerprintManager sensor = sensorWithFingers(1);
        Store.User user = account(10, PAY_PWD);
        // Password-free payment is off, so a ride must ask for authentication.
        server.group(PayPwdApi.class).setFreePay(user, false);
        MainActivity main = openHome();
        ServiceActivity s = openPayPwd(main);
        assertEquals(View.VISIBLE, view(s, PayPwdFragment.class, R.id.llFinger).getVisibility());

        tap(view(s, PayPwdFragment.class, R.id.appleSwitch));
        typePwd(PAY_PWD);
        // appleSwitch turns fingerprint payment on after the pay password, and its state is kept
        // in prefs under fingerPayStateKey.
        waitFor("switched on", () -> PrefsHelper.getInstance().getBoolean(Constants.AppConfig.fingerPayStateKey, false));
        // The settings screen is closed before the ride is opened from the card-service tab.
        s.finish();

        tap(main.findViewById(R.id.card_service));
        ServiceActivity ride = tapHome(main, R.id.img_main1);
        // The wait accepts either dialog, so a wrong choice fails on the assert below instead of
        // timing out.
        waitFor("the balance", () -> ShadowDialog.getLatestDialog() instanceof FingerprintDialog
                || ShadowDialog.getLatestDialog() instanceof ChangePayPwdDialog);
        // idle(300) lets any dialog that follows the first one show before the latest one is
        // checked.
        idle(300);
        Dialog finger = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(finger), finger instanceof FingerprintDialog);
        assertTrue(finger.isShowing());
        // A successful finger must close the dialog, with no ChangePayPwdDialog after it, while
        // the ride screen stays open.
        sensor.authenticationSucceeds();
        waitFor("the pay password check", () -> !finger.isShowing());
        assertNotSame(ChangePayPwdDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertFalse(ride.isFinishing());
    }

    /** Fingerprint payment on, but no finger enrolled on the phone: the pay password is asked. */
    @Test
    public void noEnrolledFingerAsksThePayPassword() throws Exception {
        sensorWithFingers(0);
        Store.User user = account(10, PAY_PWD);
        server.group(PayPwdApi.class).setFreePay(user, false);
        // The hardware is present but no finger is enrolled, and fingerprint payment is on in
        // prefs, so the pay-password dialog is expected.
        PrefsHelper.getInstance().putBoolean(Constants.AppConfig.fingerPayStateKey, true);
        tapHome(openHome(), R.id.img_main1);
        waitFor("the pay password", () -> ShadowDialog.getLatestDialog() instanceof ChangePayPwdDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The phone's fingerprint sensor, with the given number of fingers enrolled. */
    private ShadowFingerprintManager sensorWithFingers(int fingers) {
        // Shadow.extract gives Robolectric's shadow of the system FingerprintManager, marked as
        // having hardware and the given number of enrolled fingers.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(fingers);
        return sensor;
    }

    /** Me → the avatar: 账户设置. */
    private ServiceActivity openAccountSettings(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.me_detial));
        // idle(100) lets the Me tab show before its avatar is tapped.
        idle(100);
        tap(main.findViewById(R.id.ivHead));
        ServiceActivity s = startNext(main);
        assertNotNull(shown(s, AccountSettingFragment.class));
        return s;
    }

    /** 账户设置 → 支付设置, with a pay password set: 支付密码. */
    private ServiceActivity openPayPwd(MainActivity main) throws Exception {
        ServiceActivity s = openAccountSettings(main);
        // A pay password must already be set; without one, J50's alert shows instead and the
        // assert below fails.
        tap(view(s, AccountSettingFragment.class, R.id.llPaySetting));
        assertNotNull(shown(s, PayPwdFragment.class));
        return s;
    }

}
