/*
 * Last page of the first-launch guide: it inflates step_three_fragment and loads the guide3
 * drawable into mIvView with Glide. A tap on the start_experience image plays the btn_enter
 * animator on that image. When the animation ends, navigateToMain stores the is_cuide flag as
 * true, starts MainActivity and finishes the hosting activity. Because navigation waits for the
 * animation's end callback, the button animation is seen in full before the screen changes.
 */
package kl.enjoy.com.rushan.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.MainActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.util.PrefsHelper;

/**
 * @包名 kl.enjoy.com.rushan.fragment
 * @类描述 首次启动引导页第三页
 */
public class StepThreeFragment extends BaseFragment {
    private static StepThreeFragment instance;

    public static StepThreeFragment getInstance() {
        if (instance == null) {
            return new StepThreeFragment();
        }
        return instance;
    }

    @BindView(R.id.start_experience)
    ImageView mStartExperience;
    @BindView(R.id.iv_view)
    ImageView mIvView;

    @Override
    public int getLayoutId() {
        return R.layout.step_three_fragment;
    }

    @Override
    protected void initData() {
        Glide.with(getContext())
                .load(R.drawable.guide3)
                .into(mIvView);
    }


    /**
     * The flag is written before MainActivity starts, and finishing the host activity takes the
     * guide out of the back stack.
     */
    private void navigateToMain() {
        PrefsHelper.getInstance().putBoolean("is_cuide",true);
        startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.start_experience)
    public void onViewClicked() {
        // The animator is loaded again from resources on every tap, and each copy gets its own
        // listener.
        Animator animator = AnimatorInflater.loadAnimator(activity, R.animator.btn_enter);
        //设置进入监听
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                navigateToMain();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // setTarget must come before start so that the animator changes properties on the button
        // image.
        mStartExperience.invalidate();
        animator.setTarget(mStartExperience);
        animator.start();
    }
}
