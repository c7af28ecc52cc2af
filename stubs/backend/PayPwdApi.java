// Stand-in of the app's backend, for runs and tests on this machine: the wallet balance, the pay password and payments without it (api.md C9-C17).
package backend;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * The balance and pay password live on Store.User (balance, isopen, payPwd, as the app sends the
 * password: already encrypted). Here are the settings of payments without a password, per user:
 * on or off (on at first), how many a day (5 at first), and how many were used today (the bus
 * reader counts each ride through {@link #countRide}).
 * Setting or resetting the pay password checks the SMS code of AccountApi's gateway.
 */
public class PayPwdApi implements BackendServer.RouteGroup {

    /** Daily counts the app offers (ImmunityMoneyFragment). */
    private static final int[] COUNTS = {5, 10, 15};

    /** The password-free settings of one user. */
    public static class FreePay {
        public boolean on = true;
        public int dailyCount = 5;
        LocalDate day = LocalDate.now();
        int usedToday;

        int usedToday() {
            if (!LocalDate.now().equals(day)) {
                day = LocalDate.now();
                usedToday = 0;
            }
            return usedToday;
        }
    }

    private BackendServer server;
    private final Map<Integer, FreePay> freePay = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("appBalanceApi/getAppBalance", this::balance);
        server.route("appBalanceApi/ISAppPayPwd", this::checkPayPwd);
        server.route("appBalanceApi/addAppPayPwd", this::addPayPwd);
        server.route("appBalanceApi/backAppPayPwd", this::resetPayPwd);
        server.route("appBalanceApi/updateAppPayPwd", this::updatePayPwd);
        server.route("appBalanceApi/pwdPaySetting", this::dailyCount);
        server.route("appBalanceApi/smallPwdPayOnOff", this::switchFreePay);
        server.route("appBalanceApi/pwdSettingCount", this::setDailyCount);
    }

    private AccountApi sms() {
        return server.group(AccountApi.class);
    }

    /** The password-free settings of user (made on first use). */
    public synchronized FreePay freePay(Store.User user) {
        FreePay f = freePay.get(user.id);
        if (f == null) {
            f = new FreePay();
            freePay.put(user.id, f);
        }
        return f;
    }

    /** Whether user must give the pay password before paying now. */
    public synchronized boolean needsPassword(Store.User user) {
        FreePay f = freePay(user);
        return user.payPwd != null && (!f.on || f.usedToday() >= f.dailyCount);
    }

    /** A ride was paid: one use of today's payments without a password. */
    public synchronized void countRide(Store.User user) {
        FreePay f = freePay(user);
        f.usedToday();
        f.usedToday++;
    }

    /** Turns payments without a password on or off for user, as the app's switch does. */
    public synchronized void setFreePay(Store.User user, boolean on) {
        freePay(user).on = on;
    }

    private Object balance(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> data = new HashMap<>();
        synchronized (this) {
            data.put("balance", user.balance);
            data.put("isMoney", user.balance < QrRideApi.MIN_BALANCE ? "0" : "1");
            data.put("isPwd", needsPassword(user) ? 1 : 0);
        }
        return BackendServer.ok(data);
    }

    private Object checkPayPwd(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return notLoggedIn();
        }
        synchronized (this) {
            if (user.payPwd == null) {
                return BackendServer.fail(500, "未设置支付密码");
            }
            if (!user.payPwd.equals(request.param("paypwd"))) {
                return BackendServer.fail(423, "支付密码错误");
            }
        }
        return BackendServer.ok(null, "验证成功");
    }

    private Object addPayPwd(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return notLoggedIn();
        }
        String phone = request.param("smsphone");
        String payPwd = request.param("paypwd");
        if (!user.phone.equals(phone) || !sms().smsMatches(phone, request.param("smscode"))) {
            return BackendServer.fail(500, "验证码错误或已失效");
        }
        if (payPwd == null || payPwd.isEmpty()) {
            return BackendServer.fail(500, "支付密码不能为空");
        }
        synchronized (this) {
            if (user.isopen == 1) {
                return BackendServer.fail(500, "已设置支付密码");
            }
            user.payPwd = payPwd;
            user.isopen = 1;
        }
        sms().useSms(phone);
        return BackendServer.ok(null, "设置成功");
    }

    private Object resetPayPwd(Request request) {
        String phone = request.param("smsPhone");
        Store.User user = server.store.user(phone);
        String payPwd = request.param("paypwd");
        if (user == null || !sms().smsMatches(phone, request.param("smsCode"))) {
            return BackendServer.fail(500, "验证码错误或已失效");
        }
        if (payPwd == null || payPwd.isEmpty()) {
            return BackendServer.fail(500, "支付密码不能为空");
        }
        synchronized (this) {
            user.payPwd = payPwd;
            user.isopen = 1;
        }
        sms().useSms(phone);
        return BackendServer.ok(null, "设置成功");
    }

    private Object updatePayPwd(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return notLoggedIn();
        }
        String oldPwd = request.param("oldpaypwd");
        String newPwd = request.param("newpaypwd");
        synchronized (this) {
            if (user.payPwd == null) {
                return BackendServer.fail(500, "未设置支付密码");
            }
            if (!user.payPwd.equals(oldPwd)) {
                return BackendServer.fail(423, "支付密码错误");
            }
            if (newPwd == null || newPwd.isEmpty()) {
                return BackendServer.fail(500, "支付密码不能为空");
            }
            user.payPwd = newPwd;
        }
        return BackendServer.ok(null, "修改成功");
    }

    private Object dailyCount(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return notLoggedIn();
        }
        synchronized (this) {
            return BackendServer.ok(freePay(user).dailyCount);
        }
    }

    private Object switchFreePay(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return notLoggedIn();
        }
        int type = request.intParam("type", -1);
        if (type != 0 && type != 1) {
            return BackendServer.fail(500, "参数错误");
        }
        setFreePay(user, type == 1);
        return BackendServer.ok(null, type == 1 ? "已开启小额免密支付" : "已关闭小额免密支付");
    }

    private Object setDailyCount(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return notLoggedIn();
        }
        int count = request.intParam("count", -1);
        for (int allowed : COUNTS) {
            if (count == allowed) {
                synchronized (this) {
                    freePay(user).dailyCount = count;
                }
                return BackendServer.ok(null, "设置成功");
            }
        }
        return BackendServer.fail(500, "免密次数只能是5、10或15次");
    }

    static BackendServer.Reply notLoggedIn() {
        return BackendServer.fail(401, "请先登录");
    }
}
