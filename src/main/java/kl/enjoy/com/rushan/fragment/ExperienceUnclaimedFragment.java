/*
 * Lists experience items with status 1, the value the shared base class reads through getStatus.
 */
package kl.enjoy.com.rushan.fragment;

import kl.enjoy.com.rushan.base.BaseExperienceRefachFragment;

//未领取
public class ExperienceUnclaimedFragment extends BaseExperienceRefachFragment {
    private int unclaimedStatus = 1;

    @Override
    protected int getStatus() {
        return unclaimedStatus;
    }

}
