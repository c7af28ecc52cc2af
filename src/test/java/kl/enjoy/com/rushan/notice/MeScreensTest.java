/*
 * Covers the Me-tab screens hosted by ServiceActivity: the system notice list and its detail page,
 * the city's promotions, and, from the settings fragment, feedback, common problems, the usage
 * guide, about and share. Each settings screen is a fragment swapped inside the same activity. A
 * test taps a settings row, idles for the swap, then checks the top bar title and the fragment
 * shown. Pages the app points a WebView at are fetched again through page() to prove the fake
 * server serves the expected content at that URL. Data comes from the NoticeApi and HelpApi server
 * groups, which each test seeds or reads.
 */
package kl.enjoy.com.rushan.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.HelpApi;
import backend.NoticeApi;
import backend.Store;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.PromotionsDetailActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.activity.WebViewActivity;
import kl.enjoy.com.rushan.fragment.AboutFragment;
import kl.enjoy.com.rushan.fragment.CommonProblemFragment;
import kl.enjoy.com.rushan.fragment.FeedbackFragment;
import kl.enjoy.com.rushan.fragment.MsgWarnFragment;
import kl.enjoy.com.rushan.fragment.OperatGuideFragmentUP;
import kl.enjoy.com.rushan.fragment.SetUpFragment;
import kl.enjoy.com.rushan.fragment.ShareFragment;
import kl.enjoy.com.rushan.util.PrefsHelper;

/** J48 messages, J49 promotions, and from Me → 设置: J55 feedback, J56 FAQ, J57 guide, J58 about, J59 share. */
public class MeScreensTest extends MeHarness {

    /**
     * The settings rows all change the title of the one shared top bar, so the title shows which
     * screen is in front.
     */
    private static String title(ServiceActivity screen) {
        return screen.topbar.getTitleView().getText().toString();
    }

    private ServiceActivity openSettings() throws Exception {
        MainActivity main = openMeTab();
        ServiceActivity settings = tapAndFollow(main, main.findViewById(R.id.llSZ));
        assertNotNull(shown(settings, SetUpFragment.class));
        return settings;
    }

