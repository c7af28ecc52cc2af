/*
 * Checks the rules the card jobs rely on: the 10 to 200 multiple-of-ten amount rule in the app and
 * on the pay server, how screens change when NFC is absent or switched off, and the states an
 * order passes through. It also covers a card page reused after plain extras, opening the reader
 * offline, and retrying a failed records page. Tests share the CardFlow harness: screens are
 * driven by clicks, call() hits backend endpoints directly, and server.route swaps a route to
 * force failures. otherAmount is also used by CardJobsTest.
 */
package kl.enjoy.com.rushan.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.CardApi;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.MyRechargeActivity;
import kl.enjoy.com.rushan.activity.ReadNfcActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.fragment.AccountRechargeFragment;
import kl.enjoy.com.rushan.fragment.BalanceQueryDetailFragment;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;
import kl.enjoy.com.rushan.fragment.MyCartoonListFragment;
import kl.enjoy.com.rushan.fragment.NoCompleteFragment;
import kl.enjoy.com.rushan.fragment.RechargeLisFragment;
import kl.enjoy.com.rushan.fragment.TransactionFragment;
import kl.enjoy.com.rushan.fragment.YesCompleteFragment;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.widget.LoadMoreListView;

/** The rules the card jobs rest on: the amount rule, the paths without NFC, the order states. */
public class CardRulesTest extends CardFlow {

    /**
     * The toast shown for every amount outside the rule.
     */
    static final String RULE = "请输入10-200的10的整数倍";

    /** Types an amount of one's own ("其他金额") and presses the pay button. */
    static void otherAmount(Fragment page, String money, int payButton) {
        AdapterView<?> grid = page.getView().findViewById(R.id.gridView);
        // The input box appears only after tapping the grid's last item ("其他金额"); the tap is
        // skipped once the box shows, so repeated calls just retype.
        if (page.getView().findViewById(R.id.llInput).getVisibility() != View.VISIBLE) {
            tapItem(grid, grid.getAdapter().getCount() - 1);
        }
        ((EditText) page.getView().findViewById(R.id.edtMoney)).setText(money);
        click(page, payButton);
    }

    @Test
    public void accountTopUpTakesTensFrom10To200() throws Exception {
        account(0);
        MainActivity main = main();
        service(main, 5);
        ServiceActivity s = follow(main);
        AccountRechargeFragment topUp = shown(s, AccountRechargeFragment.class);
        click(topUp, R.id.llWeixin);
        // Covers a non-multiple, above 200, below 10, zero and a non-number; each must toast RULE
        // and place no order.
        for (String wrong : new String[]{"25", "210", "5", "0", "abc"}) {
            otherAmount(topUp, wrong, R.id.btnRecharge);
            assertEquals(wrong, RULE, toast());
        }
        assertTrue(cards().orders(user.id).isEmpty());
        otherAmount(topUp, "200", R.id.btnRecharge);
        waitFor("order", () -> cards().orders(user.id).size() == 1);
        assertEquals(200, cards().orders(user.id).get(0).orderAmount, 0);
        // the pay server keeps the rule too
        assertEquals(500, call("payApi/wxpayreq", "money=15&ordertype=2").get("status").getAsInt());
    }

    @Test
    public void cardRechargeTakesTheAmountTypedAndNeedsTheMoney() throws Exception {
        account(100);
        cards().card(31000001).phone = PHONE;
        nfc(false, false);
        MainActivity main = main();
        BalanceQueryDetailFragment page = cardPage(main);
        click(page, R.id.btnQuery);
        RechargeLisFragment pay = shown((ServiceActivity) page.getActivity(), RechargeLisFragment.class);
        // 45 is refused, while 40 is accepted and leaves 100 - 40 = 60 in the wallet.
        otherAmount(pay, "45", R.id.btnPay);
        assertEquals(RULE, toast());
        otherAmount(pay, "40", R.id.btnPay);
        typePayPassword();
        waitFor("order", () -> cards().orders(user.id).size() == 1);
        assertEquals(40, cards().orders(user.id).get(0).orderAmount, 0);
        assertEquals(60, user.balance, 0);

        user.balance = 10;                              // spent elsewhere meanwhile
        amount(pay, 0);
        click(pay, R.id.btnPay);
        typePayPassword();
        // 10 in the wallet is less than the 30 picked, so the payment is refused with no second
        // order and no change to the wallet.
        waitFor("refused", () -> "账户余额不足".equals(toast()));
        assertEquals(1, cards().orders(user.id).size());
        assertEquals(10, user.balance, 0);
    }

