/*
 * Dialog built on the dialog_ts_must layout with a check row and a cancel text. Tapping the row
 * shows the checked image, then half a second later stores a preference flag and closes the
 * dialog. Cancel only closes it.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;
import kl.enjoy.com.rushan.util.PrefsHelper;

public class TsMustDialog extends BaseDialog {

    @BindView(R.id.img_check)
    ImageView mImgCheck;

    public TsMustDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ts_must;
    }

    @Override
    protected void initView() {


    }

    @OnClick({R.id.lin_check, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_check:
                // The checked image is set first, so the tick stays visible during the 500 ms
                // delay before the dialog closes.
                mImgCheck.setImageResource(R.drawable.frame_select_t);
                // The Handler posts to the current thread's looper. The flag under "IsTouSu" is
                // written only when the delayed task runs, not at tap time.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PrefsHelper.getInstance().putBoolean("IsTouSu", true);
                        dismiss();
                    }
                }, 500);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
