// Stand-in of the app's backend, for runs and tests on this machine: accounts and logins (api.md C1-C8, C10).
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users are kept in the server's Store by phone, with the password as the app sends it (already
 * encrypted by the app). A login hands out a token; later calls are known by it, and a logout
 * ends it.
 *
 * <p>This group also plays the SMS gateway: every code it sends is fresh, valid for ten minutes,
 * and printed to System.out as "SMS to &lt;phone&gt;: &lt;code&gt;"; smsCode(phone) gives the
 * last one. A code can be checked (C10) as often as needed; the step that finishes with it
 * (registration, a password reset) uses it up.
 */
public class AccountApi implements BackendServer.RouteGroup {

    /** How long a sent code stays valid. */
    private static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

    private static class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private BackendServer server;
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("appUserApi/appLogin", this::login);
        server.route("appUserApi/smsSendCode", this::sendSms);
        server.route("appUserApi/regAppUser", this::registerUser);
        server.route("appUserApi/backPwd", this::backPwd);
        server.route("appUserApi/updatePwd", this::updatePwd);
        server.route("appUserApi/updateAppUser", this::updateUser);
        server.route("appUserApi/sysAppExit", this::logout);
        server.route("upLoadController/file", this::upload);
        server.route("appBalanceApi/isPwdPay", this::checkSms);
    }

    /** The LoginBean the app reads after a login (userid, phone, nickname, logo, token, isopen, loginTime). */
    static Map<String, Object> loginBean(Store.User user, String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userid", String.valueOf(user.id));
        data.put("phone", user.phone);
        data.put("nickname", user.nickname);
        data.put("logo", user.logo);
        data.put("token", token);
        data.put("isopen", user.isopen);
        data.put("loginTime", System.currentTimeMillis() / 1000);
        return data;
    }

    private Object login(Request request) {
        String phone = request.param("phone");
        String password = request.param("password");
        Store.User user = server.store.user(phone);
        if (user == null) {
            return BackendServer.fail(500, "该手机号未注册");
        }
        if (password == null || !password.equals(user.password)) {
            return BackendServer.fail(500, "密码错误");
        }
        user.androidId = request.paramOr("androidId", "");
        user.devicename = request.paramOr("devicename", "");
        user.registrationId = request.paramOr("registrationidandroid", "");
        return BackendServer.ok(loginBean(user, server.store.login(user)), "登录成功");
    }

    // ---- the SMS gateway ----

    /** The last code sent to phone and still valid, null when none. */
    public synchronized String smsCode(String phone) {
        SmsCode sms = phone == null ? null : smsCodes.get(phone);
        return sms == null || sms.expires < System.currentTimeMillis() ? null : sms.code;
    }

    /** True when code is the valid code last sent to phone. */
    public synchronized boolean smsMatches(String phone, String code) {
        String sent = smsCode(phone);
        return sent != null && sent.equals(code);
    }

    /** Ends the code of phone once the step it was sent for is done. */
    public synchronized void useSms(String phone) {
        smsCodes.remove(phone);
    }

    private synchronized Object sendSms(Request request) {
        String phone = request.param("phone", "smsphone");
        if (phone == null || !phone.matches("1[3578]\\d{9}")) {
            return BackendServer.fail(500, "请输入正确的手机号码");
        }
        SmsCode old = smsCodes.get(phone);
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (old != null && old.code.equals(code));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MILLIS));
        System.out.println("SMS to " + phone + ": " + code);
        return BackendServer.ok(null, "验证码已发送");
    }

    /** C10: checks the code typed in (paycode) against the one sent to phone, keeping it valid. */
    private Object checkSms(Request request) {
        String phone = request.param("phone", "smsphone");
        if (!smsMatches(phone, request.param("paycode", "smscode"))) {
            return BackendServer.fail(500, "验证码错误");
        }
        return BackendServer.ok(null);
    }

    // ---- accounts ----

    private Object registerUser(Request request) {
        String phone = request.param("phone");
        String password = request.param("password");
        if (phone == null || password == null || password.isEmpty()) {
            return BackendServer.fail(500, "手机号和密码不能为空");
        }
        if (server.store.user(phone) != null) {
            return BackendServer.fail(500, "该手机号已注册");
        }
        if (!smsMatches(phone, request.param("smscode", "smsCode"))) {
            return BackendServer.fail(500, "验证码错误");
        }
        Store.User user = server.store.addUser(phone, password);
        if (user == null) {
            return BackendServer.fail(500, "该手机号已注册");
        }
        useSms(phone);
        user.androidId = request.paramOr("androidId", "");
        user.devicename = request.paramOr("devicename", "");
        // a new account starts with an unclaimed register gold (type 1)
        server.group(GoldApi.class).grant(user, 10, 1, 30);
        return BackendServer.ok(null, "注册成功");
    }

    /** C4: a new password for phone, allowed by the SMS code sent to it. */
    private Object backPwd(Request request) {
        String phone = request.param("phone");
        String password = request.param("password");
        Store.User user = server.store.user(phone);
        if (user == null) {
            return BackendServer.fail(500, "该手机号未注册");
        }
        if (!smsMatches(phone, request.param("smscode", "smsCode"))) {
            return BackendServer.fail(500, "验证码错误");
        }
        if (password == null || password.isEmpty()) {
            return BackendServer.fail(500, "密码不能为空");
        }
        synchronized (server.store) {
            user.password = password;
        }
        useSms(phone);
        return BackendServer.ok(null, "密码已重置");
    }

    /** C5: the logged-in user's new password, given the old one. */
    private Object updatePwd(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        String oldPwd = request.param("oldPwd");
        String newPwd = request.param("newPwd");
        synchronized (server.store) {
            if (oldPwd == null || !oldPwd.equals(user.password)) {
                return BackendServer.fail(500, "原密码错误");
            }
            if (newPwd == null || newPwd.isEmpty()) {
                return BackendServer.fail(500, "密码不能为空");
            }
            if (newPwd.equals(user.password)) {
                return BackendServer.fail(500, "新密码不能和原密码一致");
            }
            user.password = newPwd;
        }
        return BackendServer.ok(null, "密码已修改");
    }

    /** C6: the logged-in user's nickname and/or avatar path, whichever is sent. */
    private Object updateUser(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        String nickname = request.param("nickname");
        String logo = request.param("logo");
        if (nickname == null && logo == null) {
            return BackendServer.fail(500, "没有要修改的内容");
        }
        if (nickname != null && nickname.trim().isEmpty()) {
            return BackendServer.fail(500, "昵称不能为空");
        }
        synchronized (server.store) {
            if (nickname != null) {
                user.nickname = nickname;
            }
            if (logo != null) {
                user.logo = logo;
            }
        }
        return BackendServer.ok(null, "修改成功");
    }

    /** C7: ends the token the request came with. */
    private Object logout(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        server.store.logout(request.token);
        return BackendServer.ok(null, "已退出");
    }

    /** C8: keeps the uploaded file (the server serves it back at its path) and answers that path. */
    private Object upload(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        if (request.files.isEmpty()) {
            return BackendServer.fail(500, "没有上传文件");
        }
        return BackendServer.ok(request.files.get(0).path, "上传成功");
    }
}
