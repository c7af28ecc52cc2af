// Stand-in of the app's backend, for runs and tests on this machine: riding by QR code and the bus reader, and ride ratings (api.md C32, C44).
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app draws its ride code itself (TimerCodeManager): prefix ("30" a ride, "31" a code shared
 * for someone else to ride on) + 8 digits of a digest + the time in epoch seconds (10 digits) +
 * the user id padded to 8 digits. The 8 digits are the decimal char codes of the MD5 hex of
 * (the user's encrypted login password + the time), characters 8 to 16 of that string.
 *
 * This class plays the bus reader: {@link #scan} and {@link #scanOut} check a ticket against the
 * user it names (its digits, its age, used once), charge the user's wallet and keep the outcome
 * for the app, which polls qrCodeApi/queryQrCodeStatus with its ticket and gets it once.
 * A bus either charges a flat fare (the app shows "待&lt;bus&gt;确认收钱") or, on a line with
 * fares by distance, the full fare on boarding and gives back what was not ridden on alighting.
 *
 * <pre>
 * QrRideApi rides = server.group(QrRideApi.class);
 * QrRideApi.Bus bus = new QrRideApi.Bus("乳山公交1路", "B12345", new BigDecimal("2"));
 * rides.scan(ticket, bus);            // a flat fare; the result says whether it was paid and why not
 * </pre>
 */
public class QrRideApi implements BackendServer.RouteGroup {

    /** Below this balance (yuan) the app is told it cannot ride (BalanceBean.isMoney "0"). */
    public static final double MIN_BALANCE = 1.0;
    /** How far (seconds) the time in a ticket may be from the reader's clock. */
    public static final long TICKET_LIFE_SECONDS = 120;

    /** A bus with its reader. */
    public static class Bus {
        public final String merName;
        public final String plateNumber;
        /** The flat fare, or the full fare of a line with fares by distance (yuan). */
        public final BigDecimal fare;
        /** Fares by distance: boarding and alighting are both scanned. */
        public boolean byDistance;
        public String lineRoadId = "1";
        public String terminalno = "T0001";
        public String companyId = "009191";
        public String cityId = "371083";
        public String cityname = "乳山";

        public Bus(String merName, String plateNumber, BigDecimal fare) {
            this.merName = merName;
            this.plateNumber = plateNumber;
            this.fare = fare;
        }
    }

    /** What the reader tells the passenger: paid or not, and the message on its screen. */
    public static class Scan {
        public final boolean paid;
        public final String msg;
        /** The amount taken from the wallet by this scan (negative when money went back). */
        public final BigDecimal charged;

        Scan(boolean paid, String msg, BigDecimal charged) {
            this.paid = paid;
            this.msg = msg;
            this.charged = charged;
        }
    }

    /** A ride paid by a ticket, as the reader logged it. */
    public static class Ride {
        public final int userId;
        public final String ticket;
        public final String plateNumber;
        public final BigDecimal money;

        Ride(int userId, String ticket, String plateNumber, BigDecimal money) {
            this.userId = userId;
            this.ticket = ticket;
            this.plateNumber = plateNumber;
            this.money = money;
        }
    }

    private BackendServer server;
    /** Tickets already used by a reader. */
    private final Set<String> usedTickets = new HashSet<>();
    /** Outcomes of scans the app has not polled yet, by ticket. */
    private final Map<String, Map<String, Object>> pending = new HashMap<>();
    /** Trips on lines with fares by distance, boarded and not yet left, by user id. */
    private final Map<Integer, Bus> openTrips = new HashMap<>();
    private final List<Ride> rides = new ArrayList<>();
    private final List<Map<String, String>> ratings = new ArrayList<>();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("qrCodeApi/queryQrCodeStatus", this::queryStatus);
        server.route("appServiceEvaluationApi/addAppServiceEvaluatio", this::rate);
    }

    // ---- the bus reader ----

    /** A reader scans ticket: a flat fare, or boarding a line with fares by distance (the full fare). */
    public Scan scan(String ticket, Bus bus) {
        Store.User user = checkTicket(ticket);
        String refused = refusal(ticket, user);
        if (refused != null) {
            return refuse(ticket, refused);
        }
        synchronized (this) {
            if (bus.byDistance && openTrips.containsKey(user.id)) {
                return refuse(ticket, "您有未完成的行程，请先下车刷码");
            }
            if (!charge(user, bus.fare)) {
                return refuse(ticket, "余额不足，请充值后乘车");
            }
            usedTickets.add(ticket);
            rides.add(new Ride(user.id, ticket, bus.plateNumber, bus.fare));
            server.group(PayPwdApi.class).countRide(user);
            Map<String, Object> result = result(1, "支付成功", bus);
            result.put("money", money(bus.fare));
            if (bus.byDistance) {
                openTrips.put(user.id, bus);
                result.put("sectionfeeflag", "1");
                result.put("inoutflag", "1");
            }
            pending.put(ticket, result);
            return new Scan(true, "支付成功 ￥" + money(bus.fare), bus.fare);
        }
    }

    /** A reader scans ticket on leaving bus, whose line has fares by distance: fare is what the ride cost. */
    public Scan scanOut(String ticket, Bus bus, BigDecimal fare) {
        Store.User user = checkTicket(ticket);
        String refused = refusal(ticket, user);
        if (refused != null) {
            return refuse(ticket, refused);
        }
        synchronized (this) {
            Bus boarded = openTrips.get(user.id);
            if (boarded == null || !boarded.plateNumber.equals(bus.plateNumber)) {
                return refuse(ticket, "未找到上车记录");
            }
            BigDecimal actual = fare.min(boarded.fare);
            BigDecimal back = boarded.fare.subtract(actual);
            charge(user, back.negate());
            openTrips.remove(user.id);
            usedTickets.add(ticket);
            rides.add(new Ride(user.id, ticket, bus.plateNumber, back.negate()));
            Map<String, Object> result = result(1, "下车成功", bus);
            result.put("sectionfeeflag", "1");
            result.put("inoutflag", "0");
            result.put("money", money(actual));
            result.put("actualmoney", money(actual));
            result.put("backmoney", money(back));
            pending.put(ticket, result);
            return new Scan(true, "下车成功 实付￥" + money(actual) + " 返还￥" + money(back), back.negate());
        }
    }

    /** The rides paid so far, oldest first. */
    public synchronized List<Ride> rides() {
        return new ArrayList<>(rides);
    }

    /** The user a well-formed ticket names, null when it names none. */
    private Store.User checkTicket(String ticket) {
        if (ticket == null || !ticket.matches("3[01]\\d{19,}")) {
            return null;
        }
        try {
            return server.store.userById(Integer.parseInt(ticket.substring(20)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Why a reader refuses ticket of user, null when it may be charged. */
    private synchronized String refusal(String ticket, Store.User user) {
        if (user == null) {
            return "无效的二维码";
        }
        String time = ticket.substring(10, 20);
        if (!ticket.substring(2, 10).equals(digits(user.password, time))) {
            return "无效的二维码";
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(time)) > TICKET_LIFE_SECONDS) {
            return "二维码已过期，请刷新";
        }
        if (usedTickets.contains(ticket)) {
            return "二维码已使用，请刷新";
        }
        return null;
    }

    /** The 8 digits of a ticket: the decimal char codes of MD5-hex(password + time), chars 8..16. */
    static String digits(String password, String time) {
        StringBuilder codes = new StringBuilder();
        for (char c : md5Hex(password + time).toCharArray()) {
            codes.append((int) c);
        }
        return codes.substring(8, 16);
    }

    private static String md5Hex(String s) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Scan refuse(String ticket, String msg) {
        Map<String, Object> result = result(3, msg, null);
        synchronized (this) {
            if (ticket != null && !usedTickets.contains(ticket)) {
                pending.put(ticket, result);
            }
        }
        return new Scan(false, msg, BigDecimal.ZERO);
    }

    /** Takes amount from user's wallet; false (and nothing taken) when the wallet is short. */
    private static boolean charge(Store.User user, BigDecimal amount) {
        synchronized (user) {
            BigDecimal balance = BigDecimal.valueOf(user.balance);
            if (amount.signum() > 0 && balance.compareTo(amount) < 0) {
                return false;
            }
            user.balance = balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
            return true;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The QRcodeBean the poll answers with. */
    private static Map<String, Object> result(int status, String msg, Bus bus) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        data.put("msg", msg);
        data.put("sectionfeeflag", "0");
        data.put("inoutflag", "0");
        if (bus != null) {
            data.put("merName", bus.merName);
            Map<String, String> vehicle = new LinkedHashMap<>();
            vehicle.put("cityId", bus.cityId);
            vehicle.put("cityname", bus.cityname);
            vehicle.put("companyId", bus.companyId);
            vehicle.put("lineRoadId", bus.lineRoadId);
            vehicle.put("plateNumber", bus.plateNumber);
            vehicle.put("terminalno", bus.terminalno);
            data.put("vehicleInfo", vehicle);
        }
        return data;
    }

    // ---- routes ----

    /** C32: the outcome of the last scan of the ticket, once; status 0 while none is waiting. */
    private Object queryStatus(Request request) {
        if (request.user == null) {
            return PayPwdApi.notLoggedIn();
        }
        String ticket = request.param("ticket");
        Map<String, Object> result;
        synchronized (this) {
            result = ticket == null ? null : pending.remove(ticket);
        }
        return BackendServer.ok(result != null ? result : result(0, "等待扫码", null));
    }

    /** C44: a rating of a ride's bus and driver. */
    private Object rate(Request request) {
        String scores = request.param("evaluationType");
        if (scores == null || scores.isEmpty()) {
            return BackendServer.fail(500, "请先评分");
        }
        Map<String, String> rating = new LinkedHashMap<>();
        for (String key : new String[]{"userName", "evaluationType", "lineRoadId", "terminalno",
                "companyId", "licensePlate", "cityId", "cityname"}) {
            rating.put(key, request.paramOr(key, ""));
        }
        synchronized (this) {
            ratings.add(rating);
        }
        return BackendServer.ok(null, "提交成功");
    }

    /** The ratings received, oldest first. */
    public synchronized List<Map<String, String>> ratings() {
        return Collections.unmodifiableList(new ArrayList<>(ratings));
    }
}
