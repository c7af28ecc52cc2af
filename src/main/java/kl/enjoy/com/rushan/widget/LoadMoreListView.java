/*
 * List view that asks for more data when scrolling stops at the last row. onScroll records whether
 * the last item is visible. onScrollStateChanged then reveals a footer and calls onLoadMore. The
 * loading flag blocks further requests until resetFooter or finishLoading hides the footer again.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kl.enjoy.com.rushan.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Set to true when a load is requested and cleared only by resetFooter.
     */
    private boolean loading = false;
    private boolean atBottom;

    private View footerView;
    ProgressBar progressBar;
    TextView loadText;
    private int footerHeight;
    private OnRefreshListener refreshListener;

    public interface OnRefreshListener {
        void onLoadMore();
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Only the attribute constructor sets up the footer and the scroll listener. This one leaves
     * both unset.
     */
    public LoadMoreListView(Context context) {
        super(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();// 拿到footerView 上面的载入更多布局
        setOnScrollListener(this);
    }

    private void initFooter() {
        footerView = View.inflate(getContext(), R.layout.footer_layout, null);
        bindFooterViews();
        // Measuring with 0, 0 (unspecified specs) gives the footer's natural height before any
        // layout pass.
        footerView.measure(0, 0);
        // 隐藏 footer 首先计算他的高度
        footerHeight = footerView.getMeasuredHeight();
        // A negative top padding equal to the height hides the footer while it stays attached. For
        // example, a 120px footer gets top padding -120.
        footerView.setPadding(0, -footerHeight, 0, 0);
        addFooterView(footerView);
    }

    private void bindFooterViews() {
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        loadText = (TextView) footerView.findViewById(R.id.tv_load);
    }

    public void resetFooter() {
        footerView.setPadding(0, -footerHeight, 0, 0);
        loading = false;
    }

    public void showSnackbar(String msg) {
        // A null or empty message falls back to the default "no more" text.
        msg = TextUtils.isEmpty(msg) ? "没有更多！" : msg;
        Snackbar snackbar = Snackbar.make(footerView, msg, Snackbar.LENGTH_SHORT);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        }
        snackbar.show();
    }

    public void finishLoading() {
        resetFooter();
        // 给用户提示
        showSnackbar(null);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer row. For example, 10 data rows plus the footer give a
        // total of 11, and the list counts as at the bottom when the last visible position is 10.
        if (getLastVisiblePosition() == totalItemCount - 1) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling settles or flings, not during a touch drag, and only once per
        // load.
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && atBottom && !loading) {

            loading = true;
            footerView.setPadding(0, 0, 0, 0);
            // Jumps to the end so that the newly revealed footer comes into view.
            setSelection(getCount());

            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }
}
