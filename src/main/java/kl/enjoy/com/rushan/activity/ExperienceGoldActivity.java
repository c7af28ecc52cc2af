/*
 * Shows the experience-gold wallet screen: a three-page ViewPager of unclaimed, received and
 * overdue fragments sits under a row of tab labels and a sliding marker image. A balance area
 * stays hidden behind a progress bar until a numeric String arrives over EventBus. initView wires
 * everything once the layout is bound: it registers for events, sizes the marker to a third of the
 * screen and builds the pager. Swipes keep the tab state in step through onPageScrolled and
 * onPageSelected, and taps do the same through onViewClicked. The right top-bar button shows a
 * rules dialog built from a list that loadGoldList fetches, and it fetches again if the list is
 * still missing.
 */
package kl.enjoy.com.rushan.activity;

import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.ViewPagerAdadpter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.PromptTextBean;
import kl.enjoy.com.rushan.fragment.ExperienceOverdueFragment;
import kl.enjoy.com.rushan.fragment.ExperienceReceiveFragment;
import kl.enjoy.com.rushan.fragment.ExperienceUnclaimedFragment;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.GoldDialog;
import kl.enjoy.com.rushan.widget.TopBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExperienceGoldActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TopBarView.TopBarListener {
    @BindView(R.id.topbar)
    TopBarView mTopbar;
    @BindView(R.id.tv_gold_money)
    TextView mTvGoldMoney;
    @BindView(R.id.tv_unclaimed)
    TextView mTvUnclaimed;
    @BindView(R.id.tv_receive)
    TextView mTvReceive;
    @BindView(R.id.tv_overdue)
    TextView mTvOverdue;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.iv_mark)
    ImageView mIvMark;
    @BindView(R.id.view_page)
    ViewPager mViewPage;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_money_title)
    TextView mTvMoneyTitle;
    private int receiveTab = 1, unclaimedTab = 1, overdueTab = 2;
    /**
     * Created lazily on the first right-button tap that finds promptList loaded, then reused. It
     * therefore keeps showing the list it was built with, even if a later fetch replaces
     * promptList.
     */
    private GoldDialog goldDialog;
    /**
     * Filled only by a successful response in loadGoldList. Null means not loaded yet, which both
     * initView and onRightClick treat as the cue to request it.
     */
    private List<PromptTextBean> promptList;
    private ViewPagerAdadpter pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_gold;
    }

    @Override
    public void onBackClick() {
        // The dialog is dismissed before finishing so it does not stay attached to a window that
        // is going away.
        if (null != goldDialog) {
            goldDialog.dismiss();
        }
        finish();
    }

    /**
     * Builds the pages in a fixed order: index 0 is unclaimed, 1 is received and 2 is overdue.
     * onPageSelected and onViewClicked both rely on this numbering.
     */
    private void initViewPager() {
        if (null == pagerAdapter) {
            pagerAdapter = new ViewPagerAdadpter(getSupportFragmentManager());
        }

        mViewPage.setAdapter(pagerAdapter);

        ArrayList<Fragment> fragments = new ArrayList<>();

        ExperienceUnclaimedFragment unclaimedFragment = new ExperienceUnclaimedFragment();
        ExperienceReceiveFragment receiveFragment = new ExperienceReceiveFragment();
        ExperienceOverdueFragment overdueFragment = new ExperienceOverdueFragment();
        fragments.add(unclaimedFragment);
        fragments.add(receiveFragment);
        fragments.add(overdueFragment);

        pagerAdapter.setFragments(fragments);
    }

    /**
     * The marker is one third of the screen width because there are three tabs. For example, a
     * 1080 px wide display gives a 360 px marker, and onPageScrolled moves it in steps of that
     * width.
     */
    private void initMarkWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x;

        mIvMark.getLayoutParams().width = screenWidth / 3;
        // Changing the width in the LayoutParams alone does not re-measure the view, so a layout
        // pass is requested.
        mIvMark.requestLayout();
    }

    private void initTopBar() {
        mTopbar.getBackView().setVisibility(View.VISIBLE);
        mTopbar.getTitleView().setTextSize(20);
        mTopbar.getTitleView().setText("体验金钱包");
        mTopbar.getRightView().setBackgroundResource(R.drawable.guize);
        mTopbar.setClickListener(this);
    }

    /**
     * Fetches the rule entries with a GET. On success the response object is cast to a response
     * holding a PromptTextBean list, and its data is stored in promptList. On failure nothing
     * changes, so promptList stays null and the next right-button tap retries.
     */
    private void loadGoldList() {
        String url = UrlBuilder.buildUrl("appExperienceGoldApi/findExperienceGold");

        HttpLoader.getInstance(activity)
                .get(url, new ChildResponseCallback(activity) {
                    public void handleResponse(LzyResponse<List<PromptTextBean>> response) {
                        promptList = response.data;
                    }

                    @Override
                    public void onSucess(Object json) {
                        handleResponse((LzyResponse<List<PromptTextBean>>) json);
                    }

                    @Override
                    public void onFilure(String msg) {

                    }
                });
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy. Without this registration, onEvent never
        // receives the balance.
        EventBus.getDefault().register(this);
        // The balance views start hidden and the progress bar visible; onEvent swaps them once it
        // receives a numeric string.
        mProgressBar.setVisibility(View.VISIBLE);
        mTvGoldMoney.setVisibility(View.GONE);
        mTvMoneyTitle.setVisibility(View.GONE);

        mViewPage.addOnPageChangeListener(this);

        initTopBar();
        initMarkWidth();
        initViewPager();

        if (null == promptList) {
            loadGoldList();
        }
    }

    @Override
    public void onRightClick() {
        // Until the list has loaded, a tap only starts another request. The user has to tap again
        // after the data arrives to see the dialog.
        if (null != promptList) {
            if (null == goldDialog) {
                goldDialog = new GoldDialog(activity, promptList);
            }

            goldDialog.show();
        } else {
            loadGoldList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Slides the marker along with the finger. Its offset is (page index plus fraction scrolled)
     * times the marker width. With a 360 px marker, position 1 and offset 0.5 give 360 + 180 = 540
     * px, halfway between the second and third tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Uses the measured width, so before the first layout this is 0 and the marker stays put.
        float markWidth = mIvMark.getWidth();

        float translationX = markWidth * position + markWidth * positionOffset;

        ViewCompat.setTranslationX(mIvMark, translationX);
    }

    /**
     * Colours the label of the newly current page blue and resets the other two. Positions follow
     * the fragment order set in initViewPager.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mTvUnclaimed.setTextColor(getResources().getColor(R.color.cp_theme_blue));
                mTvReceive.setTextColor(getResources().getColor(R.color.tv_222));
                mTvOverdue.setTextColor(getResources().getColor(R.color.tv_222));
                break;

            case 1:
                mTvUnclaimed.setTextColor(getResources().getColor(R.color.tv_222));
                mTvReceive.setTextColor(getResources().getColor(R.color.cp_theme_blue));
                mTvOverdue.setTextColor(getResources().getColor(R.color.tv_222));
                break;

            case 2:
                mTvUnclaimed.setTextColor(getResources().getColor(R.color.tv_222));
                mTvReceive.setTextColor(getResources().getColor(R.color.tv_222));
                mTvOverdue.setTextColor(getResources().getColor(R.color.cp_theme_blue));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Setting the current item here also fires onPageSelected when the page actually changes. The
     * explicit colour changes still matter for a tap on the tab that is already showing, where no
     * page-change event occurs.
     */
    @OnClick({R.id.tv_unclaimed, R.id.tv_receive, R.id.tv_overdue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unclaimed:
                mViewPage.setCurrentItem(0);
                mTvUnclaimed.setTextColor(getResources().getColor(R.color.cp_theme_blue));
                mTvReceive.setTextColor(getResources().getColor(R.color.tv_222));
                mTvOverdue.setTextColor(getResources().getColor(R.color.tv_222));
                break;

            case R.id.tv_receive:
                mViewPage.setCurrentItem(1);
                mTvUnclaimed.setTextColor(getResources().getColor(R.color.tv_222));
                mTvReceive.setTextColor(getResources().getColor(R.color.cp_theme_blue));
                mTvOverdue.setTextColor(getResources().getColor(R.color.tv_222));
                break;

            case R.id.tv_overdue:
                mViewPage.setCurrentItem(2);
                mTvUnclaimed.setTextColor(getResources().getColor(R.color.tv_222));
                mTvReceive.setTextColor(getResources().getColor(R.color.tv_222));
                mTvOverdue.setTextColor(getResources().getColor(R.color.cp_theme_blue));
                break;
        }
    }

    /**
     * Receives any String posted on the default EventBus. A value such as "12.50" hides the
     * progress bar and is shown exactly as posted. A value such as "abc" is caught below, so the
     * balance stays hidden and the progress bar keeps spinning.
     */
    @Subscribe
    public void onEvent(String event) {
        try {
            // only show the amount once the event parses as a number
            Double.parseDouble(event);

            mProgressBar.setVisibility(View.GONE);
            mTvGoldMoney.setVisibility(View.VISIBLE);
            mTvMoneyTitle.setVisibility(View.VISIBLE);
            mTvGoldMoney.setText(event);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
