package kl.enjoy.com.rushan.card;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.app.Dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import backend.CardApi;
import backend.Store;
import kl.enjoy.com.rushan.AppHarness;
import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.fragment.BalanceQueryDetailFragment;
import kl.enjoy.com.rushan.fragment.MyCartoonListFragment;
import kl.enjoy.com.rushan.fragment.RechargeLisFragment;
import kl.enjoy.com.rushan.util.PasswordEncryptor;
import kl.enjoy.com.rushan.util.PrefsHelper;

/** What the card, wallet and order tests share: an account with a pay password, the phone's NFC, a card held to it. */
abstract class CardFlow extends AppHarness {

    /**
     * A different phone from the account tests.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc123";
    static final String PAY_PWD = "123456";

    Store.User user;

    private final java.util.List<ActivityController<?>> running = new java.util.ArrayList<>();

    @Before
    public void installApp() throws Exception {
        // The app's singletons live as long as its process; each test is a new run of the app.
        for (Class<?> type : new Class<?>[]{kl.enjoy.com.rushan.factory.FragmentFactory.class,
                kl.enjoy.com.rushan.util.FragmentNavigator.class, kl.enjoy.com.rushan.okhttp.HttpLoader.class,
                kl.enjoy.com.rushan.util.WaitingDialogManager.class, kl.enjoy.com.rushan.util.AppManager.class}) {
            // Each listed class must declare a static field named "instance", or getDeclaredField
            // throws.
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // android.permission.NFC is a normal permission: Android grants it at install.
        shadowOf(app).grantPermissions(Manifest.permission.NFC);
        // Without this reset, toast() could return a toast left over from an earlier test.
        ShadowToast.reset();
    }

    CardApi cards() {
        return server.group(CardApi.class);
    }

    /** An account with a pay password and the given wallet balance, logged in as the app does at start-up. */
    Store.User account(double balance) throws Exception {
        // The pay password and balance are set on the returned user before signIn.
        user = server.store.addUser(PHONE, PasswordEncryptor.encrypt(PASSWORD));
        user.payPwd = PasswordEncryptor.encrypt(PAY_PWD);
        user.isopen = 1;
        user.balance = balance;
        signIn(PHONE, PASSWORD);
        return user;
    }

