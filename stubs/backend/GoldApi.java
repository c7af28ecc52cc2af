// Stand-in of the app's backend, for runs and tests on this machine: experience gold (体验金) per user, with its expiry (api.md C33-C35).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each gold belongs to one user, has a whole-yuan amount, a source (type 1 register, 2 account
 * top-up, 3 QR-code ride, 4 sharing) and a time until which it can be claimed. Unclaimed gold is
 * status 1; claiming it makes it status 2 and adds it to the user's gold balance (totalMoney);
 * unclaimed gold whose time has passed is status 3 and can no longer be claimed. Other areas
 * grant gold with grant(...) (register, top-up, rides, sharing).
 */
public class GoldApi implements BackendServer.RouteGroup {

    public static final int UNCLAIMED = 1;
    public static final int RECEIVED = 2;
    public static final int EXPIRED = 3;

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** One experience gold. */
    public static class Gold {
        public int id;
        /** The kind of gold (one per source). */
        public int experienceGoldId;
        public int userid;
        public int money;
        public int type;
        public long createTime;
        /** Claimable until this time (ms). */
        public long validTime;
        public boolean received;
    }

    private final List<Gold> golds = new ArrayList<>();
    private int nextId = 1;
    /** How far the server's clock has been moved on from the real one. */
    private long clockOffset;

    @Override
    public void register(BackendServer server) {
        server.route("appExperienceGoldApi/findExperienceList", this::list);
        server.route("appExperienceGoldApi/receiveExperience", this::receive);
        server.route("appExperienceGoldApi/findExperienceGold", this::rules);
    }

    /** Gives user an unclaimed gold of money yuan from source type, claimable for validDays days. */
    public synchronized Gold grant(Store.User user, int money, int type, int validDays) {
        Gold gold = new Gold();
        gold.id = nextId++;
        gold.experienceGoldId = type;
        gold.userid = user.id;
        gold.money = money;
        gold.type = type;
        gold.createTime = now();
        gold.validTime = gold.createTime + validDays * DAY;
        golds.add(gold);
        return gold;
    }

    /** Moves the server's clock on by days (a run or test waits days in a moment). */
    public synchronized void passDays(int days) {
        clockOffset += days * DAY;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private int status(Gold gold) {
        if (gold.received) {
            return RECEIVED;
        }
        return now() > gold.validTime ? EXPIRED : UNCLAIMED;
    }

    /** The user's gold balance: every claimed gold. */
    private double totalMoney(int userid) {
        double total = 0;
        for (Gold gold : golds) {
            if (gold.userid == userid && gold.received) {
                total += gold.money;
            }
        }
        return total;
    }

    /** C33: {status (absent: all), page, rows} → {totalMoney, data:{total, rows}}, newest first. */
    private synchronized Object list(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        int status = request.intParam("status", 0);
        int page = Math.max(1, request.intParam("page", 1));
        int rows = Math.max(1, request.intParam("rows", 10));
        List<Gold> matching = new ArrayList<>();
        for (int i = golds.size() - 1; i >= 0; i--) {
            Gold gold = golds.get(i);
            if (gold.userid == request.user.id && (status == 0 || status(gold) == status)) {
                matching.add(gold);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> pageRows = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(matching.size(), page * rows); i++) {
            Gold gold = matching.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", gold.id);
            row.put("experienceGoldId", gold.experienceGoldId);
            row.put("userid", gold.userid);
            row.put("money", gold.money);
            row.put("status", status(gold));
            row.put("type", gold.type);
            row.put("createTime", format.format(new Date(gold.createTime)));
            row.put("validTime", format.format(new Date(gold.validTime)));
            pageRows.add(row);
        }
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("total", matching.size());
        inner.put("rows", pageRows);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalMoney", totalMoney(request.user.id));
        data.put("data", inner);
        return BackendServer.ok(data);
    }

    /** C34: claims gold goldid of the user; data is the user's new gold balance. */
    private synchronized Object receive(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        int id = request.intParam("goldid", -1);
        for (Gold gold : golds) {
            if (gold.id == id && gold.userid == request.user.id) {
                switch (status(gold)) {
                    case RECEIVED:
                        return BackendServer.fail(500, "该体验金已领取");
                    case EXPIRED:
                        return BackendServer.fail(500, "该体验金已过期");
                    default:
                        gold.received = true;
                        return BackendServer.ok(totalMoney(request.user.id), "领取成功");
                }
            }
        }
        return BackendServer.fail(500, "体验金不存在");
    }

    /** C35: the rules of experience gold, one text a row. */
    private Object rules(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String text : Arrays.asList(
                "1. 体验金可在注册、账户充值、二维码乘车和分享好友后获得。",
                "2. 体验金须在有效期内领取，逾期未领取即过期，不能再领取。",
                "3. 领取后的体验金计入体验金余额。")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", "体验金规则");
            row.put("dicTexts", text);
            list.add(row);
        }
        return BackendServer.ok(list);
    }
}
