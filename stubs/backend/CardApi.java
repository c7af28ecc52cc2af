// Stand-in of the app's backend, for runs and tests on this machine: bus cards, the wallet, recharge orders and trade records (api.md C18-C31).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Cards (bound to a user's phone or not), the recharge orders of the app and pay servers with
 * their states, and trade records per user and per card. The wallet balance is Store.User.balance.
 *
 * Order states (orderStatus): 1 waiting for payment, 2 paid, 3 payment expired, 4 done, 5
 * cancelled, 6 paid and waiting to be loaded onto the card, 7 loaded onto the card. An account
 * top-up goes 1 -> 4 when the payment provider's notice arrives (paid(orderNo), played by a test);
 * a card recharge goes 1 -> 6 the same way, or straight to 6 when paid from the wallet, and 6 -> 7
 * when the card is held to a phone (cardApi/loadCard), which credits the card.
 */
public class CardApi implements BackendServer.RouteGroup {

    /** A bus card. cardnum fits in an int (the app reads it as one). */
    public static class Card {
        public int id;
        public String serialNo;
        public int cardnum;
        public double cardMoney;
        public double beforeMoney;
        public double cardSubsidyMoney;
        public int cardNumMoney;
        public String monthlyMoney = "0";
        /** The phone of the user the card is bound to, null when unbound. */
        public String phone;
        public String createdTime = now();
    }

    /** A recharge order of the wallet (orderType 2) or of a card (orderType 1). */
    public static class Order {
        public String orderNo;
        public int userId;
        public int orderType;
        /** 1 WeChat, 2 Alipay, 3 wallet. */
        public int payChannel;
        public int orderStatus;
        public double orderAmount;
        public String createTime = now();
        public String orderRemark;
        /** The card of a card recharge, null for an account top-up. */
        public Card card;
        public String busId;
    }

    /** One trade; type 1 recharge, 2 spend. */
    public static class Trade {
        public int userId;
        /** The card the trade is on, 0 for a wallet trade. */
        public int cardId;
        public int type;
        public String paytype;
        public String status;
        public String remark;
        public String tradeTime = now();
        public String orderNo;
        public double money;
    }

    private final List<Card> cards = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Trade> trades = new ArrayList<>();
    private int nextCardId = 1;
    private int nextOrder = 1;
    private BackendServer server;

    public CardApi() {
        addCard("04A1B2C3D4E5F6", 31000001, 12.5);
        addCard("04B7C8D9E0F1A2", 31000002, 0);
        addCard("04C3D4E5F6A7B8", 31000003, 56);
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("appBalanceApi/getCardBalance", this::cardBalance);
        server.route("cardApi/findCardList", this::cardList);
        server.route("cardApi/cardIsBind", this::cardIsBind);
        server.route("cardApi/cardBind", this::cardBind);
        server.route("cardApi/loadCard", this::loadCard);
        server.route("cardApi/balanceRechargeForCard", this::rechargeFromWallet);
        server.route("cardApi/findTradeRecordOfCard", this::cardTrades);
        server.route("appOrderApi/selectUserTradeRecord", this::userTrades);
        server.route("appOrderApi/findAccountOrder", this::orderList);
        server.route("pay/alipay/order", r -> newOrder(r, 2));
        server.route("payApi/wxpayreq", r -> newOrder(r, 1));
        server.route("pay/alipay/repay", this::repay);
        server.route("payApi/wxpayupdateorder", this::repay);
        server.route("payApi/wxpayupdateorderstatus", this::cancel);
    }

    // ---- for tests: the sides of the system the app is not ----

    /** Issues a card, unbound. */
    public synchronized Card addCard(String serialNo, int cardnum, double money) {
        Card card = new Card();
        card.id = nextCardId++;
        card.serialNo = serialNo;
        card.cardnum = cardnum;
        card.cardMoney = money;
        cards.add(card);
        return card;
    }