    /**
     * Reads the whole body at a URL as UTF-8, so a test can assert on the HTML a WebView was
     * pointed at without rendering it.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void systemMessagesAreListedAndOpened() throws Exception {
        Store.User user = signIn("13800000021", "abc123");
        // The published notice is the newest, so it leads the list ahead of the notices the server
        // already holds, three rows in total.
        NoticeApi.Message newest = server.group(NoticeApi.class).publish("春节运营时间调整", "春节期间末班车提前至18:00。");
        MainActivity main = openMeTab();
        ServiceActivity screen = tapAndFollow(main, main.findViewById(R.id.llXXTX));
        assertEquals("系统公告", title(screen));
        ListView list = screen.findViewById(R.id.load_more_list_View);
        waitForRows(list, 3);
        List<String> rows = texts(list);
        assertEquals("春节运营时间调整", rows.get(0));
        assertTrue(rows.toString(), rows.contains("乳山出行上线公告"));
        shown(screen, MsgWarnFragment.class).onRefresh();   // pulled down: the list lays out before the reply
        // Forcing a full-screen measure and layout while the refresh is in flight checks that the
        // list still ends with the same three rows once the reply lands.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        waitForRows(list, 3);

        // Tapping the newest row opens its detail page with the notice id in the URL. Opening it
        // is what marks the notice read for this user, which waitFor polls for.
        PromotionsDetailActivity detail = tapAndFollow(screen, list.getChildAt(0));
        assertEquals(1, detail.getIntent().getFlags());
        assertEquals(detail.getString(R.string.notice_detail), screenTexts(detail).get(0));
        assertEquals("http://bus.example:81/appMessageApi/messagePage?id=" + newest.id,
                shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        waitFor("message read", () -> server.group(NoticeApi.class).isRead(newest.id, user));
    }

    @Test
    public void systemMessagesAskForALogin() throws Exception {
        MainActivity main = openMeTab();
        ServiceActivity screen = tapAndFollow(main, main.findViewById(R.id.llXXTX));
        // Without a sign-in, the screen toasts a login hint and swaps the list for the empty view.
        waitForToast("请先登录");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_null).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.load_more_list_View).getVisibility());
    }

    @Test
    public void promotionsOfTheCityAreListedAndOpened() throws Exception {
        // the city the location service saved at start-up
        PrefsHelper.getInstance().putString("current_city", "乳山市");
        MainActivity main = openMeTab();
        ServiceActivity screen = tapAndFollow(main, main.findViewById(R.id.llYHHD));
        assertEquals("优惠活动", title(screen));
        ListView list = screen.findViewById(R.id.load_more_list_View);
        waitForRows(list, 2);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.contains("新用户注册送体验金"));
        assertTrue(rows.toString(), rows.contains("扫码乘车享优惠"));
        // Only promotions of the saved city are listed; this title is known to the server but is
        // not among this city's rows.
        assertFalse(rows.toString(), rows.contains("一卡通充值有礼"));

        View first = list.getChildAt(0);
        String firstTitle = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        PromotionsDetailActivity detail = tapAndFollow(screen, first);
        WebView web = detail.findViewById(R.id.web_view);
        // The failing request reports isForMainFrame false, so the error concerns one resource of
        // the page, and the WebView must stay visible.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://bus.example:81/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, null);                                       // one image of the page fails
        assertEquals(View.VISIBLE, web.getVisibility());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://bus.example:81/appActivityApi/activityPage?id="));
        // The tapped row's own title appears in the fetched page, tying the opened URL to that
        // row.
        assertTrue(page(url).contains(firstTitle));
    }

    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        signIn("13800000023", "abc123");
        ServiceActivity screen = openSettings();
        tap(screen.findViewById(R.id.llYJFK));
        idle(300);
        assertEquals("意见反馈", title(screen));
        assertNotNull(shown(screen, FeedbackFragment.class));
        EditText text = screen.findViewById(R.id.et_feed_back);
        EditText mail = screen.findViewById(R.id.et_e_mail);
        View send = screen.findViewById(R.id.btnLogin);

        // An empty opinion is refused by toast before the mail address is looked at.
        tap(send);
        assertEquals("请先填写您的宝贵意见再提交", ShadowToast.getTextOfLatestToast());

        text.setText("希望增加夜班车的实时位置");
        mail.setText("rider@");
        tap(send);
        // A malformed address is flagged as an error on the field itself rather than by toast, and
        // nothing reaches the server.
        assertEquals("请正确填写您的邮箱", String.valueOf(mail.getError()));
        idle(300);
        assertTrue(server.group(HelpApi.class).feedback().isEmpty());

        mail.setText("rider@example.com");
        tap(send);
        // A valid send returns to the settings fragment. The server stores the text, the contact
        // and the signed-in phone.
        waitForToast("提交成功，感谢您的宝贵建议");
        idle(300);
        assertNotNull(shown(screen, SetUpFragment.class));
        HelpApi.Feedback feedback = server.group(HelpApi.class).feedback().get(0);
        assertEquals("希望增加夜班车的实时位置", feedback.content);
        assertEquals("rider@example.com", feedback.contactway);
        assertEquals("13800000023", feedback.phone);
    }

    @Test
    public void commonProblemsOpenTheirAnswers() throws Exception {
        ServiceActivity screen = openSettings();
        tap(screen.findViewById(R.id.llCJWT));
        idle(300);
        assertEquals("常见问题", title(screen));
        assertNotNull(shown(screen, CommonProblemFragment.class));
        ListView list = screen.findViewById(R.id.iist_view);
        waitForRows(list, 4);
        assertEquals("1、 如何扫码乘车？", ((TextView) list.getChildAt(0).findViewById(R.id.tv_detial)).getText().toString());
        // Builds row 1 by passing row 0's view in as convertView, the way the list recycles rows.
        // The marker above the row must come back visible, so a recycled row does not keep row 0's
        // state.
        View firstRowReused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.VISIBLE, firstRowReused.findViewById(R.id.tv_mark_above).getVisibility());
        View row = list.getChildAt(1);
        // Tapping a row expands it in place, so its texts then include the answer.
        tap(row);
        idle(500);
        assertTrue(texts(row).toString(), texts(row).contains("在“我的-体验金”中的“未领取”列表点击“领 取”，须在有效期内领取。"));
    }

    @Test
    public void usageGuideShowsTheServersPagesOnceOnline() throws Exception {
        ServiceActivity screen = openSettings();
        idle(500);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Keeps the current network info to restore later, then reports no active network. The
        // guide therefore opens in its offline state with a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        tap(screen.findViewById(R.id.llSYZN));
        idle(300);
        assertEquals("使用指南", title(screen));
        assertNotNull(shown(screen, OperatGuideFragmentUP.class));
        View offline = screen.findViewById(R.id.fl_null);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals("当前网络未连接，请开启后重试", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, tapping the offline view retries: the view hides and the
        // banner loads.
        tap(offline);
        idle(300);
        assertEquals(View.GONE, offline.getVisibility());
        ViewGroup banner = screen.findViewById(R.id.convenient_banner);
        ViewPager pages = null;
        // The banner holds its ViewPager among other children, so it is found by type; if several
        // match, the last one wins.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pages = (ViewPager) banner.getChildAt(i);
            }
        }
        // Three pages, each a WebView on the numbered help page. Page 1 is checked against the
        // server's content.
        assertEquals(3, pages.getAdapter().getCount());
        WebView first = (WebView) pages.getChildAt(0);
        String url = shadowOf(first).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/helpImagesApi/helpPage?page=1"));
        assertTrue(page(url).contains("使用指南：出行"));
    }

    @Test
    public void aboutShowsVersionHotlineAndTerms() throws Exception {
        ServiceActivity screen = openSettings();
        tap(screen.findViewById(R.id.llGYWM));
        idle(300);
        assertEquals("关于我们", title(screen));
        assertNotNull(shown(screen, AboutFragment.class));
        assertEquals("V1.0", ((TextView) screen.findViewById(R.id.textView9)).getText().toString());

        // The hotline row starts a dial intent, which is read from the activities the screen
        // started.
        tap(screen.findViewById(R.id.llKFDH));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-5550100", dial.getDataString());

        // The protocol link opens WebViewActivity on the license page, whose HTML carries the
        // terms heading.
        WebViewActivity terms = tapAndFollow(screen, screen.findViewById(R.id.tvProtocol));
        assertTrue(screenTexts(terms).contains("服务条款"));
        String url = shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/helpImagesApi/licenseIndex"));
        assertTrue(page(url).contains("<h2>服务条款</h2>"));
    }

    @Test
    public void shareShowsTheAppCodeAndSharesThroughTheInstalledClient() throws Exception {
        signIn("13800000027", "abc123");
        ServiceActivity screen = openSettings();
        tap(screen.findViewById(R.id.llFXYKT));
        idle(300);
        assertEquals("分享乳山出行", title(screen));
        assertNotNull(shown(screen, ShareFragment.class));
        // The share fragment shows an app code image, so a drawable must be present once it is in
        // front.
        assertNotNull(((ImageView) screen.findViewById(R.id.ivShareQRcode)).getDrawable());

        tap(screen.findViewById(R.id.llWechat));
        idle(100);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());   // no WeChat on the phone

        // Installing the package the share looks for turns the same tap into a success. The share
        // succeeds only when that client is installed.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        tap(screen.findViewById(R.id.llWechat));
        idle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
