/*
 * Top bar with a back icon and a title. The two-argument constructor inflates its layout into the
 * bar itself and binds the fields. A click on the back icon is passed to a registered
 * ReturnClickListener, and setTvTitle replaces the title text.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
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

public class TopNavigationBar extends RelativeLayout {
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_top_bus_stop)
    TextView mTvTopBusStop;
    private ReturnClickListener listener;

    public interface ReturnClickListener {
        void onReturnClicked();
    }

    public TopNavigationBar(Context context) {
        super(context,null);
    }

    public TopNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's views become children of this RelativeLayout and
        // the returned view is the bar itself, so binding against it finds them.
        View view = inflater.inflate(R.layout.top_navigation_bar, this, true);
        ButterKnife.bind(this,view);
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        // With no listener registered, a tap on the back icon does nothing.
        if (listener!=null){
            listener.onReturnClicked();
        }

    }

    public void setTvReturnClickListener(ReturnClickListener listener){
        this.listener = listener;
    }

    public void setTvTitle(String title){
        // A null title keeps the current text, while an empty string clears it.
        if (title!=null) {
            mTvTopBusStop.setText(title);
        }
    }
}
