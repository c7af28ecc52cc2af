package kl.enjoy.com.rushan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Store;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.activity.WebViewActivity;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.fragment.AccountPwdFragment;
import kl.enjoy.com.rushan.fragment.AccountSettingFragment;
import kl.enjoy.com.rushan.fragment.ChangeNicknameFragment;
import kl.enjoy.com.rushan.fragment.LoginFragment;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;
import kl.enjoy.com.rushan.fragment.NewPwdFragment;
import kl.enjoy.com.rushan.fragment.OldPwdFragment;
import kl.enjoy.com.rushan.fragment.PhonePwdFragment;
import kl.enjoy.com.rushan.fragment.RegisterFragment;
import kl.enjoy.com.rushan.fragment.ResetPwdFragment;
import kl.enjoy.com.rushan.fragment.SetUpFragment;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.widget.TopBarView;

/** Jobs J39-J47 and J60, each from the app's start against the stand-in backend. */
public class AccountJobsTest extends AccountHarness {

    /** J39: logged out the Me tab offers to log in; logged in (at start-up) it shows the user. */
    @Test
    public void meTabShowsWhoIsLoggedIn() throws Exception {
        // Logged out here: the store has no user and signIn has not been called.
        MeDetialFragment me = openMeTab();
        assertEquals("登录/注册", text(me, R.id.tvLoginRegister));
        assertEquals("0.00", text(me, R.id.tvMoney));
        // The first MainActivity is destroyed so the next openMeTab builds a new one that reads
        // the login state again; closeAll skips it later because it is already destroyed.
        main.pause().stop().destroy();

        // Logging in before the tab is built is the case under test: the Me tab must show the
        // phone from its first layout.
        signIn(PHONE, PASSWORD);
        me = openMeTab();
        assertEquals(PHONE, text(me, R.id.tvLoginRegister));
    }

    /** J40: log in from the Me tab; the app comes back to the Me tab showing the user. */
    @Test
    public void logIn() throws Exception {
        // The user must already exist; the store keeps the encrypted form of the password, as the
        // assertion in register confirms.
        server.store.addUser(PHONE, PasswordEncryptor.encrypt(PASSWORD));
        MeDetialFragment me = openMeTab();
        ServiceActivity service = open(main.get(), R.id.tvLoginRegister);
        LoginFragment login = page(service, LoginFragment.class);
        type(login, R.id.edtUser, PHONE);
        type(login, R.id.edtPwd, PASSWORD);
        click(login, R.id.btnLogin);
        // The login finishes after the click returns, so the loggedIn flag is polled before settle
        // destroys the finishing ServiceActivity.
        waitFor("login", () -> Constants.AppConfig.loggedIn);
        settle(service);
        assertTrue(service.isDestroyed());
        assertEquals(PHONE, text(me, R.id.tvLoginRegister));
        String token = prefs().getString("authToken");
        // The token saved in prefs must map back to the same store user, which ties the app's
        // saved login to the server's session.
        assertEquals(server.store.user(PHONE), server.store.userOfToken(token));

        // The next start logs in again with the saved phone and password.
        Constants.AppConfig.loggedIn = false;
        // loggedIn was cleared just above, so the wait below can only pass if BackendLoginService
        // logs in again from the saved phone and password.
        startUpLogin();
        waitFor("the login at start-up", () -> Constants.AppConfig.loggedIn);
        // A second login issues a new token, so equality here would mean no real login happened.
        assertNotEquals(token, prefs().getString("authToken"));
    }

