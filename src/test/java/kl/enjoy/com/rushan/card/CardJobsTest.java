/*
 * Drives the app under Robolectric through the card jobs: listing bound cards, recharging one from
 * the wallet, Alipay or WeChat, binding a card read over NFC, reading and loading a card,
 * transaction records, and the card-number screens used without NFC. Each test first seeds the
 * backend's card store and the user's wallet through the inherited helpers. It then opens
 * MainActivity, clicks through screens and follows each started activity. Finally it asserts both
 * the visible texts and the orders and balances the backend holds. waitFor polls because server
 * replies arrive asynchronously.
 */
package kl.enjoy.com.rushan.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.CardApi;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.ReadNfcActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.fragment.BalanceQueryDetailFragment;
import kl.enjoy.com.rushan.fragment.BindCartoonFragment;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;
import kl.enjoy.com.rushan.fragment.MyCartoonFragment;
import kl.enjoy.com.rushan.fragment.MyCartoonListFragment;
import kl.enjoy.com.rushan.fragment.QueryCardNoFragment;
import kl.enjoy.com.rushan.fragment.RechargeDeatilFragment;
import kl.enjoy.com.rushan.fragment.RechargeFragment;
import kl.enjoy.com.rushan.fragment.RechargeLisFragment;
import kl.enjoy.com.rushan.fragment.RechargeNfcFragment;
import kl.enjoy.com.rushan.fragment.TransactionDeatilFragment;
import kl.enjoy.com.rushan.fragment.TransactionFragment;
import kl.enjoy.com.rushan.widget.AutoTextView;
import kl.enjoy.com.rushan.widget.TopBarView;
import kl.enjoy.com.rushan.wxapi.WXPayEntryActivity;

/** J25-J33: my cards, recharging a card, NFC, transactions, card-number screens. */
public class CardJobsTest extends CardFlow {

    /**
     * Serial numbers a held card reports; the trailing notes give the card number and starting
     * balance the tests expect, e.g. holding CARD1 shows 31000001 and 12.50.
     */
    static final String CARD1 = "04A1B2C3D4E5F6";   // 31000001, 12.50
    static final String CARD2 = "04B7C8D9E0F1A2";   // 31000002, 0.00

    @Test
    public void j25_listsMyCardsAndShowsOnesBalance() throws Exception {
        // The argument is the wallet balance: account(100) shows 100.00 and drops to 70 after a 30
        // payment in j26.
        account(0);
        // Giving the card the user's phone is what binding does (j27), so this makes 31000001 one
        // of the user's cards.
        cards().card(31000001).phone = PHONE;
        cards().card(31000001).beforeMoney = 3.5;
        // The first flag is NFC hardware and the second is NFC switched on, as
        // nfcSwitchedOffAsksToTurnItOn uses (true, false); both off lets card pages open without a
        // card read.
        nfc(false, false);
        MainActivity main = main();
        BalanceQueryDetailFragment page = cardPage(main);
        List<String> shown = texts(page.getView());
        // Amounts appear with two decimals: cardMoney 12.5 shows as "12.50" and beforeMoney 3.5 as
        // "3.50".
        assertTrue(shown.toString(), shown.contains("卡号 31000001"));
        assertTrue(shown.toString(), shown.contains("12.50"));
        assertTrue(shown.toString(), shown.contains("3.50"));
    }

    @Test
    public void j26_rechargesACardFromTheWallet() throws Exception {
        account(100);
        cards().card(31000001).phone = PHONE;
        nfc(false, false);
        MainActivity main = main();
        click(main, R.id.me_detial);                    // Me → 我的一卡通 → the card
        click(shown(main, MeDetialFragment.class), R.id.llWDYKT);
        ServiceActivity s = follow(main);
        MyCartoonFragment mine = shown(s, MyCartoonFragment.class);
        AdapterView<?> cardList = mine.getView().findViewById(R.id.listView);
        // The card list fills only after the server's reply, so the row count is polled rather
        // than read at once.
        waitFor("my cards", () -> rows(cardList) == 1);
        tapItem(cardList, 0);
        BalanceQueryDetailFragment page = shown(s, BalanceQueryDetailFragment.class);
        click(page, R.id.btnQuery);
        RechargeLisFragment pay = shown(s, RechargeLisFragment.class);
        waitFor("wallet balance", () -> "100.00".equals(((TextView) pay.getView().findViewById(R.id.tvMoney)).getText().toString()));
        // Preset index 0 is 30: the order below is 30, and the wallet goes from 100 to 70.
        amount(pay, 0);
        click(pay, R.id.btnPay);
        typePayPassword();
        waitFor("order detail", () -> shown(s, RechargeDeatilFragment.class) != null);
        CardApi.Order order = cards().orders(user.id).get(0);
        assertEquals(30, order.orderAmount, 0);
        // Channel 3 is the wallet; status 6 is paid but not yet loaded onto the card, later moved
        // to 7 by a card read in j31.
        assertEquals(3, order.payChannel);
        assertEquals(6, order.orderStatus);
        assertEquals(70, user.balance, 0);
        assertTrue(texts(shown(s, RechargeDeatilFragment.class).getView()).contains(order.orderNo));
    }

