/*
 * Second page of the first-launch guide: it inflates step_two_fragment and, in initData, uses
 * Glide to load the guide2 drawable into the bound image view.
 */
package kl.enjoy.com.rushan.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;

/**
 * @包名 kl.enjoy.com.rushan.fragment
 * @类描述 首次启动引导页第二页
 */
public class StepTwoFragment extends BaseFragment {
    private static StepTwoFragment instance;

    public static StepTwoFragment getInstance()
    {
        if (instance == null)
        {
            return new StepTwoFragment();
        }
        return instance;

    }

    @BindView(R.id.iv_view)
    ImageView mIvView;

    @Override
    public int getLayoutId()
    {
        return R.layout.step_two_fragment;
    }

    @Override
    protected void initData()
    {
        // This relies on mIvView being bound before initData; Glide fits the drawable to the view.
        Glide.with(getContext())
                .load(R.drawable.guide2)
                .into(mIvView);
    }


}
