// Stand-in of the app's backend, for runs and tests on this machine: the wallet balance, the pay password and payments without it (api.md C9-C17).
package backend;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The balance and pay password live on Store.User (balance, isopen, payPwd, as the app sends the
 * password: already encrypted). Here are the settings of payments without a password, per user:
 * on or off (on at first), how many a day (5 at first), and how many were used today (the bus
 * reader counts each ride through {@link #countRide}).
 *
 * It also answers the SMS code calls the pay-password screens make (appUserApi/smsSendCode,
 * appBalanceApi/isPwdPay; api.md C10): each code sent is fresh, printed on standard output
 * ("[SMS] to &lt;phone&gt;: 验证码 &lt;code&gt;") and valid for 10 minutes; it may be checked
 * again until a pay password is set or reset with it.
 */
public class PayPwdApi implements BackendServer.RouteGroup {

    /** Daily counts the app offers (ImmunityMoneyFragment). */
    private static final int[] COUNTS = {5, 10, 15};
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;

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

    private static class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private BackendServer server;
    private final Map<Integer, FreePay> freePay = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Random random = new Random();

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
        server.route("appUserApi/smsSendCode", this::sendSmsCode);
        server.route("appBalanceApi/isPwdPay", this::checkSmsCode);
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

    /** The last SMS code sent to phone, null when none is valid (what the phone's owner reads). */
    public synchronized String smsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null || c.expires < System.currentTimeMillis() ? null : c.code;
    }

    /** Whether code is the valid SMS code of phone. */
    public synchronized boolean smsMatches(String phone, String code) {
        String valid = smsCode(phone);
        return valid != null && valid.equals(code);
    }

    /** The SMS code of phone has done its work: it is no longer valid. */
    public synchronized void useSms(String phone) {
        smsCodes.remove(phone);
    }

    private Object sendSmsCode(Request request) {
        String phone = request.param("phone");
        if (phone == null || !phone.matches("1[3578]\\d{9}")) {
            return BackendServer.fail(500, "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MS));
        }
        System.out.println("[SMS] to " + phone + ": 验证码 " + code);
        return BackendServer.ok(null, "验证码已发送");
    }

    private Object checkSmsCode(Request request) {
        String phone = request.param("phone", "smsphone", "smsPhone");
        String code = request.param("paycode", "smscode", "smsCode");
        if (!smsMatches(phone, code)) {
            return BackendServer.fail(500, "验证码错误或已失效");
        }
        return BackendServer.ok(null, "验证成功");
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
        if (!user.phone.equals(phone) || !smsMatches(phone, request.param("smscode"))) {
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
        useSms(phone);
        return BackendServer.ok(null, "设置成功");
    }

    private Object resetPayPwd(Request request) {
        String phone = request.param("smsPhone");
        Store.User user = server.store.user(phone);
        String payPwd = request.param("paypwd");
        if (user == null || !smsMatches(phone, request.param("smsCode"))) {
            return BackendServer.fail(500, "验证码错误或已失效");
        }
        if (payPwd == null || payPwd.isEmpty()) {
            return BackendServer.fail(500, "支付密码不能为空");
        }
        synchronized (this) {
            user.payPwd = payPwd;
            user.isopen = 1;
        }
        useSms(phone);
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
