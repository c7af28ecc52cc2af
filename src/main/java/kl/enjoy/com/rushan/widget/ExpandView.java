/*
 * Collapsible container whose visibility is switched by expand and collapse, each playing its own
 * animation loaded from resources. The expanded flag turns repeated calls into no-ops, and each
 * animation's end listener sets the final visibility again. Content comes from setContentText or
 * setContentView, both of which discard all current children and rebuild from a fresh container
 * layout.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kl.enjoy.com.rushan.R;

/**
 * 可展开、收起的内容视图。
 * 设置显示的内容：
 * 调用expandView.setContentView(list);
 */
public class ExpandView extends RelativeLayout {

    //是否已展开
    private boolean expanded;
    /**
     * Played by expand; its end listener keeps the view VISIBLE.
     */
    private Animation showAnimation;
    private Animation hideAnimation;


    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attached at once so the view has content before any setter runs; the content setters
        // later replace it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand, this, true);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets GONE again when the collapse animation ends.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 收起
     */
    public void collapse() {
        // Does nothing when already collapsed.
        if (expanded) {
            expanded = false;
            // Visibility changes before the animation starts, so the view is already GONE when
            // hideAnimation begins.
            setVisibility(View.GONE);
            // Stops any animation that is still running before the new one starts.
            clearAnimation();
            startAnimation(hideAnimation);
            postInvalidate();
        }
    }

    /**
     * 添加内容
     * 设置文字
     */
    public void setContentText(Context context, String data) {
        // Inflated with a null root, so it stands alone until it is added below, and the layout
        // attributes on its XML root are not applied.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_expand, null);
        // Drops every child, including the layout inflated in initView and any earlier content.
        removeAllViews();
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_common_problen_list_child, null);
        TextView childText = (TextView) item.findViewById(R.id.tv_child_detail);
        childText.setText(data);
        layout.addView(item);
        addView(layout);
        postInvalidate();
    }

    /**
     * 展开
     */
    public void expand() {
        // Does nothing when already expanded.
        if (!expanded) {
            expanded = true;
            setVisibility(View.VISIBLE);
            clearAnimation();
            startAnimation(showAnimation);
            postInvalidate();
        }
    }

    /**
     * 用于判断是否已展开
     *
     * @return true 己展开; false 己闭合
     */
    public boolean isExpanded() {
        return expanded;
    }


    /**
     * 添加内容
     */
    public void setContentView(List<String> data) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_expand, null);
        removeAllViews();
        // Adds one child row per string, in list order; an empty list gives an empty container,
        // and a null list throws.
        for (int i = 0; i < data.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.e_l_v_item_child, null);
            TextView childText = (TextView) item.findViewById(R.id.tv_child_data);
            childText.setText(data.get(i));
            layout.addView(item);
        }
        // The filled container becomes the only child of this view.
        addView(layout);
        postInvalidate();

    }

}
