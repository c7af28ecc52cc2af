/*
 * Shows an order screen as four swipeable pages under a row of four tab labels, with a marker
 * image that slides beneath the active tab. initData runs its steps in order: title, marker width
 * of a quarter of the screen, page creation, the empty initReserved, and finally the listeners.
 * The page-change callback moves the marker in step with the swipe, and each tab label jumps the
 * pager to its index. All four pages are inflated from the same layout, so they differ only by
 * position.
 */
package kl.enjoy.com.rushan.fragment;

import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.MyOrderPagerAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.widget.TopBarView;

public class MyOrderFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TopBarView.TopBarListener {
    @BindView(R.id.topbar)
    TopBarView mTopbar;
    @BindView(R.id.tv_fragment_order_all)
    TextView mTvFragmentOrderAll;
    @BindView(R.id.tv_fragment_order_no_used)
    TextView mTvFragmentOrderNoUsed;
    @BindView(R.id.tv_fragment_order_completed)
    TextView mTvFragmentOrderCompleted;
    @BindView(R.id.tv_fragment_order_refund)
    TextView mTvFragmentOrderRefund;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.iv_mark)
    ImageView mIvMark;
    @BindView(R.id.view_page)
    ViewPager mViewPage;
    /**
     * The order of this list fixes the page indices 0 to 3 that onViewClicked targets.
     */
    private List<View> pageViews;
    private MyOrderPagerAdapter pagerAdapter;

    private void tryLoadData() {
        pageViews = new ArrayList<>();
        // Inflated with no parent, so the root layout params are ignored and the pager adapter
        // attaches each view itself.
        View allView = LayoutInflater.from(activity).inflate(R.layout.fragment_msgwarn, null);
        View noUsedView = LayoutInflater.from(activity).inflate(R.layout.fragment_msgwarn, null);
        View completedView = LayoutInflater.from(activity).inflate(R.layout.fragment_msgwarn, null);
        View refundView = LayoutInflater.from(activity).inflate(R.layout.fragment_msgwarn, null);
        pageViews.add(allView);
        pageViews.add(noUsedView);
        pageViews.add(completedView);
        pageViews.add(refundView);
        pagerAdapter = new MyOrderPagerAdapter(activity, pageViews);
        mViewPage.setAdapter(pagerAdapter);
    }

    private void initReserved() {

    }


    private void adjustMarkWidth() {
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        ViewGroup.LayoutParams layoutParams = mIvMark.getLayoutParams();
        // The width is the screen width divided by four with integer division. For example, 1080
        // px gives 270 px, and 1082 px also gives 270.
        layoutParams.width = screenWidth / 4;
        // Requests a layout pass so the changed width takes effect.
        mIvMark.requestLayout();
    }


    private void setTitleText() {
        mTopbar.getTitleView().setTextSize(20);
        mTopbar.getTitleView().setText("我的订单");
    }

    private void setListeners() {
        mTopbar.setClickListener(this);
        mViewPage.addOnPageChangeListener(this);
    }


    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myorder;
    }

    @Override
    protected void initData() {
        setTitleText();
        // The marker width is set before the listeners are registered in setListeners.
        adjustMarkWidth();
        tryLoadData();
        initReserved();
        // Registered last, once the adapter is in place, so page callbacks only fire against the
        // four pages.
        setListeners();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is the marker width times the fractional page position. With a 270 px marker,
        // position 1 and offset 0.5 give 270 * 0.5 + 270 * 1 = 405 px, halfway between the second
        // and third tabs. getWidth is the laid-out width and reads 0 before the first layout pass.
        float positionOffsetX = mIvMark.getWidth() * positionOffset + mIvMark.getWidth() * position;
        // Translation moves the marker's drawing without a new layout pass.
        ViewCompat.setTranslationX(mIvMark, positionOffsetX);
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Each label maps to the page at the same index in pageViews, from "all" at 0 to "refund" at
     * 3.
     */
    @OnClick({R.id.tv_fragment_order_all, R.id.tv_fragment_order_no_used, R.id.tv_fragment_order_completed, R.id.tv_fragment_order_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_order_all:
                mViewPage.setCurrentItem(0);
                break;
            case R.id.tv_fragment_order_no_used:
                mViewPage.setCurrentItem(1);
                break;
            case R.id.tv_fragment_order_completed:
                mViewPage.setCurrentItem(2);
                break;
            case R.id.tv_fragment_order_refund:
                mViewPage.setCurrentItem(3);
                break;
        }
    }
}
