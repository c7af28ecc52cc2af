/*
 * Drives the account screens inside ServiceActivity through real clicks and typing, with the test
 * server answering the requests, and checks the message each bad input yields. Each test builds
 * its own state: it adds a user to the server's store or signs in, opens the Me tab, then reaches
 * a page by clicking its entry. Private helpers fill a form and submit it. When a message is
 * given, they compare it with the latest toast. A null message means the answer comes later from
 * the server, so the test awaits it with waitFor. Results on the server side are read back from
 * server.store.
 */
package kl.enjoy.com.rushan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.fragment.AccountPwdFragment;
import kl.enjoy.com.rushan.fragment.AccountSettingFragment;
import kl.enjoy.com.rushan.fragment.ChangeNicknameFragment;
import kl.enjoy.com.rushan.fragment.LoginFragment;
import kl.enjoy.com.rushan.fragment.NewPwdFragment;
import kl.enjoy.com.rushan.fragment.OldPwdFragment;
import kl.enjoy.com.rushan.fragment.PhonePwdFragment;
import kl.enjoy.com.rushan.fragment.RegisterFragment;
import kl.enjoy.com.rushan.fragment.ResetPwdFragment;
import kl.enjoy.com.rushan.fragment.SetUpFragment;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.widget.InputBoxView;

/** The checks the account screens make on what is typed, and the answers the server refuses. */
public class AccountChecksTest extends AccountHarness {

    /** Login: no network, the phone and password checks, and a password the server refuses. */
    @Test
    public void loginChecks() throws Exception {
        // The account exists but the app is not logged in, so the head icon opens the login page.
        server.store.addUser(PHONE, PasswordEncryptor.encrypt(PASSWORD));
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        LoginFragment login = page(service, LoginFragment.class);

        // The current network info is kept so it can be restored once the offline check is done.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the login page refuses before sending any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        login(login, PHONE, PASSWORD, "网络异常，请稍候重试");
        shadowOf(cm).setActiveNetworkInfo(network);

        login(login, "", PASSWORD, "手机号码不能为空");
        // Ten digits is refused as a phone format.
        login(login, "1381234123", PASSWORD, "手机号码格式有误");
        // Eleven digits starting with 12 is refused by the format check as well.
        login(login, "12812341234", PASSWORD, "手机号码格式有误");
        login(login, PHONE, "", "密码不能为空");
        // A short letters-only value and one containing a hyphen are both refused by the password
        // format.
        login(login, PHONE, "abc", "密码格式错误");
        login(login, PHONE, "abc-123", "密码格式错误");

        // Reset so the toast read below can only be the server's answer and not one left from an
        // earlier check.
        ShadowToast.reset();
        // A well-formed wrong password passes every local check, so the message comes from the
        // server reply on another thread.
        login(login, PHONE, "wrong99", null);
        waitFor("the refusal", () -> "密码错误".equals(toast()));
        // The refusal leaves the app logged out and the login page open.
        assertFalse(Constants.AppConfig.loggedIn);
        assertFalse(service.isFinishing());
    }