    @Test
    public void j26_alipayAndWechatOrdersForACard() throws Exception {
        RechargeLisFragment pay = rechargeMyCard(0, false);
        ServiceActivity s = (ServiceActivity) pay.getActivity();
        click(pay, R.id.llZhifubao);
        amount(pay, 1);
        // The next PayTask run answers "9000", which the app takes as success and shows "支付成功".
        PayTask.setNextResultForTest("9000");
        click(pay, R.id.btnPay);
        waitFor("alipay answer", () -> "支付成功".equals(toast()));
        waitFor("back to the card", () -> shown(s, BalanceQueryDetailFragment.class) != null);
        // Preset index 1 is 50; Alipay is channel 2 and order type 1 is a card recharge.
        CardApi.Order alipay = cards().orders(user.id).get(0);
        assertEquals(2, alipay.payChannel);
        assertEquals(1, alipay.orderType);
        assertEquals(50, alipay.orderAmount, 0);
        assertEquals(31000001, alipay.card.cardnum);
        assertEquals(1, alipay.orderStatus);           // until the provider's notice
        // paid() plays the provider's payment notice; it returns true and moves the same order
        // from 1 to 6.
        assertTrue(cards().paid(alipay.orderNo));
        assertEquals(6, alipay.orderStatus);

        click(shown(s, BalanceQueryDetailFragment.class), R.id.btnQuery);
        RechargeLisFragment again = shown(s, RechargeLisFragment.class);
        click(again, R.id.llWeixin);
        // Preset index 2 is 100. WeChat is channel 1, and the order stays at 1 because no notice
        // is played.
        amount(again, 2);
        click(again, R.id.btnPay);
        waitFor("wechat order", () -> cards().orders(user.id).size() == 2);
        CardApi.Order wechat = cards().orders(user.id).get(1);
        assertEquals(1, wechat.payChannel);
        assertEquals(100, wechat.orderAmount, 0);
        assertEquals("225", wechat.busId);              // without NFC the card number and bus id go along
        assertEquals(1, wechat.orderStatus);
    }