    public synchronized Card card(int cardnum) {
        for (Card card : cards) {
            if (card.cardnum == cardnum) {
                return card;
            }
        }
        return null;
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    /** The orders of a user, oldest first. */
    public synchronized List<Order> orders(int userId) {
        List<Order> out = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId) {
                out.add(order);
            }
        }
        return out;
    }

    /**
     * The payment provider's notice that an order waiting for payment was paid (Alipay and WeChat
     * are billing stand-ins here: only a test's own call pays). False when the order is not waiting.
     */
    public synchronized boolean paid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || order.orderStatus != 1) {
            return false;
        }
        settle(order);
        return true;
    }

    /** A bus reader charging a ride to a card: the card pays the fare, a spend on the card and its owner. */
    public synchronized void ride(int cardnum, double fare) {
        Card card = card(cardnum);
        card.cardMoney -= fare;
        Store.User owner = card.phone == null ? null : server.store.user(card.phone);
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        addTrade(owner == null ? 0 : owner.id, card.id, 2, "一卡通消费", "交易成功", "乘车 卡号 " + card.cardnum,
                orderNo, fare);
    }

    // ---- routes ----

    /** C18: a card's balance by its number. */
    private synchronized Object cardBalance(Request request) {
        Card card = cardByNumber(request.param("cardnum"));
        if (card == null) {
            return BackendServer.fail(500, "未找到该卡号的一卡通");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("busCompanyManagementId", 225);
        data.put("cardBalance", card.cardMoney);
        data.put("cardnum", String.valueOf(card.cardnum));
        data.put("createdtime", card.createdTime);
        data.put("deleted", false);
        data.put("id", card.id);
        data.put("logo", "");
        Store.User owner = card.phone == null ? null : server.store.user(card.phone);
        data.put("tAppUserid", owner == null ? 0 : owner.id);
        data.put("type", 1);
        return BackendServer.ok(data, "查询成功");
    }

    /** C19: the cards bound to a phone. */
    private synchronized Object cardList(Request request) {
        String phone = request.param("telephone");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : cards) {
            if (card.phone != null && card.phone.equals(phone)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", card.id);
                row.put("cardnum", card.cardnum);
                row.put("cardSerialNo", card.serialNo);
                row.put("cardMoney", card.cardMoney);
                row.put("beforeMoney", card.beforeMoney);
                row.put("cardSubsidyMoney", card.cardSubsidyMoney);
                row.put("cardNumMoney", card.cardNumMoney);
                row.put("monthlyMoney", card.monthlyMoney);
                list.add(row);
            }
        }
        return BackendServer.ok(list);
    }

    /** C20a: the card of an NFC serial number, bound or not. */
    private synchronized Object cardIsBind(Request request) {
        Card card = cardBySerial(request.param("serialNo"));
        if (card == null) {
            return BackendServer.fail(500, "未找到该一卡通");
        }
        return BackendServer.ok(queryCard(card));
    }

    /** C20b: binds an unbound card to the phone of a user. */
    private synchronized Object cardBind(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        Card card = cardBySerial(request.param("serialNo"));
        if (card == null) {
            return BackendServer.fail(500, "未找到该一卡通");
        }
        if (card.phone != null) {
            return BackendServer.fail(500, "该卡已被绑定");
        }
        String phone = request.param("telephone");
        if (server.store.user(phone) == null) {
            return BackendServer.fail(500, "该手机号未注册");
        }
        card.phone = phone;
        return BackendServer.ok(queryCard(card), "绑卡成功");
    }

    /**
     * The card held to the phone after a paid recharge: every paid order of this card waiting to
     * be loaded (state 6) is loaded onto it (state 7) and credited. Answers the card as it is now.
     */
    private synchronized Object loadCard(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        Card card = cardBySerial(request.param("serialNo"));
        if (card == null) {
            return BackendServer.fail(500, "未找到该一卡通");
        }
        int loaded = 0;
        for (Order order : orders.values()) {
            if (order.card == card && order.orderStatus == 6) {
                order.orderStatus = 7;
                card.cardMoney += order.orderAmount;
                addTrade(order.userId, card.id, 1, "一卡通充值", "圈存成功",
                        "卡号 " + card.cardnum, order.orderNo, order.orderAmount);
                loaded++;
            }
        }
        if (loaded == 0) {
            return BackendServer.fail(500, "该卡没有待圈存的充值");
        }
        return BackendServer.ok(queryCard(card), "圈存成功");
    }

    /** C21: a card recharge paid from the wallet. */
    private synchronized Object rechargeFromWallet(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        Card card = cardById(request.param("cardId"));
        if (card == null) {
            return BackendServer.fail(500, "未找到该一卡通");
        }
        int money = request.intParam("money", -1);
        if (!validAmount(money)) {
            return BackendServer.fail(500, "请输入10-200的10的整数倍");
        }
        if (user.balance < money) {
            return BackendServer.fail(500, "账户余额不足");
        }
        Order order = addOrder(user, 1, 3, money, card, null);
        settle(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", order.orderNo);
        data.put("orderAmount", String.format("%.2f", order.orderAmount));
        data.put("orderTime", order.createTime);
        data.put("paytype", "余额支付");
        data.put("reamrk", order.orderRemark);
        return BackendServer.ok(data, "充值成功");
    }

    /** C22: the trade records of a card. */
    private synchronized Object cardTrades(Request request) {
        Card card = cardById(request.param("cardid"));
        if (card == null) {
            return BackendServer.fail(500, "未找到该一卡通");
        }
        List<Trade> list = new ArrayList<>();
        for (Trade trade : trades) {
            if (trade.cardId == card.id) {
                list.add(trade);
            }
        }
        return page(request, list, this::tradeRow);
    }

    /** C23: the trade records of the user. */
    private synchronized Object userTrades(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        List<Trade> list = new ArrayList<>();
        for (Trade trade : trades) {
            if (trade.userId == user.id) {
                list.add(trade);
            }
        }
        return page(request, list, this::tradeRow);
    }

    /** C24: the user's orders, newest first; status 2 the unfinished ones (1, 6), 1 the others. */
    private synchronized Object orderList(Request request) {
        Store.User user = request.user;
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        String filter = request.param("status", "type", "orderStatus", "flag");
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId != user.id) {
                continue;
            }
            boolean unfinished = order.orderStatus == 1 || order.orderStatus == 6;
            if (filter == null || ("2".equals(filter) && unfinished) || ("1".equals(filter) && !unfinished)) {
                list.add(order);
            }
        }
        return page(request, list, this::orderRow);
    }

    /** C25-C28: an order to pay with Alipay (payChannel 2) or WeChat (1), waiting for payment. */
    private synchronized Object newOrder(Request request, int payChannel) {
        Store.User user = request.user;
        if (user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        int orderType = request.intParam("orderType", request.intParam("ordertype", 0));
        if (orderType != 1 && orderType != 2) {
            return BackendServer.fail(500, "订单类型错误");
        }
        int money = payChannel == 2 ? request.intParam("totalAmount", -1) : request.intParam("money", -1);
        if (!validAmount(money)) {
            return BackendServer.fail(500, "请输入10-200的10的整数倍");
        }
        Card card = null;
        if (orderType == 1) {
            card = cardById(request.param("cardId"));
            if (card == null) {
                card = cardByNumber(request.param("cardnum", "cardNum"));
            }
            if (card == null) {
                return BackendServer.fail(500, "未找到该一卡通");
            }
        }
        Order order = addOrder(user, orderType, payChannel, money, card, request.param("busid"));
        return BackendServer.ok(payPayload(order), "下单成功");
    }

    /** C29/C30: pays again for an order still waiting for payment. */
    private synchronized Object repay(Request request) {
        Order order = orders.get(request.param("orderNo"));
        if (order == null || order.orderStatus != 1) {
            return BackendServer.fail(500, "订单不可支付");
        }
        order.payChannel = request.path.startsWith("payApi/") ? 1 : 2;
        return BackendServer.ok(payPayload(order));
    }

    /** C31: cancels an order still waiting for payment. */
    private synchronized Object cancel(Request request) {
        Order order = orders.get(request.param("orderno"));
        if (order == null || order.orderStatus != 1) {
            return BackendServer.fail(500, "订单无法取消");
        }
        order.orderStatus = 5;
        return BackendServer.ok(null, "订单已取消");
    }

    // ---- helpers ----

    /** A paid order: an account top-up credits the wallet, a card recharge waits to be loaded. */
    private void settle(Order order) {
        Store.User user = server.store.userById(order.userId);
        String channel = order.payChannel == 1 ? "微信支付" : order.payChannel == 2 ? "支付宝支付" : "余额支付";
        if (order.orderType == 2) {
            order.orderStatus = 4;
            user.balance += order.orderAmount;
            addTrade(user.id, 0, 1, channel, "交易成功", "账户充值", order.orderNo, order.orderAmount);
        } else {
            order.orderStatus = 6;
            if (order.payChannel == 3) {
                user.balance -= order.orderAmount;
            }
            addTrade(user.id, 0, 2, channel, "交易成功", order.orderRemark, order.orderNo, order.orderAmount);
        }
    }

    private Order addOrder(Store.User user, int orderType, int payChannel, int money, Card card, String busId) {
        Order order = new Order();
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        order.userId = user.id;
        order.orderType = orderType;
        order.payChannel = payChannel;
        order.orderStatus = 1;
        order.orderAmount = money;
        order.card = card;
        order.busId = busId;
        order.orderRemark = orderType == 2 ? "账户充值" : "一卡通充值 卡号 " + card.cardnum;
        orders.put(order.orderNo, order);
        return order;
    }

    private void addTrade(int userId, int cardId, int type, String paytype, String status, String remark,
                          String orderNo, double money) {
        Trade trade = new Trade();
        trade.userId = userId;
        trade.cardId = cardId;
        trade.type = type;
        trade.paytype = paytype;
        trade.status = status;
        trade.remark = remark;
        trade.orderNo = orderNo;
        trade.money = money;
        trades.add(trade);
    }

    /** What the app hands to the Alipay SDK (ZhiBaoBean) or the WeChat SDK (WechatBean). */
    private static Map<String, Object> payPayload(Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (order.payChannel == 2) {
            // The order string carries no app_id, method, biz_content or sign, which an Alipay app
            // payment string must have, so the real Alipay SDK would refuse it.
            data.put("data", "out_trade_no=" + order.orderNo + "&total_amount=" + order.orderAmount
                    + "&subject=" + (order.orderType == 2 ? "账户充值" : "一卡通充值"));
        } else {
            data.put("appid", "wx-stand-in");
            data.put("partnerid", "stand-in");
            data.put("prepayid", "prepay" + order.orderNo);
            data.put("package", "Sign=WXPay");
            data.put("noncestr", nonce);
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This sign is cut from the nonce rather than computed over the other fields with the
            // merchant key, as WeChat Pay's app signing requires, so the real WeChat SDK would not
            // accept this payload.
            data.put("sign", nonce.substring(0, 16).toUpperCase());
        }
        data.put("orderNo", order.orderNo);
        return data;
    }

    private Map<String, Object> queryCard(Card card) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(card.id));
        data.put("balance", String.format("%.2f", card.cardMoney));
        data.put("cardNum", String.valueOf(card.cardnum));
        data.put("isBind", card.phone == null ? "0" : "1");
        data.put("phone", card.phone);
        return data;
    }

    private Map<String, Object> tradeRow(Trade trade) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("paytype", trade.paytype);
        row.put("status", trade.status);
        row.put("remark", trade.remark);
        row.put("type", trade.type);
        row.put("tradeTime", trade.tradeTime);
        row.put("order_no", trade.orderNo);
        row.put("money", String.format("%.2f", trade.money));
        return row;
    }

    private Map<String, Object> orderRow(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderNo", order.orderNo);
        row.put("orderStatus", order.orderStatus);
        row.put("orderAmount", order.orderAmount);
        row.put("orderType", order.orderType);
        row.put("payChannel", order.payChannel);
        row.put("createTime", order.createTime);
        row.put("orderRemark", order.orderRemark);
        row.put("cardnum", order.card == null ? "" : String.valueOf(order.card.cardnum));
        row.put("busId", order.busId);
        return row;
    }

    /** One page ({total, rows}) of list, newest first; page is 1-based, rows the page size. */
    private static <T> Map<String, Object> page(Request request, List<T> list,
                                                java.util.function.Function<T, Map<String, Object>> row) {
        int page = Math.max(1, request.intParam("page", 1));
        int rows = Math.max(1, request.intParam("rows", 10));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1 - (page - 1) * rows, n = 0; i >= 0 && n < rows; i--, n++) {
            out.add(row.apply(list.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("rows", out);
        return data;
    }

    private static boolean validAmount(int money) {
        return money >= 10 && money <= 200 && money % 10 == 0;
    }

    private Card cardBySerial(String serialNo) {
        for (Card card : cards) {
            if (card.serialNo.equalsIgnoreCase(String.valueOf(serialNo))) {
                return card;
            }
        }
        return null;
    }

    private Card cardById(String id) {
        for (Card card : cards) {
            if (String.valueOf(card.id).equals(id)) {
                return card;
            }
        }
        return null;
    }

    private Card cardByNumber(String cardnum) {
        for (Card card : cards) {
            if (String.valueOf(card.cardnum).equals(cardnum == null ? null : cardnum.trim())) {
                return card;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
