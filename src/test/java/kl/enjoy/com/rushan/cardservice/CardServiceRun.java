package kl.enjoy.com.rushan.cardservice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import backend.AccountApi;
import backend.QrRideApi;
import backend.Store;
import kl.enjoy.com.rushan.AppHarness;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.factory.FragmentFactory;
import kl.enjoy.com.rushan.fragment.ChangePayPwdFragment;
import kl.enjoy.com.rushan.fragment.PhonePwdFragment;
import kl.enjoy.com.rushan.fragment.CardServerFragment;
import kl.enjoy.com.rushan.thread.TimersService;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.TimerManager;

/** Runs the card-service screens from the app's start (a later run: the guide seen). */
abstract class CardServiceRun extends AppHarness {

    static final String PHONE = "13800138034";
    static final String PAY_PWD = "135790";
    static final QrRideApi.Bus BUS = new QrRideApi.Bus("乳山公交1路", "B12345", new BigDecimal("2"));

    @Before
    public void freshStatics() throws Exception {
        TimerCodeManager.instance = null;
        FragmentNavigator.getInstance().clearAll();
        // The tab fragments are cached app-wide: a new app run starts with none.
        java.lang.reflect.Field f = FragmentFactory.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // ButterKnife turns every click off until the main looper runs again; an earlier test may
        // have ended before it did.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A finger on the view; the app's looper then runs what the tap posted. */
    static void tap(android.view.View view) {
        view.performClick();
        idle(10);
    }

    @After
    public void stopTimers() {
        for (int id = 1; id <= 3; id++) {
            TimerManager.getInstance().cancelTimer(id);
        }
    }

    /** An account with a wallet and, when payPwd is not null, a pay password; logged in. */
    Store.User account(double balance, String payPwd) throws Exception {
        Store.User user = server.store.addUser(PHONE, PasswordEncryptor.encrypt("abc123"));
        user.balance = balance;
        if (payPwd != null) {
            user.payPwd = PasswordEncryptor.encrypt(payPwd);
            user.isopen = 1;
        }
        signIn(PHONE, "abc123");
        return user;
    }

    /** Starts the service the login asked for, as the system would: the clock of the ride code. */
    void startClock() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (TimersService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(TimersService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("the login started no TimersService");
    }

    /** The home screen the launcher opens on later runs, with the card-service tab. */
    MainActivity openHome() throws Exception {
        PrefsHelper.getInstance().putBoolean("is_cuide", true);
        MainActivity main = start(MainActivity.class, null);
        idle(100);
        assertNotNull(shown(main, CardServerFragment.class));
        return main;
    }

    /** Taps a view of the home's card-service tab and follows the screen it opens. */
    ServiceActivity tapHome(MainActivity main, int id) throws Exception {
        tap(main.findViewById(id));
        return startNext(main);
    }

    /** Starts the screen the activity asked for last (requests without a component, such as permission prompts, left aside). */
    ServiceActivity startNext(Activity from) {
        return startNextController(from).get();
    }

    ActivityController<ServiceActivity> startNextController(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return Robolectric.buildActivity(ServiceActivity.class, next).setup();
    }

    static AlertDialog latestAlert() {
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int which) {
        tap(dialog.getButton(which));
        idle(10);
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Types a 6-digit password into the pad of the dialog on top. */
    static void typePwd(String pwd) {
        typePwd(ShadowDialog.getLatestDialog(), pwd);
    }

    static void typePwd(Dialog dialog, String pwd) {
        ((TextView) dialog.findViewById(R.id.mPwdEditText)).setText(pwd);
        idle(10);
    }

    private static final Map<DecodeHintType, Object> PURE = new EnumMap<>(DecodeHintType.class);

    static {
        PURE.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        PURE.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** Reads the QR code an ImageView shows, as a bus reader's camera would. */
    static String readQr(ImageView view) throws Exception {
        Drawable d = view.getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels))), PURE).getText();
    }

    /** Fires the app's timer of this id at once, as its java.util.Timer would when due. */
    @SuppressWarnings("unchecked")
    static void fireTimer(int id) throws Exception {
        java.lang.reflect.Field f = TimerManager.class.getDeclaredField("timers");
        f.setAccessible(true);
        Map<Integer, Map<Timer, TimerTask>> timers = (Map<Integer, Map<Timer, TimerTask>>) f.get(TimerManager.getInstance());
        Map<Timer, TimerTask> entry = timers.get(id);
        if (entry == null) {
            throw new AssertionError("no timer " + id);
        }
        entry.values().iterator().next().run();
        idle(10);
    }

    /** On PhonePwdFragment: the SMS code sent to the phone, then a new pay password typed. */
    void smsAndNewPassword(ServiceActivity s, String pwd) throws Exception {
        assertTrue("the masked phone shows", view(s, PhonePwdFragment.class, R.id.tvPhone).isShown());
        tap(view(s, PhonePwdFragment.class, R.id.tvSmsCode));
        waitFor("the SMS", () -> smsCode(PHONE) != null);
        ((TextView) view(s, PhonePwdFragment.class, R.id.edtPwd)).setText(smsCode(PHONE));
        tap(view(s, PhonePwdFragment.class, R.id.btnSubmit));
        waitFor("the code check", () -> shown(s, ChangePayPwdFragment.class) != null);
        ((TextView) view(s, ChangePayPwdFragment.class, R.id.mPwdEditText)).setText(pwd);
    }

    /** The SMS code the stand-in sent to phone last, as its owner reads it on the phone. */
    String smsCode(String phone) {
        return server.group(AccountApi.class).smsCode(phone);
    }

    static View view(ServiceActivity s, Class<? extends Fragment> type, int id) {
        Fragment f = shown(s, type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        return f.getView().findViewById(id);
    }
}
