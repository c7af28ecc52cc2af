/*
 * Shows one departure timetable text under a titled bar whose back button closes the screen; the
 * text comes from the launching intent.
 */
package kl.enjoy.com.rushan.activity;

import android.widget.TextView;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class TimeGroupActivity extends BaseActivity {
    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    @BindView(R.id.tv_tiemgroup)
    TextView tv_tiemgroup;

    private int roundTrip;
    private String timeGroupGo ;
    private String timeGroupBack ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiem_group;
    }

    @Override
    public void initView() {
        mTopNavigationBar.setTvTitle("发车时刻表");
        mTopNavigationBar.setTvReturnClickListener(new TopNavigationBar.ReturnClickListener() {
            @Override
            public void onReturnClicked() {
                finish();
            }
        });
        timeGroupGo = getIntent().getStringExtra("timeGroupGo");
        timeGroupBack = getIntent().getStringExtra("timeGroupBack");
        // A roundTrip of 1 shows timeGroupGo. Any other value, including the default 0 when the
        // extra is missing, shows timeGroupBack. A missing string extra leaves the text empty,
        // because setText treats null as empty.
        roundTrip = getIntent().getIntExtra("roundTrip", 0);
        if (roundTrip == 1) {
            tv_tiemgroup.setText(timeGroupGo);
        }else {
            tv_tiemgroup.setText(timeGroupBack);
        }
    }

}
