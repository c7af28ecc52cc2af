/*
 * Recharge history screen with two tabs and a pager that holds a NoCompleteFragment and a
 * YesCompleteFragment, in that order. initView sets up the title bar, sizes the underline mark to
 * half the screen width and builds the pager. While the pager scrolls, the mark slides under the
 * current tab. Tapping a tab label selects page 0 or 1, and each onStart asks the first fragment
 * to reload its first page.
 */
package kl.enjoy.com.rushan.activity;

import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.ViewPagerAdadpter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.fragment.NoCompleteFragment;
import kl.enjoy.com.rushan.fragment.YesCompleteFragment;
import kl.enjoy.com.rushan.widget.TopNavigationBar;

public class MyRechargeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TopNavigationBar.ReturnClickListener {
    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    @BindView(R.id.tv_on_complete)
    TextView         mTvOnComplete;
    @BindView(R.id.tv_yes_complete)
    TextView         mTvYesComplete;
    @BindView(R.id.tab_layout)
    LinearLayout     mTabLayout;
    @BindView(R.id.iv_mark)
    ImageView        mIvMark;
    @BindView(R.id.view_page)
    ViewPager        mViewPage;

    private ViewPagerAdadpter pagerAdapter;
    /**
     * Kept so onStart can reload it. initPager is the only place that assigns it, so initPager
     * must have run before onStart.
     */
    private NoCompleteFragment noCompleteFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recharge;
    }

    @Override
    public void onReturnClicked() {
        finish();

    }

    @Override
    public void initView() {
        initTitleBar();
        initMarkWidth();
        initPager();
    }

    private void initTitleBar() {
        mTopNavigationBar.setTvTitle(getString(R.string.my_recharge));
        mTopNavigationBar.setTvReturnClickListener(this);
    }

    /**
     * The mark takes half the display width, one tab's share: a screen 1080 px wide gives a 540 px
     * mark.
     */
    private void initMarkWidth() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        mIvMark.getLayoutParams().width = width / 2;
        mIvMark.requestLayout();
    }

    private void initPager() {
        mViewPage.addOnPageChangeListener(this);
        // The adapter is created only if it doesn't exist yet; the fragment list is handed to it
        // after it is attached to the pager.
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdadpter(getSupportFragmentManager());
        }

        mViewPage.setAdapter(pagerAdapter);

        ArrayList<Fragment> fragments = new ArrayList<>();
        noCompleteFragment = new NoCompleteFragment();
        YesCompleteFragment yesCompleteFragment = new YesCompleteFragment();
        fragments.add(noCompleteFragment);
        fragments.add(yesCompleteFragment);
        pagerAdapter.setFragments(fragments);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The mark moves by its own width per page. With a 540 px mark, page 0 at offset 0.5 gives
        // 270 px and page 1 at offset 0 gives 540 px.
        float translationX = mIvMark.getWidth() * positionOffset + mIvMark.getWidth() * position;
        ViewCompat.setTranslationX(mIvMark, translationX);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        noCompleteFragment.loadFirstPage();
    }

    @OnClick({R.id.tv_on_complete, R.id.tv_yes_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_on_complete:
                mViewPage.setCurrentItem(0);
                break;
            case R.id.tv_yes_complete:
                mViewPage.setCurrentItem(1);
                break;
        }
    }
}