    @Test
    public void withoutNfcTheCardNumberScreensTakeOver() throws Exception {
        account(0);
        cards().card(31000001).phone = PHONE;
        nfc(false, false);
        MainActivity main = main();
        BalanceQueryDetailFragment page = cardPage(main);
        ServiceActivity s = (ServiceActivity) page.getActivity();
        // The card list sits first in the fragment manager; its add button stays hidden because
        // adding a card needs an NFC read.
        MyCartoonListFragment list = (MyCartoonListFragment) s.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.GONE, list.getView().findViewById(R.id.ivAdd).getVisibility());
        click(page, R.id.btnQuery);
        assertTrue(shown(s, RechargeLisFragment.class) != null);   // recharged without a card read

        service(main, 3);
        ActivityController<ReadNfcActivity> reader = followController(main);
        // Opening the reader without NFC toasts this, relabels the submit button for a card-number
        // query and shows the warning block.
        assertEquals("本机不支持NFC功能，无法读取一卡通", toast());
        assertEquals("按卡号查询", ((TextView) reader.get().findViewById(R.id.btnSubmit)).getText().toString());
        assertEquals(View.VISIBLE, reader.get().findViewById(R.id.llWarn).getVisibility());
    }

    @Test
    public void nfcSwitchedOffAsksToTurnItOn() throws Exception {
        account(0);
        cards().card(31000001).phone = PHONE;
        nfc(true, false);
        MainActivity main = main();
        BalanceQueryDetailFragment page = cardPage(main);
        ServiceActivity s = (ServiceActivity) page.getActivity();
        click(page, R.id.btnQuery);
        // With NFC present but off, the recharge button shows a dialog asking to turn NFC on
        // instead of opening the pay screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请开启NFC功能"));
        assertNull(shown(s, RechargeLisFragment.class));
    }

    @Test
    public void ordersMoveThroughTheirStates() throws Exception {
        account(0);
        cards().card(31000001).phone = PHONE;
        MainActivity main = main();
        // placeOrder returns the new order number: here a 30 Alipay card recharge and a 20 WeChat
        // account top-up.
        String card = placeOrder("pay/alipay/order", "totalAmount=30&orderType=1&payChannel=2&cardId="
                + cards().card(31000001).id);
        String topUp = placeOrder("payApi/wxpayreq", "money=20&ordertype=2");
        assertTrue(cards().paid(card));
        assertEquals(6, cards().order(card).orderStatus);
        // The status update is refused for the paid card order but accepted for the unpaid top-up.
        // The top-up then cannot be repaid, is never paid, and later shows as "已取消".
        assertEquals(500, call("payApi/wxpayupdateorderstatus", "orderno=" + card).get("status").getAsInt());
        assertEquals(200, call("payApi/wxpayupdateorderstatus", "orderno=" + topUp).get("status").getAsInt());
        assertEquals(500, call("pay/alipay/repay", "orderNo=" + topUp).get("status").getAsInt());
        assertEquals(false, cards().paid(topUp));

        click(main, R.id.me_detial);
        click(shown(main, MeDetialFragment.class), R.id.llWDDD);
        MyRechargeActivity orders = follow(main);
        NoCompleteFragment open = (NoCompleteFragment) orders.getSupportFragmentManager().getFragments().get(0);
        AdapterView<?> openList = open.getView().findViewById(R.id.load_more_list_View);
        waitFor("paid card order", () -> rows(openList) == 1);
        // A paid card order that is not yet loaded is still open and shows as "待圈存".
        assertTrue(texts(openList.getAdapter().getView(0, null, openList)).contains("待圈存"));

        // Loading by CARD1's serial applies the paid order: 12.5 + 30 = 42.5 and status 7. A
        // second load of the same card is refused.
        assertEquals(200, call("cardApi/loadCard", "serialNo=04A1B2C3D4E5F6").get("status").getAsInt());
        assertEquals(7, cards().order(card).orderStatus);
        assertEquals(42.5, cards().card(31000001).cardMoney, 1e-9);
        assertEquals(500, call("cardApi/loadCard", "serialNo=04A1B2C3D4E5F6").get("status").getAsInt());

        click(orders, R.id.tv_yes_complete);
        // Switching tabs adds the completed-orders fragment second in the manager.
        YesCompleteFragment closed = (YesCompleteFragment) orders.getSupportFragmentManager().getFragments().get(1);
        AdapterView<?> closedList = closed.getView().findViewById(R.id.load_more_list_View);
        closed.onRefresh();                             // pulled down to refresh
        waitFor("closed orders", () -> rows(closedList) == 2);
        List<String> newest = texts(closedList.getAdapter().getView(0, null, closedList));
        List<String> oldest = texts(closedList.getAdapter().getView(1, null, closedList));
        // The list is newest first: the cancelled top-up, then the loaded card order shown as
        // "圈存成功".
        assertTrue(newest.toString(), newest.contains("已取消"));
        assertTrue(oldest.toString(), oldest.contains("圈存成功"));
    }

    /** A card page first filled from plain extras shows the records link and wallets once a card comes. */
    @Test
    public void aCardPageAfterAPlainOneShowsItsRecordsAndWallets() throws Exception {
        account(0);
        cards().card(31000001).phone = PHONE;
        nfc(false, false);
        BalanceQueryDetailFragment page = cardPage(main());
        ServiceActivity s = (ServiceActivity) page.getActivity();
        s.onBackPressed();
        Bundle plain = new Bundle();                    // as MyCartoonFragment hands a card on
        plain.putString("cardNo", "31000001");
        plain.putString("money", "12.5");
        // The same page instance is checked below, so the navigator reuses the fragment instead of
        // making a new one.
        FragmentNavigator.getInstance().showScreenWithArgs(s, "BalanceQueryDetailFragment", plain);
        idle(100);
        // Extras with only a card number and money leave the wallet block hidden.
        assertEquals(View.GONE, page.getView().findViewById(R.id.llWallet).getVisibility());
        s.onBackPressed();
        idle(100);
        // Opening the card from the list hands over a full card, after which wallets and the
        // records link show on that same page.
        tapItem((AdapterView<?>) shown(s, MyCartoonListFragment.class).getView().findViewById(R.id.listView), 0);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.llWallet).getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tvTransation).getVisibility());
    }

    /** With NFC on, the card reader opens even with no network. */
    @Test
    public void theCardReaderOpensOfflineWithNfcOn() throws Exception {
        account(0);
        nfc(true, true);
        MainActivity main = main();
        // Removes the active network while NFC stays on; the reader must still start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        service(main, 3);
        assertTrue(followController(main).get() instanceof ReadNfcActivity);
    }

    /** A records page that fails to load is asked for again by the next pull-up. */
    @Test
    public void aFailedRecordsPageIsAskedForAgain() throws Exception {
        account(0);
        cards().card(31000001).phone = PHONE;
        // Twelve 1.00 rides make two pages: 10 rows first, then 2.
        for (int i = 0; i < 12; i++) {
            cards().ride(31000001, 1);
        }
        nfc(false, false);
        MainActivity main = main();
        service(main, 4);
        ServiceActivity s = follow(main);
        LoadMoreListView list = shown(s, TransactionFragment.class).getView().findViewById(R.id.loadMore);
        waitFor("first page", () -> rows(list) == 10);
        // Replaces the records route so the next page request fails with "系统繁忙".
        server.route("appOrderApi/selectUserTradeRecord", request -> BackendServer.fail(500, "系统繁忙"));
        pullUp(list);
        waitFor("refused", () -> "系统繁忙".equals(toast()));
        // Restores the card routes; 12 rows after the next pull-up show the failed page was
        // requested again.
        cards().register(server);
        pullUp(list);
        waitFor("second page", () -> rows(list) == 12);
    }
}
