/*
 * Share screen that builds a fixed share link in initData, shows it as a QR image with the app
 * logo bitmap, and lets the user send the same link to one of four platforms through ShareUtil.
 * The fragment itself is the PlatformActionListener passed to each share call, so every share
 * outcome comes back to onCancel, onComplete or onError, and each of these shows a toast and
 * writes a log line.
 */
package kl.enjoy.com.rushan.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.ShareUtil;

public class ShareFragment extends BaseFragment implements PlatformActionListener{

    @BindView(R.id.ivShareQRcode)
    ImageView ivShareQRcode;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.llQZone)
    LinearLayout llQZone;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.llWechatMoments)
    LinearLayout llWechatMoments;

    /**
     * Set once in initData and reused by all four share rows.
     */
    private String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initData() {
        String userid = Constants.appConfig.loginBean.getUserid();
        String nickname = Constants.appConfig.loginBean.getNickname();
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // phone number.
        if(TextUtils.isEmpty(nickname)){
            nickname = Constants.appConfig.loginBean.getPhone();
        }
        String logoUrl = "http://buscard.example:81/" +Constants.appConfig.loginBean.getLogo();
        shareUrl = "http://buscard.example:81/"+"app.html";
        LogUtil.error(shareUrl);
        
        // The QR image is 400 by 400 pixels and encodes shareUrl, with the ic_n_logo resource
        // decoded as its logo.
        Bitmap bitmap = CodeUtils.createImage(shareUrl, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_n_logo));
        ivShareQRcode.setImageBitmap(bitmap);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("分享取消");
        LogUtil.error("33333333333333333");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showToast("分享成功");
        LogUtil.error("22222222222");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败");
        LogUtil.error("111111111111");
    }

    /**
     * Each row passes the hosting activity, the same shareUrl and this fragment as the result
     * listener; only the ShareUtil method differs.
     */
    @OnClick({R.id.llQQ, R.id.llQZone, R.id.llWechat, R.id.llWechatMoments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llQQ:
                ShareUtil.shareToQq(activity,shareUrl,this);
                break;
            case R.id.llQZone:
                ShareUtil.shareToQZone(activity,shareUrl,this);
                break;
            case R.id.llWechat:
                ShareUtil.shareToWechat(activity,shareUrl,this);
                break;
            case R.id.llWechatMoments:
                ShareUtil.shareToWechatMoments(activity,shareUrl,this);
                break;

            default:
                break;
        }
    }
}