    /** J41 (and J60 on its way): accept the terms, register with the SMS code, and be logged in. */
    @Test
    public void register() throws Exception {
        MeDetialFragment me = openMeTab();
        ServiceActivity service = open(main.get(), R.id.tvLoginRegister);
        page(service, LoginFragment.class);
        // The terms page is a separate WebViewActivity; open stops ServiceActivity beneath it.
        WebViewActivity terms = open(service, R.id.tvResigter);
        assertEquals("服务条款", ((TopBarView) terms.findViewById(R.id.topbar)).getTitleView().getText().toString());
        click(terms, R.id.btnSubmit);
        // Agreeing finishes the terms page; settle destroys it and restarts ServiceActivity, which
        // is then expected to show RegisterFragment.
        settle(terms);

        RegisterFragment register = page(service, RegisterFragment.class);
        assertEquals("注册", title(service));
        type(register, R.id.edtPhone, PHONE);
        click(register, R.id.tvSmsCode);
        // The SMS request is answered off the click, so the code is read from the backend only
        // once it exists.
        waitFor("the SMS", () -> accounts().smsCode(PHONE) != null);
        type(register, R.id.edtSmsCode, accounts().smsCode(PHONE));
        // The password field is an InputBoxView; password() writes into its inner EditText rather
        // than the view itself.
        password(register, PASSWORD);
        click(register, R.id.btnLogin);
        waitFor("login", () -> Constants.AppConfig.loggedIn);
        settle(service);

        Store.User user = server.store.user(PHONE);
        assertEquals(PasswordEncryptor.encrypt(PASSWORD), user.password);
        assertEquals(user, server.store.userOfToken(prefs().getString("authToken")));
        assertEquals(PHONE, text(me, R.id.tvLoginRegister));
    }

    /** J42: recover a forgotten password with an SMS code, then log in with the new one. */
    @Test
    public void recoverForgottenPassword() throws Exception {
        // The account starts with a different password, so only the reset can make the final login
        // succeed.
        server.store.addUser(PHONE, PasswordEncryptor.encrypt("forgot1"));
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.tvLoginRegister);
        LoginFragment login = page(service, LoginFragment.class);
        click(login, R.id.tvForget);

        PhonePwdFragment phonePage = page(service, PhonePwdFragment.class);
        assertEquals("填写验证码", title(service));
        // Logged out, the phone is typed in; when logged in (J44) the page shows it masked in
        // tvPhone instead.
        assertTrue("a phone can be typed", phonePage.getView().findViewById(R.id.edtPhone).onCheckIsTextEditor());
        type(phonePage, R.id.edtPhone, PHONE);
        click(phonePage, R.id.tvSmsCode);
        waitFor("the SMS", () -> accounts().smsCode(PHONE) != null);
        // On this page the SMS code goes into the field with id edtPwd.
        type(phonePage, R.id.edtPwd, accounts().smsCode(PHONE));
        click(phonePage, R.id.btnSubmit);

        NewPwdFragment newPage = page(service, NewPwdFragment.class);
        assertEquals("重新设置密码", title(service));
        password(newPage, "remember2");
        click(newPage, R.id.btnSubmit);
        // Polls the store until it holds the encrypted new password, since the change request
        // completes asynchronously.
        waitFor("the new password", () -> PasswordEncryptor.encrypt("remember2").equals(server.store.user(PHONE).password));