    @Test
    public void j27_bindsACardReadOverNfc() throws Exception {
        account(0);
        nfc(true, true);
        MainActivity main = main();
        // The service index picks the entry: 2 opens the card list, 3 the card reader, 4
        // transaction records and 5 the account top-up, as these tests use them.
        service(main, 2);
        ServiceActivity s = follow(main);
        MyCartoonListFragment list = shown(s, MyCartoonListFragment.class);
        // No card carries the user's phone yet, so the list shows its empty view.
        waitFor("empty list", () -> list.getView().findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        click(list, R.id.ivAdd);
        ActivityController<ReadNfcActivity> reader = followController(s);
        // Presenting CARD2 makes the reader start the bind screen with the card number it read.
        holdCard(reader, CARD2);
        ServiceActivity bindPage = follow(reader.get());
        BindCartoonFragment bind = shown(bindPage, BindCartoonFragment.class);
        waitFor("card read", () -> texts(bind.getView()).contains("一卡通卡号 31000002"));
        click(bind, R.id.btnQuery);
        waitFor("bound", () -> "绑卡成功".equals(toast()));
        assertEquals(PHONE, cards().card(31000002).phone);
        // Lets the work queued after the bind reply run before the bound marker is checked.
        idle(100);
        assertEquals(View.VISIBLE, bind.getView().findViewById(R.id.tvBind).getVisibility());
    }

    @Test
    public void j28_showsTheBalanceOfACardHeldToThePhone() throws Exception {
        account(0);
        nfc(true, true);
        MainActivity main = main();
        service(main, 3);
        ActivityController<ReadNfcActivity> reader = followController(main);
        holdCard(reader, CARD1);
        TextView balance = reader.get().findViewById(R.id.tvBalance);
        // The reader writes card number and balance into one text view, so both checks use
        // contains.
        waitFor("card read", () -> balance.getText().toString().contains("余额：12.50元"));
        assertTrue(balance.getText().toString().contains("一卡通卡号 31000001"));
        assertEquals(View.VISIBLE, reader.get().findViewById(R.id.llSucess).getVisibility());
    }

    @Test
    public void j29_rechargesTheCardJustRead() throws Exception {
        account(100);
        nfc(true, true);
        MainActivity main = main();
        service(main, 3);
        ActivityController<ReadNfcActivity> reader = followController(main);
        holdCard(reader, CARD1);
        waitFor("card read", () -> reader.get().findViewById(R.id.llSucess).getVisibility() == View.VISIBLE);
        click(reader.get(), R.id.btnSubmit);
        ServiceActivity s = follow(reader.get());
        RechargeNfcFragment nfcPage = shown(s, RechargeNfcFragment.class);
        assertTrue(texts(nfcPage.getView()).contains("一卡通卡号 31000001"));
        // Choosing "其他金额" and typing 60 moves on with that amount, so the pay screen below needs
        // no grid pick.
        CardRulesTest.otherAmount(nfcPage, "60", R.id.btnRecharge);   // typed after choosing 其他金额
        RechargeLisFragment pay = shown(s, RechargeLisFragment.class);
        click(pay, R.id.btnPay);                        // the amount comes along, no second pick
        typePayPassword();
        // After payment the app starts another screen instead of showing a fragment, so the test
        // waits for a recorded start.
        waitFor("load screen", () -> startedScreen(s));
        Intent load = nextStarted(s);
        assertEquals(ReadNfcActivity.class.getName(), load.getComponent().getClassName());
        // The reader is opened again with NFC_READ "3", the same value the WeChat success path
        // passes in j31, and the amount rides in the "bundle" extra.
        assertEquals("3", load.getStringExtra("NFC_READ"));
        assertEquals("60", load.getBundleExtra("bundle").getString("money"));
        assertEquals(31000001, cards().orders(user.id).get(0).card.cardnum);
        // 100 in the wallet minus the 60 typed leaves 40.
        assertEquals(40, user.balance, 0);
    }

    @Test
    public void j30_showsTransactionRecordsAndOnesDetail() throws Exception {
        account(0);
        cards().card(31000001).phone = PHONE;
        // Records one 2.00 fare; the list row shows it as "-2.00" and the detail as "2.00" under
        // "一卡通消费".
        cards().ride(31000001, 2);
        nfc(false, false);
        MainActivity main = main();
        service(main, 4);
        ServiceActivity s = follow(main);
        TransactionFragment records = shown(s, TransactionFragment.class);
        AdapterView<?> list = records.getView().findViewById(R.id.loadMore);
        waitFor("records", () -> rows(list) == 1);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("-2.00"));
        tapItem(list, 0);
        TransactionDeatilFragment detail = shown(s, TransactionDeatilFragment.class);
        List<String> shown = texts(detail.getView());
        assertTrue(shown.toString(), shown.contains("一卡通消费"));
        assertTrue(shown.toString(), shown.contains("2.00"));
    }

    @Test
    public void j31_loadsAPaidRechargeOntoTheCard() throws Exception {
        // Wallet of 100 with NFC on, so a paid recharge leads to the card reader instead of back
        // to the card.
        RechargeLisFragment pay = rechargeMyCard(100, true);
        ServiceActivity s = (ServiceActivity) pay.getActivity();
        amount(pay, 0);
        click(pay, R.id.btnPay);
        typePayPassword();
        waitFor("load screen", () -> startedScreen(s));
        ActivityController<ReadNfcActivity> reader = followController(s);
        holdCard(reader, CARD1);
        TextView balance = reader.get().findViewById(R.id.tvBalance);
        // Holding the card loads the paid order: 12.50 + 30 = 42.50, and the order moves from 6 to
        // 7.
        waitFor("loaded", () -> balance.getText().toString().contains("余额：42.50元"));
        assertTrue(balance.getText().toString().contains("充值金额：30.00元"));
        assertEquals(7, cards().orders(user.id).get(0).orderStatus);
        assertEquals(42.5, cards().card(31000001).cardMoney, 1e-9);
    }

