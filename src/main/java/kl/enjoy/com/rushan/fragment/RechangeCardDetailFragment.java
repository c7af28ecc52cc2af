/*
 * Shows a QR code and opens a share panel. initData encodes a fixed text into a 600×600 bitmap
 * with CodeUtils and puts it into ivQRcode. Whenever onVisible runs, showShare builds a
 * OnekeyShare request and opens it. First it saves the launcher icon as test.png through
 * ShareImageHelper, then points the share's image path at that file. tvBalance is bound but never
 * written here.
 */
package kl.enjoy.com.rushan.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.util.ShareImageHelper;
import kl.enjoy.com.rushan.util.ToastUtil;

public class RechangeCardDetailFragment extends BaseFragment {

    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;
    @BindView(R.id.tvBalance)
    TextView   tvBalance;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rechange_card_detail;
    }

    @Override
    protected void initData() {
        String content = "测试生成二维码图片";
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLong(context,"您输入的内容为空");
            return ;
        }
        //根据字符串生成二维码图片并显示在界面上，图片大小为600*600
        Bitmap qrCodeBitmap = CodeUtils.createImage(content, 600, 600, null);
        // The bitmap is made synchronously on the calling thread each time initData runs.
        ivQRcode.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // onVisible runs from the top bar's share button (handleRightClick).
        showShare();
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // Configures the share so SSO is disabled during authorization.
        oks.disableSSOWhenAuthorize();

        // 设置标题
        oks.setTitle("标题");
        // 标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // 设置文本
        oks.setText("我是分享文本");
        // 保存本地图片并设置图片路径

        ShareImageHelper.getInstance().saveImage(activity,"test.png",R.mipmap.ic_launcher);
        // The path is built as the image directory plus "/test.png", so it must match the file
        // name passed to saveImage on the line above. If one changes without the other, the share
        // points at a file that does not exist.
        String path = ShareImageHelper.getInstance().getImageDir();
        oks.setImagePath(path+"/test.png");
        // 设置链接
        oks.setUrl("http://sharesdk.cn");
        // 设置评论
        oks.setComment("我是测试评论文本");
        // 分享此内容的网站名称
        oks.setSite("ShareSDK");
        // 分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(activity);
    }
}
