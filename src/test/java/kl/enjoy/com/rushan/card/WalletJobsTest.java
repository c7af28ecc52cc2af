/*
 * Drives the wallet jobs end to end, from the home screen through the app's screens to the
 * backend's orders and balance. Each test first creates an account with a starting balance and
 * opens MainActivity. It then moves through the app with click, follow and shown, and uses waitFor
 * wherever a screen fills in its data later. The small helpers are shared steps: me opens the Me
 * tab, myOrders goes on from it to the orders screen, and list and text read a fragment's views.
 * The payment providers are answered from the test side: PayTask.setNextResultForTest sets
 * Alipay's answer, CardJobsTest.wechatAnswer gives WeChat's, and cards().paid delivers the
 * provider's notice and must return true.
 */
package kl.enjoy.com.rushan.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;

import backend.CardApi;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.MyRecharceDetailActivity;
import kl.enjoy.com.rushan.activity.MyRechargeActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.fragment.AccountRechargeFragment;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;
import kl.enjoy.com.rushan.fragment.MyShallowFragment;
import kl.enjoy.com.rushan.fragment.MyWalletFragment;
import kl.enjoy.com.rushan.fragment.NoCompleteFragment;
import kl.enjoy.com.rushan.fragment.YesCompleteFragment;

/** J34-J37: my wallet, topping up the account, recharge orders, paying or cancelling a pending one. */
public class WalletJobsTest extends CardFlow {

    /**
     * The fragment's view must already exist, or getView() returns null, and id must name a
     * TextView or the cast fails.
     */
    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Home → the Me tab. */
    MeDetialFragment me(MainActivity main) {
        click(main, R.id.me_detial);
        return shown(main, MeDetialFragment.class);
    }

    /** Me → 我的订单, its two tabs loaded. */
    MyRechargeActivity myOrders(MainActivity main) throws Exception {
        MeDetialFragment me = me(main);
        // follow(main) opens the screen that this click asked main to start, so it has to come
        // straight after the click.
        click(me, R.id.llWDDD);
        return follow(main);
    }

    /**
     * Both order tabs use the same list id, so this one helper serves NoCompleteFragment and
     * YesCompleteFragment.
     */
    static AdapterView<?> list(Fragment tab) {
        return tab.getView().findViewById(R.id.load_more_list_View);
    }

    @Test
    public void j34_showsMyWalletAndItsBalance() throws Exception {
        // A balance of 25.5 must show as "25.50", with two decimals, on the Me tab, in
        // MyWalletFragment and on the balance page.
        account(25.5);
        MainActivity main = main();
        MeDetialFragment me = me(main);
        // The Me tab loads the balance in the background, so the test waits for it instead of
        // asserting at once.
        waitFor("balance on Me", () -> "25.50".equals(text(me, R.id.tvMoney)));
        click(me, R.id.llWDQB);
        ServiceActivity s = follow(main);
        MyWalletFragment wallet = shown(s, MyWalletFragment.class);
        // MyWalletFragment is expected to show the balance at once, with no wait, unlike the two
        // other screens.
        assertEquals("25.50", text(wallet, R.id.tvBalance));
        click(wallet, R.id.rel_shollow);
        MyShallowFragment shallow = shown(s, MyShallowFragment.class);
        waitFor("balance page", () -> "25.50".equals(text(shallow, R.id.tvBalance)));
    }

    @Test
    public void j35_topsUpTheAccountWithAlipay() throws Exception {
        // The account starts at zero, so the final balance of 50 is exactly the amount of this one
        // top-up.
        account(0);
        MainActivity main = main();
        service(main, 5);
        ServiceActivity s = follow(main);
        AccountRechargeFragment topUp = shown(s, AccountRechargeFragment.class);
        waitFor("balance", () -> "0.00".equals(text(topUp, R.id.tvBalance)));
        // Grid item 1 is the amount that leads to an order of 50, as the asserts below check.
        tapItem((AdapterView<?>) topUp.getView().findViewById(R.id.gridView), 1);
        // The answer must be set before btnRecharge, because the click starts the PayTask that
        // reads it.
        PayTask.setNextResultForTest("9000");
        click(topUp, R.id.btnRecharge);
        waitFor("paid", () -> "支付成功".equals(toast()));
        // idle(100) lets the screen switch to MyShallowFragment after the success toast.
        idle(100);
        assertTrue(shown(s, MyShallowFragment.class) != null);
        // The account is new, so get(0) is the only order it has.
        CardApi.Order order = cards().orders(user.id).get(0);
        assertEquals(2, order.orderType);
        assertEquals(2, order.payChannel);
        assertEquals(50, order.orderAmount, 0);
        assertTrue(cards().paid(order.orderNo));       // the provider's notice
        assertEquals(4, order.orderStatus);
        assertEquals(50, user.balance, 0);
    }

