// Stand-in of the app's backend, for runs and tests on this machine: system messages and whether each user read them, promotions and adverts per city (api.md C36-C41).
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Messages go to every user; each user's reads are kept with their time. Promotions and adverts
 * belong to a city ("乳山" and "乳山市" are the same city); a promotion is listed and counted until
 * its end time. The server starts with a few messages, promotions and adverts of its own (below);
 * publish(...) adds a message. Each item's page (resourcelink) and picture are served here too.
 */
public class NoticeApi implements BackendServer.RouteGroup {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** A system message. */
    public static class Message {
        public int id;
        public String title;
        public String summary;
        public long time;
        /** Read time (ms) per user id. */
        final Map<Integer, Long> readBy = new HashMap<>();
    }

    /** A promotion (activity) or an advert of a city. */
    static class Item {
        int id;
        String city;
        String title;
        String text;
        long endTime;
    }

    private final List<Message> messages = new ArrayList<>();
    private final List<Item> promotions = new ArrayList<>();
    private final List<Item> adverts = new ArrayList<>();
    private int nextId = 1;

    public NoticeApi() {
        long now = System.currentTimeMillis();
        publish("乳山出行上线公告", "乳山出行App正式上线，可查询公交线路、扫码乘车和为一卡通充值。");
        publish("公交线路调整通知", "因道路施工，部分线路临时绕行，请留意站点公告。");
        item(promotions, "乳山市", "新用户注册送体验金", "活动期间注册乳山出行，即送体验金。", now + 30 * DAY);
        item(promotions, "乳山市", "扫码乘车享优惠", "活动期间使用二维码乘车，每次立减0.5元。", now + 15 * DAY);
        item(promotions, "深圳市", "一卡通充值有礼", "活动期间为一卡通充值满50元，送体验金。", now + 20 * DAY);
        item(promotions, "深圳市", "分享好友得体验金", "把乳山出行分享给好友，即得体验金。", now + 10 * DAY);
        item(adverts, "乳山市", "扫码乘车", "手机扫码，上车即走。", 0);
        item(adverts, "乳山市", "一卡通在线充值", "随时随地为公交一卡通充值。", 0);
        item(adverts, "深圳市", "公交出行查询", "线路、站点和实时公交一查便知。", 0);
        item(adverts, "深圳市", "一卡通在线充值", "随时随地为公交一卡通充值。", 0);
    }

    @Override
    public void register(BackendServer server) {
        server.route("appMessageApi/findAppMessage", this::findMessages);
        server.route("appMessageApi/notReadCount", this::notReadCount);
        server.route("appMessageApi/readAppMessage", this::readMessage);
        server.route("appMessageApi/messagePage", this::messagePage);
        server.route("appActivityApi/activityPagingToApp", this::findPromotions);
        server.route("appActivityApi/onDeadlineCount", this::promotionCount);
        server.route("appActivityApi/activityPage", r -> itemPage(promotions, r));
        server.route("appActivityApi/logo", r -> itemPicture(promotions, r));
        server.route("appAdvertApi/findAppAdvert", this::findAdverts);
        server.route("appAdvertApi/advertPage", r -> itemPage(adverts, r));
        server.route("appAdvertApi/image", r -> itemPicture(adverts, r));
    }

    /** Sends a new message to every user. */
    public synchronized Message publish(String title, String summary) {
        Message message = new Message();
        message.id = nextId++;
        message.title = title;
        message.summary = summary;
        message.time = System.currentTimeMillis();
        messages.add(message);
        return message;
    }

    private void item(List<Item> list, String city, String title, String text, long endTime) {
        Item item = new Item();
        item.id = nextId++;
        item.city = city;
        item.title = title;
        item.text = text;
        item.endTime = endTime;
        list.add(item);
    }

