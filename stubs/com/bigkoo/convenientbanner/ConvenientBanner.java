/*
 * Stand-in for the ConvenientBanner library (not served): a RelativeLayout holding a support
 * ViewPager with one page per item (each page built by a Holder from the CBViewHolderCreator),
 * a row of indicator dots, page clicks reported by position, and automatic turning of the pages
 * on a main-looper Handler (paused while the banner is touched or detached).
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorGroup;
    private final List<ImageView> dots = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator holderCreator;
    private List<T> datas;
    private int[] pageIndicatorIds;
    private OnItemClickListener onItemClickListener;
    private long autoTurningTime;
    private boolean turning;
    private boolean canTurn;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = datas == null ? 0 : datas.size();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Wrapping jumps from the last page straight back to the first without animation,
                // whereas the library's loop pager keeps scrolling forward endlessly.
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        indicatorGroup.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicatorGroup, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerAdapter());
        buildDots();
        return this;
    }

    /** Rebuilds the pages after the list given to setPages changed in place. */
    public void notifyDataSetChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        buildDots();
    }

    /** Dots for the pages: ids[0] for the other pages, ids[1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        this.pageIndicatorIds = pageIndicatorIds;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorGroup.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorGroup.setLayoutParams(lp);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Moves to the next page every autoTurningTime ms, wrapping from the last page to the first. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        pauseTurning();
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        canTurn = false;
        pauseTurning();
    }

    private void pauseTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pauseTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canTurn && !turning) {
            startTurning(autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseTurning();
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicatorGroup.removeAllViews();
        dots.clear();
        if (pageIndicatorIds == null || datas == null) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorGroup.addView(dot, lp);
            dots.add(dot);
        }
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int current) {
        if (pageIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? pageIndicatorIds[1] : pageIndicatorIds[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so each page's holder
         * is created again rather than reused.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