    /** A login asked for by the settings page (its share entry, logged out) returns to that page. */
    @Test
    public void loginFromSettingsReturnsThere() throws Exception {
        server.store.addUser(PHONE, PasswordEncryptor.encrypt(PASSWORD));
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.llSZ);
        // Tapping share while logged out sends the user to the login page inside the same
        // activity.
        click(page(service, SetUpFragment.class), R.id.llFXYKT);
        LoginFragment login = page(service, LoginFragment.class);
        login(login, PHONE, PASSWORD, null);
        waitFor("login", () -> Constants.AppConfig.loggedIn);
        // After login, the settings page shows again and the activity stays open.
        page(service, SetUpFragment.class);
        assertEquals("设置", title(service));
        assertFalse(service.isFinishing());
        // loginOrigin ends as "-1" once the return is done.
        assertEquals("-1", Constants.AppConfig.loginOrigin);
    }

    /**
     * Types both fields and taps login. A null message skips the toast check for answers that
     * arrive later.
     */
    private static void login(LoginFragment login, String phone, String password, String message) {
        type(login, R.id.edtUser, phone);
        type(login, R.id.edtPwd, password);
        click(login, R.id.btnLogin);
        if (message != null) {
            assertEquals(message, toast());
        }
    }

    /** Register: the SMS button's checks and countdown, the form's checks, and a wrong code. */
    @Test
    public void registerChecks() throws Exception {
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.tvLoginRegister);
        page(service, LoginFragment.class);
        // The register link opens the terms activity, and accepting it there is what shows
        // RegisterFragment.
        Activity terms = open(service, R.id.tvResigter);
        click(terms, R.id.btnSubmit);
        settle(terms);
        RegisterFragment register = page(service, RegisterFragment.class);
        EditText phone = register.getView().findViewById(R.id.edtPhone);
        TextView smsButton = register.getView().findViewById(R.id.tvSmsCode);

        // With no phone, the SMS button sets an error on the field instead of showing a toast.
        click(register, R.id.tvSmsCode);
        assertEquals("手机号码不能为空", phone.getError().toString());
        type(register, R.id.edtPhone, "1381234");
        click(register, R.id.tvSmsCode);
        assertEquals("手机号码格式有误", phone.getError().toString());
        // The store holds no code for the malformed number, so no SMS was requested.
        assertNull(accounts().smsCode("1381234"));

        type(register, R.id.edtPhone, PHONE);
        click(register, R.id.tvSmsCode);
        // The code is issued on a server thread; smsCode reads what the store holds for the
        // number.
        waitFor("the SMS", () -> accounts().smsCode(PHONE) != null);
        String first = accounts().smsCode(PHONE);
        // The button stays disabled during the countdown. 60000 ms of looper time ends it and
        // changes the label.
        assertFalse(smsButton.isEnabled());
        idle(60000);
        assertTrue(smsButton.isEnabled());
        assertEquals("重复获取验证码", smsButton.getText().toString());
        click(register, R.id.tvSmsCode);
        // Asking again replaces the stored code, which makes the first one stale.
        waitFor("a new SMS", () -> !first.equals(accounts().smsCode(PHONE)));

        // The first click unticks the agreement, so submitting is refused for that reason first.
        // The second click ticks it again for the remaining checks.
        click(register, R.id.lin_check);
        register(register, PHONE, first, PASSWORD, "注册需勾选同意<易达用户协议>");
        click(register, R.id.lin_check);
        register(register, "", first, PASSWORD, "手机号码不能为空");
        register(register, "23812341234", first, PASSWORD, "手机号码格式有误");
        register(register, PHONE, "", PASSWORD, "验证码不能为空");
        register(register, PHONE, first, "", "密码不能为空");
        // A five-character password is refused by the format check.
        register(register, PHONE, first, "12345", "密码格式错误");

        // The first code was replaced by the second one.
        ShadowToast.reset();
        register(register, PHONE, first, PASSWORD, null);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        // The stale code was refused, so no account exists for the phone.
        assertNull(server.store.user(PHONE));
    }

    /**
     * Works the same way as login: the code goes into edtSmsCode and the password goes through the
     * harness's password helper.
     */
    private static void register(RegisterFragment register, String phone, String code, String password, String message) {
        type(register, R.id.edtPhone, phone);
        type(register, R.id.edtSmsCode, code);
        password(register, password);
        click(register, R.id.btnLogin);
        if (message != null) {
            assertEquals(message, toast());
        }
    }

    /** Forgotten password: the phone and code checks, a wrong code, the timer reset, the new password's checks. */
    @Test
    public void forgottenPasswordChecks() throws Exception {
        // The account has to exist for the code page to move on to the new password.
        server.store.addUser(PHONE, PasswordEncryptor.encrypt(PASSWORD));
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.tvLoginRegister);
        click(page(service, LoginFragment.class), R.id.tvForget);
        PhonePwdFragment phonePage = page(service, PhonePwdFragment.class);
        TextView smsButton = phonePage.getView().findViewById(R.id.tvSmsCode);

        // This 11-digit number is refused by the SMS button with a toast. The button stays enabled
        // because no countdown started.
        type(phonePage, R.id.edtPhone, "12345678901");
        click(phonePage, R.id.tvSmsCode);
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(smsButton.isEnabled());

        // Submitting checks for an empty phone first, then an empty code, then the phone format.
        // The empty-code case uses a valid phone and the format case a 10-digit one.
        submitCode(phonePage, "", "123456", "手机号码不能为空");
        submitCode(phonePage, PHONE, "", "验证码不能为空");
        submitCode(phonePage, "1381234123", "123456", "请输入正确的手机号码");

        type(phonePage, R.id.edtPhone, PHONE);
        click(phonePage, R.id.tvSmsCode);
        waitFor("the SMS", () -> accounts().smsCode(PHONE) != null);
        assertFalse(smsButton.isEnabled());
        String code = accounts().smsCode(PHONE);
        // Picks six digits that differ from the real code: if the code is 000000 it sends 111111,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ShadowToast.reset();
        submitCode(phonePage, PHONE, wrong, null);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        // After the refusal, the code page is still the one shown.
        assertTrue(shown(service, PhonePwdFragment.class) != null);

        // The correct code moves on to the new-password page.
        submitCode(phonePage, PHONE, code, null);
        NewPwdFragment newPage = page(service, NewPwdFragment.class);
        // Leaving the code page stops its countdown.
        assertTrue(smsButton.isEnabled());
        assertEquals("重复获取验证码", smsButton.getText().toString());

        // The password field sits inside InputBoxView, and getEt gives its EditText, which is
        // where the errors are set.
        EditText newPwd = ((InputBoxView) newPage.getView().findViewById(R.id.input_box_view)).getEt();
        click(newPage, R.id.btnSubmit);
        // An empty new password is reported as an error on the field, not as a toast.
        assertEquals("密码为空", newPwd.getError().toString());
        password(newPage, "12345");
        click(newPage, R.id.btnSubmit);
        assertEquals("密码格式错误", newPwd.getError().toString());
        // After the refused submits and 500 ms of looper time, the store still holds the original
        // password in PasswordEncryptor form.
        idle(500);
        assertEquals(PasswordEncryptor.encrypt(PASSWORD), server.store.user(PHONE).password);
    }

    /**
     * On this page the code is typed into edtPwd.
     */
    private static void submitCode(PhonePwdFragment page, String phone, String code, String message) {
        type(page, R.id.edtPhone, phone);
        type(page, R.id.edtPwd, code);
        click(page, R.id.btnSubmit);
        if (message != null) {
            assertEquals(message, toast());
        }
    }

    /** Changing the password: the old one must be right, the new one well formed and different. */
    @Test
    public void changePasswordChecks() throws Exception {
        // Signing in first makes the head icon open the account settings instead of the login
        // page.
        signIn(PHONE, PASSWORD);
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        click(page(service, AccountSettingFragment.class), R.id.llLoginPwd);
        click(page(service, AccountPwdFragment.class), R.id.llLoginPwd);

        OldPwdFragment oldPage = page(service, OldPwdFragment.class);
        assertError(oldPage, "", "密码为空");
        assertError(oldPage, "abc", "密码格式错误");
        // A well-formed but wrong old password gets its own error.
        assertError(oldPage, "abc124", "密码错误");
        // None of these refusals opened the reset page.
        assertNull(shown(service, ResetPwdFragment.class));

        password(oldPage, PASSWORD);
        click(oldPage, R.id.btnSubmit);
        ResetPwdFragment resetPage = page(service, ResetPwdFragment.class);
        assertError(resetPage, "", "密码为空");
        assertError(resetPage, "a b c 1", "密码格式错误");
        // A new password equal to the old one is refused, and the stored password stays unchanged.
        assertError(resetPage, PASSWORD, "新密码不能和原密码一致");
        idle(500);
        assertFalse(service.isFinishing());
        assertEquals(PasswordEncryptor.encrypt(PASSWORD), server.store.user(PHONE).password);
    }

    /**
     * Asserts an error is set at all before comparing its text, so a missing error fails with a
     * clear cause.
     */
    private static void assertError(Fragment page, String password, String message) {
        password(page, password);
        click(page, R.id.btnSubmit);
        EditText field = ((InputBoxView) page.getView().findViewById(R.id.input_box_view)).getEt();
        assertNotNull(field.getError());
        assertEquals(message, field.getError().toString());
    }

    /** Nickname: an empty one is refused; an unchanged one goes back without asking the server. */
    @Test
    public void nicknameChecks() throws Exception {
        // The nickname is set on the server after sign-in, so the app logs in again the start-up
        // way to load it.
        Store.User user = signIn(PHONE, PASSWORD);
        user.nickname = "老王";
        // loggedIn is cleared first so that the wait below observes the new login and not the
        // earlier one.
        Constants.AppConfig.loggedIn = false;
        startUpLogin();
        waitFor("the login at start-up", () -> Constants.AppConfig.loggedIn);
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        AccountSettingFragment setting = page(service, AccountSettingFragment.class);
        click(setting, R.id.llNickname);
        ChangeNicknameFragment nickPage = page(service, ChangeNicknameFragment.class);

        // Clearing the field and saving through the top bar's right view gives a toast and keeps
        // the page open.
        click(nickPage, R.id.ivClear);
        service.topbar.getRightView().performClick();
        assertEquals("请先输入昵称再保存", toast());
        assertTrue(shown(service, ChangeNicknameFragment.class) != null);

        // Unchanged: no request, so a name the server got meanwhile from elsewhere stays.
        user.nickname = "别处改的";
        // Typing back the name the page loaded leaves the value unchanged.
        type(nickPage, R.id.edtNickname, "老王");
        service.topbar.getRightView().performClick();
        // Saving an unchanged name returns to the settings page.
        page(service, AccountSettingFragment.class);
        idle(500);
        // After 500 ms, the server still holds the name set elsewhere, so no save request was
        // sent.
        assertEquals("别处改的", server.store.user(PHONE).nickname);
    }

    /** Avatar: refused permissions are told; a photo from the camera is cropped, uploaded and then deleted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPermissionsAndCamera() throws Exception {
        signIn(PHONE, PASSWORD);
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        AccountSettingFragment setting = page(service, AccountSettingFragment.class);

        click(setting, R.id.llAvatar);
        // The permission request is answered with a denial for each permission asked, in the same
        // count and order.
        ShadowActivity.PermissionsRequest asked = shadowOf(service).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        service.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("没有权限，请手动授权", toast());

        // Granting the permissions up front lets the second tap show the chooser without asking
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers a provider under the "media" authority so the page's media calls have
        // something to reach.
        Robolectric.setupContentProvider(MediaScanProvider.class, "media");
        click(setting, R.id.llAvatar);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.picture_selector_take_photo_btn).performClick();
        // Choosing take-photo closes the chooser before the camera is started for a result.
        assertFalse(chooser.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(service).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app stores the photo where the page asked: /sdcard/photo.jpeg.
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpeg");
        // Writes a 300 x 500 picture at that path, as the camera would.
        picture(photo, 300, 500);
        // The result carries no data intent, so the page has to read the file at the path it
        // chose.
        shadowOf(service).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle(50);
        crop(service);

        // logo stays empty until the upload arrives. The uploaded image is 300 x 300, so the crop
        // turned the 300 x 500 photo into a square.
        waitFor("the avatar", () -> !server.store.user(PHONE).logo.isEmpty());
        assertEquals(300, fetch(server.store.user(PHONE).logo).getWidth());
        assertEquals(300, fetch(server.store.user(PHONE).logo).getHeight());
        // The photo file is deleted after the upload.
        assertFalse(photo.exists());
    }

    /** Avatar: a picked file that is no picture ends the crop with its error message, and nothing is uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarCropError() throws Exception {
        signIn(PHONE, PASSWORD);
        openMeTab();
        ServiceActivity service = open(main.get(), R.id.ivHead);
        AccountSettingFragment setting = page(service, AccountSettingFragment.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(setting, R.id.llAvatar);
        // This time the picture is picked from a file instead of taken with the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.picture_selector_pick_picture_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(service).getNextStartedActivityForResult();
        // A plain text file is handed back as the picked image.
        File notAPicture = new File(app.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        shadowOf(service).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        idle(50);
        // Reset so the toast compared below is the one shown for the crop's error.
        ShadowToast.reset();
        Activity crop = crop(service);

        // The crop activity returns its error as a Serializable extra, and the page shows that
        // same message as a toast.
        Throwable error = (Throwable) shadowOf(crop).getResultIntent().getSerializableExtra("com.kevin.crop.Error");
        assertNotNull(error);
        assertEquals(error.getMessage(), toast());
        idle(500);
        // logo stays empty after 500 ms, so no upload was made.
        assertEquals("", server.store.user(PHONE).logo);
    }
}