    /** "乳山市", "乳山" → "乳山". */
    private static String city(String name) {
        String city = name == null ? "" : name.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    // ---- messages ----

    /** C36: {page, rows} → {total, rows}, newest first, with the user's read state. */
    private synchronized Object findMessages(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        int page = Math.max(1, request.intParam("page", 1));
        int rows = Math.max(1, request.intParam("rows", 10));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> pageRows = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(messages.size(), page * rows); i++) {
            Message message = messages.get(messages.size() - 1 - i);
            Long read = message.readBy.get(request.user.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", message.id);
            row.put("isread", read == null ? 0 : 1);
            row.put("noticedate", format.format(new Date(message.time)));
            row.put("readtime", read == null ? 0 : read);
            row.put("resourcelink", "appMessageApi/messagePage?id=" + message.id);
            row.put("summary", message.summary);
            row.put("title", message.title);
            pageRows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", messages.size());
        data.put("rows", pageRows);
        return BackendServer.ok(data);
    }

    /** C37: how many messages the user has not read. */
    private synchronized Object notReadCount(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        int count = 0;
        for (Message message : messages) {
            if (!message.readBy.containsKey(request.user.id)) {
                count++;
            }
        }
        return BackendServer.ok(count);
    }

    /** C38: marks message messageid read by the user (the first read time is kept). */
    private synchronized Object readMessage(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        int id = request.intParam("messageid", -1);
        for (Message message : messages) {
            if (message.id == id) {
                if (!message.readBy.containsKey(request.user.id)) {
                    message.readBy.put(request.user.id, System.currentTimeMillis());
                }
                return BackendServer.ok(null);
            }
        }
        return BackendServer.fail(500, "消息不存在");
    }

    /** Whether the user of the given id has read message id. */
    public synchronized boolean isRead(int messageId, Store.User user) {
        for (Message message : messages) {
            if (message.id == messageId) {
                return message.readBy.containsKey(user.id);
            }
        }
        return false;
    }

    private synchronized Object messagePage(Request request) {
        int id = request.intParam("id", -1);
        for (Message message : messages) {
            if (message.id == id) {
                return Page.html(message.title, message.summary);
            }
        }
        return Page.html("消息不存在");
    }

    // ---- promotions and adverts ----

    private List<Item> running(List<Item> list, String cityName) {
        String city = city(cityName);
        long now = System.currentTimeMillis();
        List<Item> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Item item = list.get(i);
            if (city(item.city).equals(city) && (item.endTime == 0 || item.endTime > now)) {
                out.add(item);
            }
        }
        return out;
    }

    /** C39: {cityname, page, rows} → {total, rows:[{title, endtime, logo, resourcelink}]}. */
    private synchronized Object findPromotions(Request request) {
        List<Item> running = running(promotions, request.param("cityname"));
        int page = Math.max(1, request.intParam("page", 1));
        int rows = Math.max(1, request.intParam("rows", 10));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> pageRows = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(running.size(), page * rows); i++) {
            Item item = running.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", item.id);
            row.put("title", item.title);
            row.put("endtime", format.format(new Date(item.endTime)));
            row.put("logo", "appActivityApi/logo?id=" + item.id);
            row.put("resourcelink", "appActivityApi/activityPage?id=" + item.id);
            pageRows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", running.size());
        data.put("rows", pageRows);
        return BackendServer.ok(data);
    }

    /** C40: {cityname} → how many promotions of the city are running. */
    private synchronized Object promotionCount(Request request) {
        return BackendServer.ok(running(promotions, request.param("cityname")).size());
    }

    /** C41: {cityname} → the city's adverts [{id, title, adcerturl, resourcelink}] (never null). */
    private synchronized Object findAdverts(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : running(adverts, request.param("cityname"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", item.id);
            row.put("title", item.title);
            row.put("adcerturl", "appAdvertApi/image?id=" + item.id);
            row.put("resourcelink", "appAdvertApi/advertPage?id=" + item.id);
            list.add(row);
        }
        return BackendServer.ok(list);
    }

    private synchronized Object itemPage(List<Item> list, Request request) {
        Item item = find(list, request.intParam("id", -1));
        return item == null ? Page.html("活动不存在") : Page.html(item.title, item.text);
    }

    /** A plain picture in a colour of its own for each item (PNG). */
    private synchronized Object itemPicture(List<Item> list, Request request) throws IOException {
        Item item = find(list, request.intParam("id", -1));
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(item == null ? 0f : (item.id * 0.13f) % 1f, 0.5f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Page("image/png", out.toByteArray());
    }

    private static Item find(List<Item> list, int id) {
        for (Item item : list) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }
}
