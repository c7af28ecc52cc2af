/*
 * Shows a three-page introduction pager with a row of indicator dots. initView builds the pages,
 * registers the activity as the page-change listener and then binds one dot per page. From then
 * on, each page selection moves the highlighted dot. currentPage records which dot currently has
 * the highlighted shape, so selectDot knows which one to reset.
 */
package kl.enjoy.com.rushan.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.GuidePageAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.fragment.StepOneFragment;
import kl.enjoy.com.rushan.fragment.StepThreeFragment;
import kl.enjoy.com.rushan.fragment.StepTwoFragment;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.guide_view_pager)
    ViewPager mGuideViewPager;
    @BindView(R.id.dots_layout)
    LinearLayout mDotsLayout;

    private List<BaseFragment> fragments;
    /**
     * Holds one entry per page, taken from the children of the dots layout. That layout must
     * therefore contain at least as many ImageView children as there are fragments.
     */
    private ImageView[] dotViews;
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    public void initView() {
        initPager();
        addPageListener();
        initDots();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != fragments){
            fragments.clear();
            fragments = null;
        }
    }

    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(StepOneFragment.getInstance());
        fragments.add(StepTwoFragment.getInstance());
        fragments.add(StepThreeFragment.getInstance());

        GuidePageAdapter adapter = new GuidePageAdapter(getSupportFragmentManager(), fragments);
        mGuideViewPager.setAdapter(adapter);
    }

    private void addPageListener() {
        mGuideViewPager.addOnPageChangeListener(this);
    }

    /**
     * Every dot except the first gets the circle shape and the first gets the rectangle, which
     * marks page 0 as current.
     */
    private void initDots() {
        dotViews = new ImageView[fragments.size()];

        for (int i = 0; i < fragments.size(); i++) {
            dotViews[i] = (ImageView) mDotsLayout.getChildAt(i);
            if (i != 0) {
                dotViews[i].setImageResource(R.drawable.ic_circle_dot_shape);
            }
        }

        currentPage = 0;
        dotViews[currentPage].setImageResource(R.drawable.ic_rect_dot_shape);
    }

    /**
     * Swaps shapes between the newly selected dot and the previous one. For example, moving from 0
     * to 2 turns dot 2 into a rectangle and dot 0 back into a circle, then sets currentPage to 2.
     * Out-of-range positions and reselecting the current page return without any change.
     */
    private void selectDot(int position) {

        if (position < 0 || position > fragments.size() - 1 || currentPage == position) {
            return;
        }

        dotViews[position].setImageDrawable(null);
        dotViews[position].setImageResource(R.drawable.ic_rect_dot_shape);

        dotViews[currentPage].setImageDrawable(null);
        dotViews[currentPage].setImageResource(R.drawable.ic_circle_dot_shape);

        currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