    @Test
    public void j31_loadsAWechatPaidRechargeOntoTheCard() throws Exception {
        RechargeLisFragment pay = rechargeMyCard(0, true);
        ServiceActivity s = (ServiceActivity) pay.getActivity();
        click(pay, R.id.llWeixin);
        amount(pay, 1);
        click(pay, R.id.btnPay);
        waitFor("wechat order", () -> cards().orders(user.id).size() == 1);
        CardApi.Order order = cards().orders(user.id).get(0);
        // errCode -1 makes the entry screen toast failure and finish without starting the reader.
        wechatAnswer(s, -1);                            // not paid in WeChat
        WXPayEntryActivity failed = follow(s);
        assertEquals("支付失败", toast());
        assertTrue(failed.isFinishing());
        assertFalse(startedScreen(failed));

        // Only after the payment notice does errCode 0 lead to success and the reader; 12.50 + 50
        // = 62.50 once the card is held.
        assertTrue(cards().paid(order.orderNo));        // paid in WeChat: the provider's notice, then WeChat's answer
        wechatAnswer(s, 0);
        WXPayEntryActivity entry = follow(s);
        assertEquals("支付成功", toast());
        ActivityController<ReadNfcActivity> reader = followController(entry);
        assertEquals("3", reader.get().getIntent().getStringExtra("NFC_READ"));
        holdCard(reader, CARD1);
        TextView balance = reader.get().findViewById(R.id.tvBalance);
        waitFor("loaded", () -> balance.getText().toString().contains("余额：62.50元"));
        assertEquals(62.5, cards().card(31000001).cardMoney, 1e-9);
    }

    /** WeChat's answer to a payment, delivered to the app the way the WeChat app delivers it. */
    static void wechatAnswer(Activity from, int errCode) {
        // Serialises the response into a bundle addressed to the app's own WXPayEntryActivity,
        // with the configured WeChat app id in the content, and hands it to the SDK's sender as
        // the WeChat app would.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp?appid=" + Constants.AppConfig.wxAppId;
        MMessageActV2.send(from, args);
    }

    @Test
    public void j32_rechargesByCardNumberWithoutNfc() throws Exception {
        account(0);
        nfc(false, false);
        MainActivity main = main();
        service(main, 3);
        ActivityController<ReadNfcActivity> reader = followController(main);
        ((TopBarView) reader.get().findViewById(R.id.topbar)).getRightView().performClick();
        // Without NFC the top bar's right button opens the card-number recharge screen.
        ServiceActivity s = follow(reader.get());
        RechargeFragment byNumber = shown(s, RechargeFragment.class);
        // With no card number typed, the valid amount is still refused with "请输入卡号" and no pay
        // screen opens.
        CardRulesTest.otherAmount(byNumber, "60", R.id.btnRecharge);  // the typed amount passes, the card is missing
        assertEquals("请输入卡号", toast());
        // Picks 100 here, which the pay screen carries on without a second pick.
        amount(byNumber, 2);
        ((AutoTextView) byNumber.getView().findViewById(R.id.auto)).setText("31000003");
        click(byNumber, R.id.btnRecharge);
        RechargeLisFragment pay = shown(s, RechargeLisFragment.class);
        click(pay, R.id.llWeixin);
        click(pay, R.id.btnPay);                        // 100元 picked on the first screen
        waitFor("order", () -> cards().orders(user.id).size() == 1);
        CardApi.Order order = cards().orders(user.id).get(0);
        // The typed card number goes into the order unchanged.
        assertEquals(31000003, order.card.cardnum);
        assertEquals(100, order.orderAmount, 0);
    }

    @Test
    public void j33_queriesABalanceByCardNumber() throws Exception {
        account(0);
        nfc(false, false);
        MainActivity main = main();
        service(main, 3);
        ActivityController<ReadNfcActivity> reader = followController(main);
        // Without NFC this button reads "按卡号查询" and opens the card-number query screen.
        click(reader.get(), R.id.btnSubmit);
        ServiceActivity s = follow(reader.get());
        QueryCardNoFragment query = shown(s, QueryCardNoFragment.class);
        ((AutoTextView) query.getView().findViewById(R.id.auto)).setText("31000003");
        click(query, R.id.btnQuery);
        TextView balance = query.getView().findViewById(R.id.tvBalance);
        // The balance arrives from the server, so the text is polled until it shows "56.00".
        waitFor("balance", () -> "56.00".equals(balance.getText().toString()));
        assertEquals("查询成功", toast());
    }
}