        // After the reset, ServiceActivity returns to the login page, and page() waits for that
        // transaction.
        login = page(service, LoginFragment.class);
        type(login, R.id.edtUser, PHONE);
        type(login, R.id.edtPwd, "remember2");
        click(login, R.id.btnLogin);
        waitFor("login", () -> Constants.AppConfig.loggedIn);
    }

    /** J43: change the password after confirming the old one. */
    @Test
    public void changePasswordWithOldOne() throws Exception {
        signIn(PHONE, PASSWORD);
        openMeTab();
        // Logged in, the avatar opens the account settings rather than the login page.
        ServiceActivity service = open(main.get(), R.id.ivHead);
        AccountSettingFragment setting = page(service, AccountSettingFragment.class);
        assertEquals("账号设置", title(service));
        click(setting, R.id.llLoginPwd);
        AccountPwdFragment accountPwd = page(service, AccountPwdFragment.class);
        assertEquals("账号密码", title(service));
        // llLoginPwd also exists on the settings page; click(Fragment, id) searches only this
        // page's views.
        click(accountPwd, R.id.llLoginPwd);

        OldPwdFragment oldPage = page(service, OldPwdFragment.class);
        assertEquals("密码验证", title(service));
        password(oldPage, PASSWORD);
        click(oldPage, R.id.btnSubmit);
        ResetPwdFragment resetPage = page(service, ResetPwdFragment.class);
        password(resetPage, "changed3");
        click(resetPage, R.id.btnSubmit);

        // Finishing the activity marks the end of the flow; only after that are the store and
        // prefs compared.
        waitFor("the activity to finish", service::isFinishing);
        String changed = PasswordEncryptor.encrypt("changed3");
        assertEquals(changed, server.store.user(PHONE).password);
        // prefs keeps the encrypted new password, the one a later start-up login would use.
        assertEquals(changed, prefs().getString("password"));
    }

    /** J44: while logged in, reset the password with an SMS code sent to the account's phone. */
    @Test
    public void resetPasswordBySmsWhileLoggedIn() throws Exception {
        signIn(PHONE, PASSWORD);
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        click(page(service, AccountSettingFragment.class), R.id.llLoginPwd);
        click(page(service, AccountPwdFragment.class), R.id.llPhone);

        PhonePwdFragment phonePage = page(service, PhonePwdFragment.class);
        // The phone 13812341234 is shown with its middle four digits hidden: the first three and
        // last four stay.
        assertEquals("138****1234", text(phonePage, R.id.tvPhone));
        click(phonePage, R.id.tvSmsCode);
        waitFor("the SMS", () -> accounts().smsCode(PHONE) != null);
        type(phonePage, R.id.edtPwd, accounts().smsCode(PHONE));
        click(phonePage, R.id.btnSubmit);
        NewPwdFragment newPage = page(service, NewPwdFragment.class);
        password(newPage, "bysms44");
        click(newPage, R.id.btnSubmit);

        waitFor("the activity to finish", service::isFinishing);
        String changed = PasswordEncryptor.encrypt("bysms44");
        assertEquals(changed, server.store.user(PHONE).password);
        assertEquals(changed, prefs().getString("password"));
    }

    /** J45: pick a picture from the gallery, crop it square, and upload it as the avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeAvatarFromGallery() throws Exception {
        signIn(PHONE, PASSWORD);
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        AccountSettingFragment setting = page(service, AccountSettingFragment.class);
        // The camera and storage permissions are granted up front, as for a user who allowed them
        // earlier.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(setting, R.id.llAvatar);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(R.id.picture_selector_pick_picture_btn).performClick();

        // The gallery button starts an ACTION_PICK request for a result; the test answers it with
        // RESULT_OK and the file Uri of an 800x600 picture.
        ShadowActivity.IntentForResult pick = shadowOf(service).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = picture(new File(app.getCacheDir(), "gallery.png"), 800, 600);
        shadowOf(service).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(50);
        // crop runs CropActivity on the picked picture and hands its result back to
        // ServiceActivity, which then uploads.
        crop(service);

        // logo stays empty until the upload reaches the server.
        waitFor("the avatar", () -> !server.store.user(PHONE).logo.isEmpty());
        String logo = server.store.user(PHONE).logo;
        // The app saves the avatar path in prefs under the phone number as key.
        assertEquals(logo, prefs().getString(PHONE));
        Bitmap uploaded = fetch(logo);
        assertEquals(512, uploaded.getWidth());
        assertEquals(512, uploaded.getHeight());
        // The middle 600x600 of the picture: red on the left, blue on the right.
        assertEquals(Color.RED, nearest(uploaded.getPixel(100, 256)));
        // Worked numbers: the square crop takes x 100..700 of the 800-wide picture, and the colour
        // edge at x=400 lands at 256 after scaling to 512. Output x=100 maps to about
        // 100+100*600/512 ≈ 217 (red); x=412 maps to about 583 (blue).
        assertEquals(Color.BLUE, nearest(uploaded.getPixel(412, 256)));
    }

    /**
     * Snaps a pixel to pure RED or BLUE when scaling and encoding have only nudged it, e.g. (230,
     * 10, 20) gives RED; any other value is returned unchanged, so a failed assertion shows the
     * real colour.
     */
    private static int nearest(int pixel) {
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60 ? Color.RED
                : Color.blue(pixel) > 200 && Color.red(pixel) < 60 ? Color.BLUE : pixel;
    }

    /** J46: change the nickname with the top bar's save button. */
    @Test
    public void changeNickname() throws Exception {
        signIn(PHONE, PASSWORD);
        MeDetialFragment me = openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        click(page(service, AccountSettingFragment.class), R.id.llNickname);
        ChangeNicknameFragment nickPage = page(service, ChangeNicknameFragment.class);
        // On the nickname page the top bar's right view becomes the save button.
        assertEquals("保存", service.topbar.getRightView().getText().toString());
        type(nickPage, R.id.edtNickname, "小王");
        // The save button belongs to the activity's top bar, not the fragment, so it is clicked
        // directly instead of through click(Fragment, id).
        service.topbar.getRightView().performClick();

        waitFor("the nickname", () -> "小王".equals(server.store.user(PHONE).nickname));
        // After saving, ServiceActivity goes back to the settings page, which must already show
        // the new nickname.
        AccountSettingFragment setting = page(service, AccountSettingFragment.class);
        assertEquals("小王", text(setting, R.id.tvNickname));
        service.onBackPressed();
        settle(service);
        // With the user logged in, tvLoginRegister shows the nickname once it is set, and the
        // phone before that.
        assertEquals("小王", text(me, R.id.tvLoginRegister));
    }

    /** J47: log out from the settings page; the server ends the token and the Me tab logs out. */
    @Test
    public void logOut() throws Exception {
        signIn(PHONE, PASSWORD);
        // The token is kept from before logout to check afterwards that the server no longer
        // accepts it.
        String token = prefs().getString("authToken");
        MeDetialFragment me = openMeTab();
        ServiceActivity service = open(main.get(), R.id.llSZ);
        SetUpFragment setUp = page(service, SetUpFragment.class);
        assertEquals("设置", title(service));
        click(setUp, R.id.tvLoginOut);
        // Logging out asks for confirmation in an AlertDialog; its positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出当前账户", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("logout", () -> !Constants.AppConfig.loggedIn);
        settle(service);
        assertNull(server.store.userOfToken(token));
        assertEquals("登录/注册", text(me, R.id.tvLoginRegister));
        // The saved password is removed, so a later start-up login has nothing to log in with.
        assertNull(prefs().getString("password", null));

        // The next start stays logged out.
        startUpLogin();
        // A fixed idle is used because the test waits for nothing to happen; there is no state to
        // poll for.
        idle(1000);
        assertFalse(Constants.AppConfig.loggedIn);
    }

    /** J60: the terms page shows the licence page; leaving it without agreeing opens no registration. */
    @Test
    public void readServiceTerms() throws Exception {
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.tvLoginRegister);
        page(service, LoginFragment.class);
        WebViewActivity terms = open(service, R.id.tvResigter);
        WebView web = terms.findViewById(R.id.web_view);
        // The WebView is checked through the last URL it loaded, which must end with the licence
        // path.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("helpImagesApi/licenseIndex"));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.btnSubmit).getVisibility());
        // Leaving with back, without tapping btnSubmit, must not move ServiceActivity on to
        // registration.
        terms.onBackPressed();
        settle(terms);
        // The extra idle gives any page transaction time to run before asserting that none
        // replaced the login page.
        idle(500);
        assertTrue(shown(service, LoginFragment.class) != null);
        assertNull(shown(service, RegisterFragment.class));
    }

    // ---- helpers ----

}
