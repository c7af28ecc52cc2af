/*
 * Expandable list that measures itself to its full content height, for use inside a scrolling
 * parent.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * listview在ScrollView嵌套下自动全展开
 */
public class NestedExpandaleListView extends ExpandableListView {
    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height spec is replaced with AT_MOST and a very large size. The size is shifted right by
     * two because the top two bits hold the mode. This lets the list take its full content height,
     * so a parent ScrollView shows every row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新定义高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
