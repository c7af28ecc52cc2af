// Stand-in of the app's backend, for runs and tests on this machine: accounts and logins (api.md C1-C8, C10).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users are kept in the server's Store by phone, with the password as the app sends it (already
 * encrypted by the app). A login hands out a token; later calls are known by it.
 */
public class AccountApi implements BackendServer.RouteGroup {

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("appUserApi/appLogin", this::login);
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
}
