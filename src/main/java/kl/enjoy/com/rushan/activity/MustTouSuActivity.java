/*
 * Shows a notice with a checkbox row before the bus complaint form. Tapping the row toggles
 * isSelected and its image; the yes button closes this screen and opens BusComplainActivity,
 * storing "IsTouSu" as true only when the box is checked; the back image just closes the screen.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.util.PrefsHelper;

public class MustTouSuActivity extends BaseActivity {


    @BindView(R.id.img_check)
    ImageView img_check;

    private boolean isSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_must_tousu;
    }

    @Override
    public void initView() {
        isSelected = false;
    }

    @OnClick({R.id.lin_check, R.id.tv_yes, R.id.img_bac})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bac:
                finish();
                break;
            case R.id.tv_yes:
                // finish only marks the activity to close, so the preference write and
                // startActivity below still run.
                finish();
                if (isSelected) {
                    PrefsHelper.getInstance().putBoolean("IsTouSu", true);
                }
                startActivity(new Intent(activity, BusComplainActivity.class));
                break;
            case R.id.lin_check:
                isSelected = !isSelected;
                img_check.setImageResource(isSelected ? R.drawable.frame_select_t : R.drawable.frame_select_f);
                break;
        }
    }
}
