/*
 * Exercises the experience-gold wallet opened from the Me tab, and the JPush broadcasts that lead
 * into it or into a notice. The wallet tabs are fragments that each load their own list. tabList
 * therefore waits for a tab's progress bar to hide and for the expected row count before any tap.
 * Gold is seeded through GoldApi.grant and aged with passDays, and the tests follow a successful
 * claim, the overdue tab and a refused claim. Pushes are sent as app broadcasts carrying JSON
 * extras, and each test follows whatever activity the receiver started.
 */
package kl.enjoy.com.rushan.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.GoldApi;
import backend.NoticeApi;
import backend.Store;
import cn.jpush.android.api.JPushInterface;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.EmptyActivity;
import kl.enjoy.com.rushan.activity.ExperienceGoldActivity;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.PromotionsDetailActivity;
import kl.enjoy.com.rushan.fragment.ExperienceOverdueFragment;
import kl.enjoy.com.rushan.fragment.ExperienceReceiveFragment;
import kl.enjoy.com.rushan.fragment.ExperienceUnclaimedFragment;
import kl.enjoy.com.rushan.widget.TopBarView;

/** J6 (pushes) and J38 (experience gold: list, claim, rules, expiry). */
public class PushGoldTest extends MeHarness {

    private ExperienceGoldActivity openGold() throws Exception {
        MainActivity main = openMeTab();
        return tapAndFollow(main, main.findViewById(R.id.llTYJQB));
    }

    /** The rows the given tab of the wallet lists, once it has loaded. */
    private static ListView tabList(ExperienceGoldActivity gold, Class<? extends Fragment> tab, int rows)
            throws Exception {
        // shown returns the fragment of that class that is in front. A null means the tab never
        // attached, and the class name labels the failure.
        Fragment page = shown(gold, tab);
        assertNotNull(tab.getSimpleName(), page);
        View loading = page.getView().findViewById(R.id.progress_bar);
        // Rows are counted only after loading ends, since the list may be empty while the request
        // is pending.
        waitFor(tab.getSimpleName() + " loaded", () -> loading.getVisibility() == View.GONE);
        ListView list = page.getView().findViewById(R.id.load_more_list_View);
        waitForRows(list, rows);
        return list;
    }

    private static View button(ListView list, int row) {
        // The action cell of a row: claiming taps it, and overdue rows have it disabled.
        return list.getChildAt(row).findViewById(R.id.tv_gold_adapter_type);
    }

