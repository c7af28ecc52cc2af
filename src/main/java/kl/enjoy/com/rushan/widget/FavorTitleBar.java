/*
 * Inflates its layout into itself and binds the child views with ButterKnife. The same view serves
 * as click listener for both sides. onClick decides the action by which view was tapped and
 * forwards it to the listener, if one is set.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kl.enjoy.com.rushan.R;

/**
 * Bar above the place search with two actions: the left one confirms the current location, the
 * right one picks the place on the map. Taps go to the listener the host sets.
 */
public class FavorTitleBar extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.layout_left)
    RelativeLayout mLayoutLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layout_right)
    RelativeLayout mLayoutRight;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.activity_favor)
    RelativeLayout mActivityFavor;

    private FavorTitleBarListener listener;

    public interface FavorTitleBarListener {
        void onConfirmClick();

        void onMapClick();
    }

    public FavorTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this bar; the views must
        // be bound before the listeners below can be set.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_favor_title_bar, this, true);
        ButterKnife.bind(this, view);
        // The container and its text are both registered, so a tap on either one triggers the same
        // action.
        mLayoutLeft.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mLayoutRight.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    public void setFavorTitleBarListener(FavorTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps made before setFavorTitleBarListener is called are ignored.
        if (listener == null) {
            return;
        }
        // Any registered view other than the two left ones is a right view, so every other tap
        // counts as the map action.
        if (v == mLayoutLeft || v == mTvLeft) {
            listener.onConfirmClick();
        } else {
            listener.onMapClick();
        }
    }
}
