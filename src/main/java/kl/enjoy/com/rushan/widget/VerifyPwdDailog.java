/*
 * Password-entry dialog whose layout is set by showMode and whose finished input goes to a
 * ResultCallback. When the PwdEditText reports a complete entry, the dialog closes. If a callback
 * is set, it then clears the field and passes the entered string on. The forget link closes the
 * dialog, changes the shared login type and opens the PhonePwdFragment screen, while the close
 * icon and the close row only close the dialog.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;
import kl.enjoy.com.rushan.callback.ResultCallback;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;

public class VerifyPwdDailog extends BaseDialog {
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivName)
    ImageView ivName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.mPwdEditText)
    PwdEditText mPwdEditText;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rlClose)
    RelativeLayout rlClose;
    private String subject;
    /**
     * May stay null. In that case a finished entry only closes the dialog, and the field is not
     * cleared.
     */
    private ResultCallback callback;

    public VerifyPwdDailog(@NonNull Context context,String subject) {
        super(context, R.style.myDialogKeybord);
        this.subject = subject;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verifypwd;
    }

    /**
     * Mode "1" hides the price and shows a fixed title at size 20. Mode "2" shows the price with a
     * yen sign in front, so "12.5" becomes "￥12.5", under a title at size 16. Mode "3" hides the
     * price, the title, the account row and both lines. Any other mode, null included, changes no
     * layout. Every mode ends by clearing the entry. The bound views are used, so they must be
     * bound first.
     */
    public void showMode(String mode,String price) {
        LogUtil.error("======");
        if ("1".equals(mode)){
            tvPrice.setVisibility(View.GONE);
                tvTitle.setText("代支付二维码分享");
                tvTitle.setTextSize(20);
            }else if ("2".equals(mode)){
            tvPrice.setText("￥"+price);
                tvTitle.setTextSize(16);
            }else if ("3".equals(mode)){
            tvPrice.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            llAccount.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        // Clearing here means a reused dialog never starts with an earlier entry.
        mPwdEditText.setText("");
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initView() {
        mPwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String result) {
                // The dialog is dismissed before the callback runs. The field is cleared before
                // the result is handed over, but the result string is the listener's own argument
                // and is not affected.
                dismiss();
                if (callback != null) {

                    mPwdEditText.setText("");
                    callback.onResult(result);
                }
            }
        });
    }

    @OnClick({R.id.tvForget, R.id.ivClose, R.id.rlClose, R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForget:
                dismiss();
                // Done in this order: close the dialog, set the shared login type to "2", then
                // show the next screen.
                Constants.appConfig.loginType = "2";
                FragmentNavigator.getInstance().showScreen(activity, "PhonePwdFragment");
                break;
            case R.id.ivClose:
            // Both close views fall through to the same dismiss.
            case R.id.rlClose:
                dismiss();
                break;
        }
    }
}
