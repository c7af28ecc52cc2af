// Stand-in of the app's backend, for runs and tests on this machine: the usage guide and terms pages, common problems, feedback, and bus-service complaints with their files (api.md C42, C42b, C43, C45, C46).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The guide pages, the terms and the common problems are the server's own texts (below).
 * Feedback and complaints are kept in the order they came; a complaint keeps its uploaded files,
 * which the server serves back at their paths.
 */
public class HelpApi implements BackendServer.RouteGroup {

    /** One piece of feedback. */
    public static class Feedback {
        /** The phone of the signed-in sender, null when not signed in. */
        public String phone;
        public String content;
        public String contactway;
        public long time;
    }

    /** One bus-service complaint. */
    public static class Complaint {
        public int id;
        public String phone;
        public String complaintsType;
        public String content;
        public String lineName;
        /** Server paths of the uploaded photos and videos. */
        public final List<String> files = new ArrayList<>();
        public long time;
    }

    private static final String[][] GUIDE = {
            {"使用指南：出行", "在“出行”页查看附近公交站，搜索线路和站点，规划换乘路线。"},
            {"使用指南：卡服务", "在“卡服务”页扫码乘车、为一卡通充值、查询一卡通余额。"},
            {"使用指南：我的", "在“我的”页查看钱包、体验金、订单和系统消息，修改账号设置。"},
    };

    private static final String[][] PROBLEMS = {
            {"如何扫码乘车？", "登录后在“卡服务”页点击扫码乘车，上车时将二维码对准车载扫码器即可。"},
            {"体验金怎么领取？", "在“我的-体验金”中的“未领取”列表点击“领 取”，须在有效期内领取。"},
            {"一卡通充值后多久到账？", "支付成功后，将一卡通贴近手机NFC区域写卡即可到账。"},
            {"忘记登录密码怎么办？", "在登录页点击“忘记密码”，通过短信验证码重新设置密码。"},
    };

    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();

    @Override
    public void register(BackendServer server) {
        server.route("helpImagesApi/findHelpUrl", this::helpUrls);
        server.route("helpImagesApi/helpPage", this::helpPage);
        server.route("helpImagesApi/licenseIndex", request -> Page.html("服务条款",
                "欢迎使用乳山出行。使用本应用即表示您同意本条款。",
                "本应用提供公交查询、扫码乘车、一卡通充值等服务；您的账号和支付密码请妥善保管。",
                "我们仅为提供服务使用您的手机号等信息，不会向第三方出售。"));
        server.route("commonProblemApi/findDictionarys", this::problems);
        server.route("appFeedBackApi/addAppFeedBack", this::addFeedback);
        server.route("appClientComplaintsApi/clientComplaintsFile", this::addComplaint);
    }

    /** C42: absolute urls of the guide pages, on the host the app asked. */
    private Object helpUrls(Request request) {
        String host = request.host.isEmpty() ? "app-server.example:81" : request.host;
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= GUIDE.length; i++) {
            urls.add("http://" + host + "/helpImagesApi/helpPage?page=" + i);
        }
        return BackendServer.ok(urls);
    }

    private Object helpPage(Request request) {
        int page = request.intParam("page", 1);
        if (page < 1 || page > GUIDE.length) {
            return Page.html("使用指南");
        }
        return Page.html(GUIDE[page - 1][0], GUIDE[page - 1][1]);
    }

    /** C43: [{title, dicTexts}]. */
    private Object problems(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] problem : PROBLEMS) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", problem[0]);
            row.put("dicTexts", problem[1]);
            list.add(row);
        }
        return BackendServer.ok(list);
    }

    /** C45: {content, contactway}; the content is required. */
    private synchronized Object addFeedback(Request request) {
        String content = request.paramOr("content", "").trim();
        if (content.isEmpty()) {
            return BackendServer.fail(500, "反馈内容不能为空");
        }
        Feedback item = new Feedback();
        item.phone = request.user == null ? null : request.user.phone;
        item.content = content;
        item.contactway = request.paramOr("contactway", "");
        item.time = System.currentTimeMillis();
        feedback.add(item);
        return BackendServer.ok(null, "提交成功");
    }

    /**
     * C46 (multipart): complaintsType, content (at most 200 characters), lineName, userName and
     * any number of files; a signed-in user only.
     */
    private synchronized Object addComplaint(Request request) {
        if (request.user == null) {
            return BackendServer.fail(401, "请先登录");
        }
        String type = request.paramOr("complaintsType", "").trim();
        String content = request.paramOr("content", "").trim();
        String line = request.paramOr("lineName", "").trim();
        if (type.isEmpty()) {
            return BackendServer.fail(500, "请至少选择一项常见问题");
        }
        if (line.isEmpty()) {
            return BackendServer.fail(500, "投诉线路不能为空");
        }
        if (content.isEmpty()) {
            return BackendServer.fail(500, "投诉内容不能为空");
        }
        if (content.codePointCount(0, content.length()) > 200) {
            return BackendServer.fail(500, "投诉内容不能超出200个字");
        }
        Complaint complaint = new Complaint();
        complaint.id = complaints.size() + 1;
        complaint.phone = request.user.phone;
        complaint.complaintsType = type;
        complaint.content = content;
        complaint.lineName = line;
        for (Request.Upload upload : request.files) {
            complaint.files.add(upload.path);
        }
        complaint.time = System.currentTimeMillis();
        complaints.add(complaint);
        return BackendServer.ok(null, "提交成功");
    }

    public synchronized List<Feedback> feedback() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    public synchronized List<Complaint> complaints() {
        return Collections.unmodifiableList(new ArrayList<>(complaints));
    }
}