    /** The phone's NFC: none, present but off, or on. */
    void nfc(boolean present, boolean on) {
        // Both the shadow's hardware flag and the package feature are set. With no NFC there is no
        // default adapter, so nothing is enabled.
        ShadowNfcAdapter.setNfcHardwareExists(present);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, present);
        if (present) {
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(on);
        }
    }

    /** The app as the launcher opens it on later runs. */
    MainActivity main() {
        PrefsHelper.getInstance().putBoolean("is_cuide", true);
        // launch records the controller, so followController can destroy it once it finishes.
        MainActivity main = launch(Robolectric.buildActivity(MainActivity.class, null)).get();
        idle(500);
        return main;
    }

    /** Taps an item of an AdapterView (grid or list) the way a finger does. */
    static void tapItem(AdapterView<?> view, int position) {
        // getView builds a new item view rather than using the one on screen. The click listener
        // still gets the position and the item id.
        View item = view.getAdapter().getView(position, null, view);
        view.performItemClick(item, position, view.getAdapter().getItemId(position));
        idle(100);
    }

    static void tapItem(Activity activity, int viewId, int position) {
        tapItem((AdapterView<?>) activity.findViewById(viewId), position);
    }

    /** A finger pulling the list up past its last row, as LoadMoreListView sees it. */
    static void pullUp(kl.enjoy.com.rushan.widget.LoadMoreListView list) {
        // Arguments are first visible 0, visible count 0 and total items last visible + 1. The
        // idle state change comes second, as when a scroll ends.
        list.onScroll(list, 0, 0, list.getLastVisiblePosition() + 1);
        list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The rows a list shows, without its header and footer views. */
    static int rows(AdapterView<?> view) {
        android.widget.ListView list = (android.widget.ListView) view;
        // For example, an adapter count of 12 with one header and one footer gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Unlike AccountHarness, this does not check the view or the click. A missing id throws
     * NullPointerException.
     */
    static void click(Fragment fragment, int viewId) {
        fragment.getView().findViewById(viewId).performClick();
        idle(100);
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle(100);
    }

    /** Grid item of the card-service home page (index as CardServerFragment routes it). */
    void service(MainActivity main, int index) {
        tapItem(main, R.id.gridView, index);
    }

    private <T extends Activity> ActivityController<T> launch(ActivityController<T> controller) {
        controller.setup();
        running.add(controller);
        return controller;
    }

    /** Starts the activity the given one started, as the system would: the finished ones are destroyed first. */
    @Override
    protected <T extends Activity> T follow(Activity from) throws Exception {
        return this.<T>followController(from).get();
    }

    /** follow, keeping the new activity's controller (for the intents the system sends it later). */
    @SuppressWarnings("unchecked")
    <T extends Activity> ActivityController<T> followController(Activity from) throws Exception {
        // Falls back to screens started from the application context.
        Intent next = nextStarted(from);
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        // Finishing activities are destroyed and dropped from running before the new one is built.
        for (java.util.Iterator<ActivityController<?>> it = running.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return launch(Robolectric.buildActivity(type, next));
    }

    /** The next app screen the activity started (a permission request the system answers itself is passed over). */
    static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Whether the activity has started an app screen yet (permission requests passed over). */
    static boolean startedScreen(Activity from) {
        // Peek leaves the app screen's intent on the queue, but permission intents in front of it
        // are consumed.
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next != null;
    }

    /** A card with this serial number (hex tag id) held to the phone: the system hands its tag to the activity in front. */
    static void holdCard(ActivityController<? extends Activity> reader, String serialHex) {
        // Two hex characters make one byte: "04A1" gives {0x04, (byte) 0xA1}. An odd last
        // character is dropped.
        byte[] id = new byte[serialHex.length() / 2];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) Integer.parseInt(serialHex.substring(2 * i, 2 * i + 2), 16);
        }
        Tag tag = Tag.createMockTag(id, new int[]{3}, new Bundle[]{new Bundle()}, 1L);
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        // Addressed to the reader's own class and delivered through onNewIntent, as a tag reaches
        // the activity in front.
        intent.setClass(reader.get(), reader.get().getClass());
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
        intent.putExtra(NfcAdapter.EXTRA_ID, id);
        reader.newIntent(intent);
    }

    /** Home → 我的卡片 → the card list → a card's balance page. */
    BalanceQueryDetailFragment cardPage(MainActivity main) throws Exception {
        service(main, 2);
        ServiceActivity s = follow(main);
        MyCartoonListFragment list = shown(s, MyCartoonListFragment.class);
        // Waits until the list text shows card 31000001.
        waitFor("card list", () -> String.join("|", texts(list.getView())).contains("31000001"));
        tapItem((AdapterView<?>) list.getView().findViewById(R.id.listView), 0);
        BalanceQueryDetailFragment page = shown(s, BalanceQueryDetailFragment.class);
        assertNotNull(page);
        return page;
    }

    /** An account with card 31000001 bound, NFC on or absent: the card's page → 充值, the pay screen. */
    RechargeLisFragment rechargeMyCard(double balance, boolean nfcOn) throws Exception {
        account(balance);
        // Binds the card to the account on the server.
        cards().card(31000001).phone = PHONE;
        // nfcOn false means no NFC hardware at all, not NFC switched off.
        nfc(nfcOn, nfcOn);
        BalanceQueryDetailFragment page = cardPage(main());
        click(page, R.id.btnQuery);
        // null when the pay screen is not shown.
        return shown(page.getActivity(), RechargeLisFragment.class);
    }

    /** Picks the n-th amount of a recharge grid. */
    static void amount(Fragment f, int n) {
        tapItem((AdapterView<?>) f.getView().findViewById(R.id.gridView), n);
    }

    /** Types the pay password into the dialog the app shows for it. */
    static void typePayPassword() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mPwdEditText)).setText(PAY_PWD);
        idle(100);
    }

    /** An order the user placed from another phone: an app-server call with the user's login, answered with its orderNo. */
    String placeOrder(String path, String query) throws Exception {
        return call(path, query).getAsJsonObject("data").get("orderNo").getAsString();
    }

    /** A call to the servers with the user's login, as another phone of the user makes it; the reply. */
    com.google.gson.JsonObject call(String path, String query) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path + "?" + query)
                .openConnection(java.net.Proxy.NO_PROXY);
        // The same token the app saved at login.
        c.setRequestProperty(backend.BackendServer.TOKEN_HEADER, PrefsHelper.getInstance().getString("authToken"));
        try (java.io.InputStream in = c.getInputStream()) {
            String json = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        }
    }

    static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // null when no toast has appeared since the reset.
        return text == null ? null : text.toString();
    }
}