    @Test
    public void j35_topsUpTheAccountWithWechat() throws Exception {
        account(0);
        MainActivity main = main();
        service(main, 5);
        ServiceActivity s = follow(main);
        AccountRechargeFragment topUp = shown(s, AccountRechargeFragment.class);
        tapItem((AdapterView<?>) topUp.getView().findViewById(R.id.gridView), 1);
        // llWeixin is chosen before btnRecharge; the Alipay test above picks no channel and ends
        // with payChannel 2.
        click(topUp, R.id.llWeixin);
        click(topUp, R.id.btnRecharge);
        // The WeChat order is placed by a background request, so the test waits until exactly one
        // order exists before paying it.
        waitFor("wechat order", () -> cards().orders(user.id).size() == 1);
        assertTrue(cards().paid(cards().orders(user.id).get(0).orderNo));
        // The WeChat result, code 0, comes back as a screen started from s; follow opens that
        // screen, and only then does the success toast show.
        CardJobsTest.wechatAnswer(s, 0);
        follow(s);
        assertEquals("支付成功", toast());
        idle(100);
        assertTrue(shown(s, MyShallowFragment.class) != null);
        assertEquals(50, user.balance, 0);
    }

    @Test
    public void j36_listsPendingAndCompletedOrders() throws Exception {
        account(0);
        MainActivity main = main();
        // placeOrder posts straight to the backend routes, so both orders exist before the orders
        // screen opens; the Alipay one is paid and the WeChat one is left pending.
        String done = placeOrder("pay/alipay/order", "totalAmount=50&orderType=2&payChannel=2");
        cards().paid(done);
        String pending = placeOrder("payApi/wxpayreq", "money=30&ordertype=1&cardnum=31000003");
        MyRechargeActivity orders = myOrders(main);
        // In the fragment manager, index 0 is the pending tab and index 1 is the completed tab.
        NoCompleteFragment open = (NoCompleteFragment) orders.getSupportFragmentManager().getFragments().get(0);
        waitFor("pending orders", () -> rows(list(open)) == 1);
        // getView(0, null, list) builds the first row again from the adapter, and its texts are
        // joined with | so that a failed assert prints the whole row.
        String row = String.join("|", texts(list(open).getAdapter().getView(0, null, list(open))));
        assertTrue(row, row.contains("待支付") && row.contains("30.00"));
        click(orders, R.id.tv_yes_complete);
        YesCompleteFragment closed = (YesCompleteFragment) orders.getSupportFragmentManager().getFragments().get(1);
        waitFor("completed orders", () -> rows(list(closed)) == 1);
        row = String.join("|", texts(list(closed).getAdapter().getView(0, null, list(closed))));
        assertTrue(row, row.contains("已完成(不可退款)") && row.contains("50.00"));
        // Listing the orders must not touch the pending order, so its status stays 1.
        assertEquals(1, cards().order(pending).orderStatus);
    }

    @Test
    public void j37_paysAgainOrCancelsAPendingOrder() throws Exception {
        account(0);
        MainActivity main = main();
        String pending = placeOrder("pay/alipay/order", "totalAmount=20&orderType=2&payChannel=2");
        MyRechargeActivity orders = myOrders(main);
        NoCompleteFragment open = (NoCompleteFragment) orders.getSupportFragmentManager().getFragments().get(0);
        waitFor("pending orders", () -> rows(list(open)) == 1);
        tapItem(list(open), 0);
        MyRecharceDetailActivity detail = follow(orders);
        assertTrue(screenTexts(detail).contains(pending));
        assertTrue(screenTexts(detail).contains("待支付"));
        // The detail screen must show the order number and the pending state; after Alipay answers
        // unpaid, the failure toast must leave the status at 1.
        click(detail, R.id.btn_start_pay);                // Alipay answers unpaid here
        waitFor("alipay answer", () -> "支付失败".equals(toast()));
        assertEquals(1, cards().order(pending).orderStatus);
        // Cancelling finishes the detail screen, and the status, checked only once the screen is
        // finishing, becomes 5.
        click(detail, R.id.tv_cancel_pay);
        waitFor("cancelled", detail::isFinishing);
        assertEquals(5, cards().order(pending).orderStatus);

        // A second order screen is opened so that its pending tab lists the new WeChat order of
        // 30.
        String wechat = placeOrder("payApi/wxpayreq", "money=30&ordertype=2");
        MyRechargeActivity again = myOrders(main);
        NoCompleteFragment open2 = (NoCompleteFragment) again.getSupportFragmentManager().getFragments().get(0);
        waitFor("wechat order", () -> rows(list(open2)) == 1);
        tapItem(list(open2), 0);
        MyRecharceDetailActivity repay = follow(again);
        click(repay, R.id.btn_start_pay);
        // The progress bar hides once the repay request has returned; only then is the order paid
        // and the WeChat answer given.
        waitFor("wechat request", () -> repay.findViewById(R.id.progress_bar).getVisibility() == android.view.View.GONE);
        assertTrue(cards().paid(wechat));
        CardJobsTest.wechatAnswer(repay, 0);
        follow(repay);
        assertEquals("支付成功", toast());
        assertTrue(repay.isFinishing());                 // the order's detail closes
    }
}
