package kl.enjoy.com.rushan.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.QueryCardBean;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.DialogUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;
import kl.enjoy.com.rushan.widget.TopBarView;

/**
 * Waits for a bus card held to the phone and takes its serial number (the tag id, as hex) from
 * the tag the system hands over. The extra "NFC_READ" says what follows:
 * "1" opens BindCartoonFragment with the serial number to bind the card;
 * "2" asks the server for the card (cardApi/cardIsBind) and shows its balance, and the button goes
 * on to recharge it (RechargeNfcFragment). A phone without NFC gets the card-number screens
 * instead: the button opens the balance query (QueryCardNoFragment), the top bar's right button
 * the recharge (RechargeFragment);
 * "3" comes after a paid recharge (bundle "money"): the server loads the paid amount onto the card
 * held to the phone (cardApi/loadCard), and the screen shows the amount and the card's new balance.
 */
public class ReadNfcActivity extends BaseActivity {

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.llSucess)
    LinearLayout llSucess;
    @BindView(R.id.llWarn)
    LinearLayout llWarn;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.topbar)
    TopBarView topbar;

    /**
     * "1", "2" or "3". It is set only by readMode, and a missing extra means "2".
     */
    private String mode;
    /**
     * The "bundle" extra of the intent that last set the mode. Only mode "3" reads it, for
     * "money".
     */
    private Bundle extra;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * The hex id of the last tag read. It is sent to the server as "serialNo".
     */
    private String serialNo;
    /** The card read last, as the server knows it; null until one is read. */
    private QueryCardBean card;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_nfc;
    }

    @Override
    public void initView() {
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.navigation_bg));
        topbar.getBackView().setVisibility(View.VISIBLE);
        topbar.setClickListener(new TopBarView.TopBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                openServicePage("RechargeFragment", null);
                finish();
            }
        });
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            // Tags found while this screen is in front come back to it through onNewIntent.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // From Android 12 a PendingIntent must declare its mutability. It has to be mutable so
            // the system can add the tag extras to it.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        }
    }

    @Override
    public void initData() {
        readMode(getIntent());
        // Without NFC the method returns before any tag is read. Mode "2" relabels both buttons to
        // the card-number screens that onViewClicked and onRightClick open.
        if (!UrlBuilder.hasNfc(this)) {
            showToast("本机不支持NFC功能，无法读取一卡通");
            if ("2".equals(mode)) {
                btnSubmit.setText("按卡号查询");
                topbar.getRightView().setText("按卡号充值");
            }
            return;
        }
        // The dialog does not stop the read below, so a tag already in the launching intent is
        // still handled.
        if (!UrlBuilder.isNfcEnabled(this)) {
            DialogUtil.showTipDialog(this, "请开启NFC功能", new DialogUtil.DialogCancelListener() {
                @Override
                public void onCancel() {

                }
            }, new DialogUtil.DialogConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                }
            });
        }
        // Started by the system for a card that was held to the phone.
        readTag(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Dispatch runs only while this screen is resumed. Null filters and tech lists send
            // every discovered tag here, ahead of other apps.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        if (nfcAdapter != null) {
            // Foreground dispatch must be turned off while the activity is still in the
            // foreground, so this comes before super.onPause.
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the tag intent, not the one that first started the screen.
        setIntent(intent);
        // The dispatch intent is built with no extras, so a tag read keeps the current mode. Only
        // an intent carrying "NFC_READ" resets it.
        if (intent.hasExtra("NFC_READ")) {
            readMode(intent);
        }
        readTag(intent);
    }

    /** Takes the mode and its bundle from the intent and shows the waiting state. */
    private void readMode(Intent intent) {
        mode = intent.getStringExtra("NFC_READ");
        if (mode == null) {
            // A card held to the phone outside the app: show its balance.
            mode = "2";
        }
        extra = intent.getBundleExtra("bundle");
        // Cleared so the button cannot recharge a card that was read under an earlier mode.
        card = null;
        if ("1".equals(mode)) {
            topbar.getTitleView().setText("绑定一卡通");
        } else if ("3".equals(mode)) {
            topbar.getTitleView().setText("一卡通充值");
        } else {
            topbar.getTitleView().setText("一卡通余额查询");
        }
        // The waiting state. showCard swaps these two views once a card is known.
        llWarn.setVisibility(View.VISIBLE);
        llSucess.setVisibility(View.GONE);
        btnSubmit.setText("确定");
    }

    private void readTag(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // An ordinary launch carries no tag and leaves the screen waiting.
        if (tag == null) {
            return;
        }
        serialNo = toHex(tag.getId());
        if ("1".equals(mode)) {
            Bundle bundle = new Bundle();
            bundle.putString("serialNo", serialNo);
            openServicePage("BindCartoonFragment", bundle);
            // Mode "1" only hands the serial number on. No server call is made here.
            finish();
        } else {
            queryCard();
        }
    }

    /**
     * cardApi/cardIsBind: the card number and balance for the serial number; in mode "3"
     * cardApi/loadCard, which loads the paid recharge onto the card first.
     */
    private void queryCard() {
        JSONObject object = new JSONObject();
        try {
            object.put("serialNo", serialNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WaitingDialogManager.getInstance().show(this);
        // Every tag read in mode "3" calls loadCard. Other modes only query.
        String path = "3".equals(mode) ? "cardApi/loadCard" : "cardApi/cardIsBind";
        HttpLoader.getInstance(this).get(UrlBuilder.build(path), object.toString(),
                new ChildResponseCallback<LzyResponse<QueryCardBean>>(this) {
                    @Override
                    public void onSucess(LzyResponse<QueryCardBean> response) {
                        WaitingDialogManager.getInstance().dismiss();
                        // A success with no data keeps the waiting screen and shows the server's
                        // message.
                        if (response.data == null) {
                            showToast(response.msg);
                        } else {
                            showCard(response.data);
                        }
                    }

                    @Override
                    public void onError(LzyResponse<QueryCardBean> response) {
                        WaitingDialogManager.getInstance().dismiss();
                        showToast(response.msg);
                    }

                    @Override
                    public void onFilure(String msg) {
                        WaitingDialogManager.getInstance().dismiss();
                        showToast(msg);
                    }
                });
    }

    private void showCard(QueryCardBean bean) {
        String cardNo = "" + bean.getCardNum();
        String balance = "余额：" + UrlBuilder.formatMoney("" + bean.getBalance()) + "元";
        if ("3".equals(mode)) {
            // The money line appears only when the starting intent carried a bundle with "money".
            String money = extra != null ? extra.getString("money") : null;
            if (money != null) {
                balance = "充值金额：" + UrlBuilder.formatMoney(money) + "元\n" + balance;
            }
        } else {
            // Only mode "2" offers recharge. Mode "3" keeps "确定", and its click just closes.
            btnSubmit.setText("充值");
        }
        // Set only after a successful reply. Until then onViewClicked cannot open the recharge
        // page.
        card = bean;
        tvBalance.setText("一卡通卡号 " + cardNo + "\n" + balance);
        llWarn.setVisibility(View.GONE);
        llSucess.setVisibility(View.VISIBLE);
    }

    /**
     * Mode "2" with a read card opens the recharge page. Mode "2" without NFC opens the
     * card-number query. Every path then closes this screen, so mode "2" with NFC but no card read
     * only closes.
     */
    public void onViewClicked() {
        if (card != null && "2".equals(mode)) {
            Bundle bundle = new Bundle();
            bundle.putString("cardNo", "" + card.getCardNum());
            bundle.putString("cardId", card.getId());
            // "money" here carries the card's current balance, not a paid amount.
            bundle.putString("money", "" + card.getBalance());
            openServicePage("RechargeNfcFragment", bundle);
        } else if ("2".equals(mode) && !UrlBuilder.hasNfc(this)) {
            openServicePage("QueryCardNoFragment", null);
        }
        finish();
    }

    private void openServicePage(String className, Bundle bundle) {
        // The page name goes in "CLASSNAME" and its arguments, when there are any, in "bundle".
        Intent intent = new Intent(this, ServiceActivity.class);
        intent.putExtra("CLASSNAME", className);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /** The tag id as upper-case hex, two digits a byte. */
    private static String toHex(byte[] id) {
        StringBuilder sb = new StringBuilder();
        // A null id yields "".
        if (id != null) {
            for (byte b : id) {
                // The mask gives 0..255, so negative bytes still print as two digits. For example,
                // id {0x04, (byte) 0xA1} becomes "04A1".
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
