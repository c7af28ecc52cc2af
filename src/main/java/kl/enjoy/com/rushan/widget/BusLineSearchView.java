/*
 * Route search header with start and end fields, a swap button and a back button. The two-argument
 * constructor inflates the layout and binds its views through ButterKnife. A tap on any of the
 * four clickable views goes to onViewClicked, which forwards it to the single registered
 * BusLineSearchListener. The station setters only change the displayed names.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;

public class BusLineSearchView extends RelativeLayout {
    private Context context;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.iv_exchange)
    ImageView mIvExchange;
    @BindView(R.id.relative_select_address)
    RelativeLayout mRelativeSelectAddress;

    /**
     * This constructor inflates and binds nothing, so the station setters need an instance built
     * with the two-argument constructor.
     */
    public BusLineSearchView(Context context) {
        super(context, null);
    }

    public BusLineSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaches the inflated layout to this view, so the bind below can find the ids inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bus_line_plan_search, this, true);
        // Fills the @BindView fields and routes the four ids listed in @OnClick to onViewClicked.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.iv_exchange, R.id.tv_start, R.id.tv_end, R.id.iv_back})
    public void onViewClicked(View view) {
        // When no listener is set, each click is ignored.
        switch (view.getId()) {
            case R.id.iv_exchange:
                if (listener != null) {
                    listener.onExchangeClick();
                }
                break;
            case R.id.tv_start:
                if (listener != null) {
                    listener.onStartClick();
                }
                break;
            case R.id.tv_end:
                if (listener != null) {
                    listener.onEndClick();
                }
                break;
            case R.id.iv_back:
                if (listener != null) {
                    listener.onBackClick();
                }
                break;
        }
    }


    private BusLineSearchListener listener;

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setBusLineSearchViewListerner(BusLineSearchListener listener) {
        this.listener = listener;
    }


    public interface BusLineSearchListener {
        void onExchangeClick();

        void onStartClick();

        void onEndClick();

        void onBackClick();
    }

    /**
     * A null or empty name is ignored, so the previous text stays on screen.
     */
    public void setEndStation(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTvEnd.setText(name);
        }
    }

    public void setStartStation(String name) {
        if (!TextUtils.isEmpty(name)) {
            mTvStart.setText(name);
        }
    }
}
