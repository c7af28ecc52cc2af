/*
 * Shows a freshly generated code as a QR image and offers to share a help link that carries that
 * code. initData saves the current screen brightness and generates a first code. Each time
 * onVisible runs it opens the share dialog with this fragment as the click listener, and
 * onHiddenChanged generates a new code and raises brightness when shown, then restores the saved
 * level when hidden. A tap on a dialog row dismisses the dialog and shares the help link. Every
 * share outcome, whether cancelled, completed or failed, calls cleanUp.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.util.ShareUtil;
import kl.enjoy.com.rushan.util.TimerCodeManager;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class ShareQRcodeDetailFragment extends BaseFragment implements View.OnClickListener, PlatformActionListener {

    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;

    /**
     * Replaced on each refreshTicket call; shares always append the code current at tap time.
     */
    private String ticket;
    private int savedBrightness;

    /**
     * Null until the first onVisible and replaced each time the dialog is shown again.
     */
    private Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_qrcode_detail;
    }

    @Override
    protected void initData() {
        // The screen brightness is saved so it can be restored when the fragment is hidden.
        savedBrightness = UrlBuilder.getScreenBrightness(context);
        refreshTicket();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        dialog = ShareUtil.showShareDialog(activity, this);
    }

    public void refreshTicket() {
        // The prefix is set before generating, so the new code is produced with it; the order of
        // these two calls matters.
        TimerCodeManager.getInstance().setPrefix("31");
        ticket = TimerCodeManager.getInstance().generateCode();
        TimerCodeManager.getInstance().showQrCode(ticket, ivQRcode);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        cleanUp();
    }

    @Override
    public void onClick(View view) {
        // The null check covers a click arriving before onVisible has created a dialog; the dialog
        // is closed before the share starts.
        if(dialog != null)
            dialog.dismiss();
        switch (view.getId()){
            case R.id.llQQ:
                // The shared link is the help endpoint URL followed by "?ticket=" and the current
                // code; the four branches differ only in the ShareUtil method they call.
                ShareUtil.shareToQq(activity, UrlBuilder.buildUrl("qrCodeApi/helpIndex")+"?ticket="+ticket,this);
                break;
            case R.id.llQZone:
                ShareUtil.shareToQZone(activity, UrlBuilder.buildUrl("qrCodeApi/helpIndex")+"?ticket="+ticket,this);
                break;
            case R.id.llWechat:
                ShareUtil.shareToWechat(activity, UrlBuilder.buildUrl("qrCodeApi/helpIndex")+"?ticket="+ticket,this);
                break;
            case R.id.llWechatMoments:
                ShareUtil.shareToWechatMoments(activity, UrlBuilder.buildUrl("qrCodeApi/helpIndex")+"?ticket="+ticket,this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        cleanUp();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        cleanUp();
    }

    // raise the brightness while the code is shown and restore the saved value when hidden
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            refreshTicket();
            // Brightness is read again on each showing, so a level the user changes between
            // showings is what gets restored on hide.
            savedBrightness = UrlBuilder.getScreenBrightness(context);
            UrlBuilder.setScreenBrightness(activity,200);
        }else {
            UrlBuilder.setScreenBrightness(activity,savedBrightness);
        }
    }

    @Override
    public void onResume() {
        // Brightness is forced to 200 on every resume while the code is shown.
        if (!isHidden()) {
            UrlBuilder.setScreenBrightness(activity,200);
        }
        // Brightness is set before the superclass resume runs.
        super.onResume();
    }
}