    /** A JPush broadcast as the JPush client delivers it to the app's receiver. */
    private void push(String action, String extras) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // Sent through the application context, so the app's receiver gets it as it would from the
        // push client. The idle lets the receiver's handler run.
        app.sendBroadcast(intent);
        idle(100);
    }

    @Test
    public void goldIsListedClaimedAndItsRulesRead() throws Exception {
        Store.User user = signIn("13800000011", "abc123");
        GoldApi golds = server.group(GoldApi.class);
        GoldApi.Gold register = golds.grant(user, 10, 1, 7);
        golds.grant(user, 5, 4, 7);

        ExperienceGoldActivity gold = openGold();
        ListView unclaimed = tabList(gold, ExperienceUnclaimedFragment.class, 2);
        TextView header = gold.findViewById(R.id.tv_gold_money);
        waitFor("header", () -> header.getVisibility() == View.VISIBLE);
        // Before any claim the balance header reads 0.00, although two grants exist.
        assertEquals("0.00", header.getText().toString());
        List<String> rows = texts(unclaimed);
        assertTrue(rows.toString(), rows.contains("分享好友获得"));
        assertTrue(rows.toString(), rows.contains("注册获得"));
        assertTrue(rows.toString(), rows.contains("体验金  10元"));

        // the 已领取 tab has loaded too (it tells the header the same balance)
        tabList(gold, ExperienceReceiveFragment.class, 0);
        // newest first: the register gold is the second row
        tap(button(unclaimed, 1));
        // Claiming the register gold raises the header by its 10, to 10.00, and removes its row,
        // leaving one unclaimed row besides the footer.
        waitForToast("领取成功");
        assertEquals("10.00", header.getText().toString());
        assertEquals(1, unclaimed.getCount() - unclaimed.getFooterViewsCount());
        assertFalse(texts(unclaimed).contains("体验金  10元"));
        assertTrue(register.received);

        // The top bar's right view opens the rules dialog, whose text is read from the dialog's
        // decor view.
        tap(((TopBarView) gold.findViewById(R.id.topbar)).getRightView());
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        idle(100);
        assertTrue(texts(rules.getWindow().getDecorView()).contains("2. 体验金须在有效期内领取，逾期未领取即过期，不能再领取。"));
    }

    @Test
    public void goldNotClaimedInTimeExpires() throws Exception {
        Store.User user = signIn("13800000012", "abc123");
        GoldApi golds = server.group(GoldApi.class);
        golds.grant(user, 8, 3, 1);
        GoldApi.Gold longer = golds.grant(user, 6, 2, 5);
        // After passing two days, the grant with last argument 1 is listed as overdue and the one
        // with 5 is still unclaimed, one row in each tab.
        golds.passDays(2);

        ExperienceGoldActivity gold = openGold();
        ListView unclaimed = tabList(gold, ExperienceUnclaimedFragment.class, 1);
        assertTrue(texts(unclaimed).contains("账户充值获得"));

        tap(gold.findViewById(R.id.tv_overdue));
        idle(300);
        ListView overdue = tabList(gold, ExperienceOverdueFragment.class, 1);
        assertTrue(texts(overdue).contains("二维码消费获得"));
        assertTrue(texts(overdue).contains("已过期"));
        // The overdue row shows 已过期 and its button is disabled, so it cannot be claimed.
        assertFalse(button(overdue, 0).isEnabled());

        // the other gold runs out while the list is open: claiming it now is refused
        golds.passDays(5);
        // Five more days pass while the list still shows the gold. The server refuses the claim,
        // the row stays, and the gold is not marked received.
        tap(button(unclaimed, 0));
        waitForToast("该体验金已过期");
        assertEquals(1, unclaimed.getCount() - unclaimed.getFooterViewsCount());
        assertFalse(longer.received);
    }

    @Test
    public void goldPushOpensTheWallet() throws Exception {
        Store.User user = signIn("13800000013", "abc123");
        server.group(GoldApi.class).grant(user, 20, 2, 7);
        MainActivity main = openMeTab();

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"businessId\":\"4\",\"money\":\"20\"}");
        // The started intent may have come from the activity or from the application context, so
        // both shadows are checked.
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<EmptyActivity> screen = Robolectric.buildActivity(EmptyActivity.class,
                next != null ? next : shadowOf(app).getNextStartedActivity()).setup();
        EmptyActivity empty = screen.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screen.pause().stop().restart().start().resume();  // left and came back: still the one dialog
        // The round trip built no new dialog: the latest is still the same instance, and it shows
        // the money from the push extras.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("20", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());

        // Taking the money finishes the empty host activity and starts the wallet, whose unclaimed
        // tab lists the granted gold.
        tap(dialog.findViewById(R.id.tv_get_money));
        assertTrue(empty.isFinishing());
        ExperienceGoldActivity gold = follow(empty);
        tabList(gold, ExperienceUnclaimedFragment.class, 1);
    }

    @Test
    public void openedMessagePushShowsItAndMarksItRead() throws Exception {
        Store.User user = signIn("13800000014", "abc123");
        NoticeApi.Message message = server.group(NoticeApi.class).publish("停运通知", "5路今日停运。");
        MainActivity main = openMeTab();

        // An opened notification carries the notice id and a resource link relative to the server
        // base. The detail screen loads the link under that base, and opening it marks the notice
        // read.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"businessId\":\"2\",\"id\":\"" + message.id
                + "\",\"resourcelink\":\"appMessageApi/messagePage?id=" + message.id + "\"}");
        PromotionsDetailActivity detail = follow(main);
        WebView web = detail.findViewById(R.id.web_view);
        assertEquals("http://bus.example:81/appMessageApi/messagePage?id=" + message.id,
                shadowOf(web).getLastLoadedUrl());
        waitFor("message read", () -> server.group(NoticeApi.class).isRead(message.id, user));
    }
}
