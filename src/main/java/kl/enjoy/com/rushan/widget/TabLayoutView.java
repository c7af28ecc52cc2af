/*
 * Row of four route-option labels inside an inflated layout. Tapping one stores a number for that
 * option and shows a short toast with its text. The context must be an Activity, because it is
 * cast to one to read the display width and is reused for the toasts.
 */
package kl.enjoy.com.rushan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;

public class TabLayoutView extends RelativeLayout {

  private int screenWidth;
  private int lastSelected = 0;
  private int defaultTab = 0;
  private Activity activity;
  /**
   * Set from 1 to 4 for the label tapped last, in the order the cases list them; stays 0 until the
   * first tap.
   */
  private int selectedType;

  @BindView(R.id.tab_layout) LinearLayout mTabLayout;
  @BindView(R.id.iv_mark) ImageView mIvMark;
  @BindView(R.id.tv_time_first) TextView mTvTimeFirst;
  @BindView(R.id.tv_transfer_first) TextView mTvTransferFirst;
  @BindView(R.id.tv_walk_first) TextView mTvWalkFirst;
  @BindView(R.id.tv_no_subway) TextView mTvNoSubway;

  public TabLayoutView(Context context, AttributeSet attrs) {
	super(context, attrs);

	// With attach set to true, the layout's views become children of this view, so binding against
	// the returned view finds them.
	View view =
		LayoutInflater.from(context).inflate(R.layout.tab_layout_view, this, true);
	ButterKnife.bind(this, view);

	initScreenSize(context);
  }

  private void initScreenSize(Context context) {
	Point point = new Point();
	// A context that is not an Activity makes this cast throw, so the view can only be created
	// inside an activity.
	activity = (Activity) context;
	activity.getWindowManager().getDefaultDisplay().getSize(point);
	screenWidth = point.x;
  }

  @OnClick({ R.id.tv_time_first,
	  R.id.tv_transfer_first,
	  R.id.tv_walk_first,
	  R.id.tv_no_subway })
  public void onViewClicked(View view) {
	// Any other id leaves selectedType unchanged and shows no toast.
	switch (view.getId()) {
	  case R.id.tv_time_first:
		selectedType = 1;
		Toast.makeText(activity, "较快捷", Toast.LENGTH_SHORT).show();
		break;
	  case R.id.tv_transfer_first:
		selectedType = 2;
		Toast.makeText(activity, "少步行", Toast.LENGTH_SHORT).show();
		break;
	  case R.id.tv_walk_first:
		selectedType = 3;
		Toast.makeText(activity, "少换乘", Toast.LENGTH_SHORT).show();
		break;
	  case R.id.tv_no_subway:
		selectedType = 4;
		Toast.makeText(activity, "不坐地铁", Toast.LENGTH_SHORT).show();
		break;
	}
  }

}
