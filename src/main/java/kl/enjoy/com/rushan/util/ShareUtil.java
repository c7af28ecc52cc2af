/*
 * Shows a bottom share sheet and sends a web-page share through ShareSDK to QQ, QZone, WeChat
 * friends or WeChat Moments. showShareDialog only wires the four icons to one listener from the
 * caller, which must tell them apart by view id and then call the matching share method. Each
 * share method fills that platform's ShareParams with the same fixed title and text plus the given
 * URL, attaches an image and reports the outcome to the given PlatformActionListener.
 */
package kl.enjoy.com.rushan.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import kl.enjoy.com.rushan.R;

public class ShareUtil {
    public static Dialog showShareDialog(Activity activity, View.OnClickListener listener) {
        // Inflated with a null parent, so the layout params given to setContentView below decide
        // the root's size.
        View shareView = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // 创建dialog
        Dialog shareDialog = new Dialog(activity, R.style.myDialog);
        // dialog添加视图
        shareDialog.setContentView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.dialogStyle);
        // 获取和mDialog相关的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog的位置在底部
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        window.setGravity(Gravity.BOTTOM);
        shareDialog.onWindowAttributesChanged(lp);
        shareDialog.setCanceledOnTouchOutside(true);
        // The returned dialog is already showing, and the caller uses it to dismiss the sheet
        // after a choice.
        shareDialog.show();
        LinearLayout llqq, llqzone, llwechatMoments, llwechat; // 图标
        llqq = (LinearLayout) shareView.findViewById(R.id.llQQ);
        llqzone = (LinearLayout) shareView.findViewById(R.id.llQZone);
        llwechatMoments = (LinearLayout) shareView.findViewById(R.id.llWechatMoments);
        llwechat = (LinearLayout) shareView.findViewById(R.id.llWechat);

        // All four icons share one listener, so the caller must branch on the clicked view's id
        // (llQQ, llQZone, llWechat, llWechatMoments).
        llqq.setOnClickListener(listener);
        llqzone.setOnClickListener(listener);
        llwechat.setOnClickListener(listener);
        llwechatMoments.setOnClickListener(listener);
        return shareDialog;
    }

    public static void shareToQq(Activity activity, String url, PlatformActionListener listener) {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle("乳山出行");
        // The same URL fills the title link, the page URL and both site fields.
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSite(url);
        sp.setSiteUrl(url);
        sp.setText("让出行更简单");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // QQ and QZone take the image as a file path, so the icon file must already exist in
        // ShareImageHelper's directory.
        sp.setImagePath(ShareImageHelper.getInstance().getDirPath() + "/cardlan_icon.png");
        // share() starts the share and returns; success, failure or cancellation arrives later at
        // listener.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(listener); // 设置分享事件回调
// 执行图文分享
        qq.share(sp);
    }

    public static void shareToQZone(Activity activity, String url, PlatformActionListener listener) {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle("乳山出行");
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText("让出行更简单");
        sp.setImagePath(ShareImageHelper.getInstance().getDirPath() + "/cardlan_icon.png");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);

    }

    public static void shareToWechatMoments(Activity activity, String url, PlatformActionListener listener) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle("乳山出行");
        sp.setText("让出行更简单");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(url);
        // The WeChat variants pass in-memory image data decoded from the app's logo resource
        // instead of a file path.
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(),R.mipmap.ic_n_logo));

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        wechatMoments.share(sp);
    }


    public static void shareToWechat(Activity activity, String url, PlatformActionListener listener) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle("乳山出行");
        sp.setText("让出行更简单");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(url);
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(),R.mipmap.ic_n_logo));
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行图文分享
        wechat.share(sp);

    }
}
